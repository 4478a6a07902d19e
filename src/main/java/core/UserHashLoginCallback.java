package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * After a login with a user hash: the caller's callback is told; the hash went with the
 * installation.
 */
public class UserHashLoginCallback implements Callback<String> {

    private final AdpPushClient client;
    private final Callback callback;

    public UserHashLoginCallback(AdpPushClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String userId) {
        Logger.d(AdpPushClient.TAG, "Logged in " + userId + " with hash " + (client.userHash != null));
        if (callback != null) callback.onSuccess(userId);
    }

    @Override
    public void onFailure(Throwable exception) {
        if (callback != null) callback.onFailure(exception);
    }
}
