/*
 * Wraps the caller's login callback. After a successful login any given tags are added to the
 * user, then the user id is passed on; a failure is only forwarded.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * After a login: the given tags are added to the user.
 */
public class LoginTagsCallback implements Callback<String> {

    private final AdpPushClient client;
    private final String[] tags;
    private final Callback<String> callback;

    public LoginTagsCallback(AdpPushClient client, String[] tags, Callback<String> callback) {
        this.client = client;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String userId) {
        if (tags != null && tags.length > 0) {
            // The tag call gets a null callback, so whether the tags were saved is not reported,
            // and the caller hears of the login right away.
            client.addTag(tags, null);
        }
        if (callback != null) callback.onSuccess(userId);
    }

    @Override
    public void onFailure(Throwable exception) {
        if (callback != null) callback.onFailure(exception);
    }
}
