/*
 * Forwards a verification result to an optional caller callback, after logging success with the
 * client's app id or logging the failure with its exception.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * Passes the server's answer to a verification call on to the caller's callback.
 */
public class VerifyCodeCallback implements Callback<Object> {

    private final AdpPushClient client;
    private final Callback callback;

    public VerifyCodeCallback(AdpPushClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        Logger.d(AdpPushClient.TAG, "VerifyCode of app " + client.getAppId() + " succeeded");
        // The raw Callback makes this an unchecked call, and the value is passed on as received.
        if (callback != null) callback.onSuccess(value);
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.e(AdpPushClient.TAG, "VerifyCode failed", exception);
        // With a null callback the failure only reaches the log.
        if (callback != null) callback.onFailure(exception);
    }
}
