/*
 * Wraps the caller's login callback. After a successful login the given map is handed to
 * setUserAttributes before the caller gets the user id; a failure is only forwarded.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import java.util.HashMap;

/**
 * After a login: the given attributes become the user's attributes.
 */
public class LoginMapCallback implements Callback<String> {

    private final AdpPushClient client;
    private final HashMap<String, Object> attributes;
    private final Callback<String> callback;

    public LoginMapCallback(AdpPushClient client, HashMap<String, Object> attributes, Callback<String> callback) {
        this.client = client;
        this.attributes = attributes;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String userId) {
        // The map is passed as it is, with no merge with stored attributes, so it is what
        // setUserAttributes receives.
        client.setUserAttributes(attributes);
        if (callback != null) callback.onSuccess(userId);
    }

    @Override
    public void onFailure(Throwable exception) {
        if (callback != null) callback.onFailure(exception);
    }
}
