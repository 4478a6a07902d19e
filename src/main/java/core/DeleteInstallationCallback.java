/*
 * Wraps the caller's callback for an installation delete. On success it removes installationId and
 * deviceToken from the client's preferences and nulls the Installation's token, then passes the
 * result on. On failure it only passes the error on and leaves the stored values in place.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import n.Installation;

/**
 * After the installation was deleted on the server, the stored id and token are dropped.
 */
public class DeleteInstallationCallback implements Callback<Object> {

    private final AdpPushClient client;
    private final Callback callback;
    private final Installation installation;

    public DeleteInstallationCallback(AdpPushClient client, Callback callback, Installation installation) {
        this.client = client;
        this.callback = callback;
        this.installation = installation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        client.getSharedPreferences().edit().remove("installationId").remove("deviceToken").apply();
        installation.setDeviceToken(null);
        if (callback != null) callback.onSuccess(value);
    }

    @Override
    public void onFailure(Throwable exception) {
        if (callback != null) callback.onFailure(exception);
    }
}
