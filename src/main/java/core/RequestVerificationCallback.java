/*
 * Logs the outcome of a RequestVerification call: success with the client's app id, failure with
 * its exception. It then forwards the value or exception unchanged to the wrapped callback; a null
 * callback means the result is only logged. The callback's raw type is why onSuccess suppresses
 * unchecked warnings.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * Passes the server's answer to a verification call on to the caller's callback.
 */
public class RequestVerificationCallback implements Callback<Object> {

    private final AdpPushClient client;
    private final Callback callback;

    public RequestVerificationCallback(AdpPushClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        Logger.d(AdpPushClient.TAG, "RequestVerification of app " + client.getAppId() + " succeeded");
        if (callback != null) callback.onSuccess(value);
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.e(AdpPushClient.TAG, "RequestVerification failed", exception);
        if (callback != null) callback.onFailure(exception);
    }
}
