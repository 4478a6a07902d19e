/*
 * Wraps the caller's login callback. On success, when both a tag and data were given, the JSON
 * data is turned into a map and stored as a single user attribute under that tag through
 * setUserAttributes; then the user id is passed on. A failure is only forwarded.
 */
package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * After a login: the data becomes the user's attribute named attributeTag.
 */
public class LoginDataCallback implements Callback<String> {

    private final AdpPushClient client;
    private final String attributeTag;
    private final JSONObject data;
    private final Callback<String> callback;

    public LoginDataCallback(AdpPushClient client, String attributeTag, JSONObject data, Callback<String> callback) {
        this.client = client;
        this.attributeTag = attributeTag;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String userId) {
        // With no tag or no data, only the user id is passed on.
        if (attributeTag != null && data != null) {
            try {
                HashMap<String, Object> attributes = client.getUserAttributes();
                if (attributes == null) {
                    attributes = new HashMap<>();
                }
                // Replaces any earlier value under the same tag and keeps the other attributes
                // already stored.
                attributes.put(attributeTag, AttributeUtils.jsonToMap(data));
                client.setUserAttributes(attributes);
            } catch (JSONException e) {
                // Bad data is logged, and the caller still gets onSuccess below, because the login
                // itself worked.
                Logger.e(AdpPushClient.TAG, "Invalid login data", e);
            }
        }
        if (callback != null) callback.onSuccess(userId);
    }

    @Override
    public void onFailure(Throwable exception) {
        if (callback != null) callback.onFailure(exception);
    }
}
