/*
 * Wraps an optional caller callback for a user attribute change: each result is logged first, with
 * the client's current user id or the error, and then passed on unchanged.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

/**
 * Passes the answer of a user attribute change on to the caller's callback, if any.
 */
public class SetAttributesCallback implements Callback<Object> {

    private final AdpPushClient client;
    private final Callback callback;

    public SetAttributesCallback(AdpPushClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * The stored Callback is raw, so passing the value on is an unchecked call; the value is not
     * converted.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        Logger.d(AdpPushClient.TAG, "User attributes of " + client.getUserId() + " saved");
        // With no caller callback, logging is the only effect, and the outcome is not otherwise
        // reported.
        if (callback != null) callback.onSuccess(value);
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.e(AdpPushClient.TAG, "Saving user attributes failed", exception);
        if (callback != null) callback.onFailure(exception);
    }
}
