/*
 * Logs how an unregister ended: an info line with the client's app id on success, or an error line
 * with the exception.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * Logs the end of an unregister.
 */
public class UnregisterCallback implements Callback<Object> {

    private final AdpPushClient client;

    public UnregisterCallback(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object value) {
        Logger.i(AdpPushClient.TAG, "Unregistered " + client.getAppId() + " installation");
    }

    @Override
    public void onFailure(Throwable exception) {
        // Nothing is retried or passed on; the failure only reaches the log.
        Logger.e(AdpPushClient.TAG, "Unregister failed", exception);
    }
}
