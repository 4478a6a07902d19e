/*
 * Runs after an installation update. On success it removes the "subscriptionDirty" preference of
 * the client, and on failure it only logs the error.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import n.Installation;

/**
 * After an installation update: the subscriptions the server now has are no longer dirty.
 */
public class UpdateInstallationCallback implements Callback<Installation> {

    private final AdpPushClient client;

    public UpdateInstallationCallback(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Installation installation) {
        // apply() writes in the background; removing a key that is absent has no effect.
        client.getSharedPreferences().edit().remove("subscriptionDirty").apply();
        Logger.d(AdpPushClient.TAG, "Installation updated");
    }

    @Override
    public void onFailure(Throwable exception) {
        // The flag is left in place on failure, so the subscriptions still count as dirty.
        Logger.e(AdpPushClient.TAG, "Updating the installation failed", exception);
    }
}
