/*
 * Wraps the caller's callback for an attribute increment. On success it adds each sent amount to
 * the locally stored user attributes, saves them, and passes the server's value on. On failure it
 * logs the attributes and passes the error on.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Once the server has incremented the attributes, the stored user attributes are changed the
 * same way; then the caller's callback, if any, is told.
 */
public class IncrementAttributesCallback implements Callback<Object> {

    private final AdpPushClient client;
    private final HashMap<String, Double> attributes;
    private final Callback callback;

    public IncrementAttributesCallback(AdpPushClient client, HashMap<String, Double> attributes, Callback callback) {
        this.client = client;
        this.attributes = attributes;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        // A null store starts as an empty map, and a missing or non-numeric old value counts as 0.
        // For example, {score: 2.5} applied over a stored score of 10 saves 12.5, and over a
        // stored "x" it saves 2.5.
        HashMap<String, Object> stored = client.getUserAttributes();
        if (stored == null) {
            stored = new HashMap<>();
        }
        for (Map.Entry<String, Double> entry : attributes.entrySet()) {
            Object old = stored.get(entry.getKey());
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0;
            stored.put(entry.getKey(), base + (1) * entry.getValue());
        }
        // Saving happens only after the server succeeded, so a failed call leaves the local copy
        // unchanged.
        client.saveUserAttributes(stored);
        if (callback != null) callback.onSuccess(value);
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.e(AdpPushClient.TAG, "Changing attributes " + attributes + " failed", exception);
        if (callback != null) callback.onFailure(exception);
    }
}
