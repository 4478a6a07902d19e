/*
 * Keeps this device's push installation on the server. Its in-memory properties become the map a
 * save sends (getRequireParams), and its REST calls use installation paths built from the
 * RestAdapter. The installation id and the last confirmed device token live in the SDK
 * preferences, so they outlast the object. storeId must have run after a save before getId, the
 * tag calls or getRequireParams can name the installation. Every network call goes through
 * RestAdapter.send, so answers reach the callback on the main thread.
 */
package n;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorredex.push.Callback;

import core.CryptoUtils;
import core.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This device's installation on the push server: the properties the server keeps for it and the
 * calls on it (token, user attributes, tags, events, deferred deep link). The installation id is
 * the one stored by the last successful save.
 */
public class Installation {

    /**
     * Name of the remote class; createRepository pluralises it, so every path built here starts
     * with "installations".
     */
    public static final String REPOSITORY = "installation";

    private final Context context;
    private final RestAdapter adapter;
    private String appId;
    private String appVersion;
    private String userId;
    private String[] subscriptions;
    private String deviceToken;
    private String tokenStatus;
    private String adId;
    private Boolean adIdEnabled;

    public Installation(Context context, RestAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // Only a token the server accepted is written to preferences (see updateDeviceToken), so a
        // new object starts from the last confirmed token; setDeviceToken changes only the field.
        this.deviceToken = preferences().getString("deviceToken", null);
    }

    private SharedPreferences preferences() {
        return PreferenceHelper.getSharedPreferences(context);
    }

    public RestAdapter getAdapter() {
        return adapter;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String[] getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(String[] subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Boolean getAdIdEnabled() {
        return adIdEnabled;
    }

    public void setAdIdEnabled(Boolean adIdEnabled) {
        this.adIdEnabled = adIdEnabled;
    }

    /**
     * The stored installation id, or null before the first successful save.
     */
    public String getId() {
        // A null decrypt result gives null; so does text that is not a JSON array with a string
        // first element, instead of an exception. For example, a stored ["abc"] yields abc.
        String ids = CryptoUtils.decrypt(context, preferences().getString("installationId", null));
        if (ids == null) {
            return null;
        }
        try {
            return new JSONArray(ids).getString(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the id the server gave this installation (kept encrypted, as a JSON array).
     */
    public void storeId(String id) {
        // Writes the id as a one-element array, the form getId reads back at index 0, and sets a
        // second boolean flag in the same edit; apply() writes to disk later but updates the
        // in-memory preferences at once.
        preferences().edit()
                .putString("installationId", CryptoUtils.encrypt(context, new JSONArray().put(id).toString()))
                .putBoolean("chabokInstallation", true)
                .apply();
    }

    /**
     * What every save of the installation must carry.
     */
    public Map<String, Object> getRequireParams() {
        Map<String, Object> params = new HashMap<>();
        String id = getId();
        // Without a stored id the map has no "id" key, so a Model built from it has no id and its
        // saveSync POSTs a new record instead of a PUT.
        if (id != null) {
            params.put("id", id);
        }
        params.put("deviceType", "android");
        // These keys are always present, even when their value is null.
        params.put("appId", appId);
        params.put("userId", userId);
        params.put("appVersion", appVersion);
        return params;
    }

    private String path(String installationId, String action) {
        // For example, path("abc", "userInfo") gives "installations/abc/userInfo", which
        // RestAdapter appends to its base url.
        return adapter.createRepository(REPOSITORY).getName() + "/" + installationId + "/" + action;
    }

    /**
     * Sends a new device token; once the server has it, it is stored as the current one.
     */
    public void updateDeviceToken(final Map<String, Object> data, final Callback<Object> callback) {
        adapter.send("POST", path(String.valueOf(data.get("installationId")), "deviceToken"), data, new Callback<Object>() {
            @Override
            public void onSuccess(Object value) {
                // The token is saved only after the server's success answer, so a failed send
                // keeps the previous confirmed token.
                preferences().edit().putString("deviceToken", String.valueOf(data.get("deviceToken"))).apply();
                if (callback != null) callback.onSuccess(value);
            }

            @Override
            public void onFailure(Throwable exception) {
                if (callback != null) callback.onFailure(exception);
            }
        });
    }

    public void userInfo(String installationId, HashMap<String, Object> attributes, JSONObject meta, Callback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("userInfo", attributes);
        if (meta != null) {
            // The meta object goes under "__meta" only when given; otherwise the body holds just
            // userInfo.
            body.put("__meta", meta);
        }
        adapter.send("POST", path(installationId, "userInfo"), body, callback);
    }

    public void incrementAttribute(String installationId, JSONArray attributes, Callback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("attributes", attributes);
        adapter.send("POST", path(installationId, "incrementAttribute"), body, callback);
    }

    public void deferredDeepLink(String installationId, Callback<Object> callback) {
        // A GET with a null body sends no request body and no Content-Type.
        adapter.send("GET", path(installationId, "deferredDeepLink"), null, callback);
    }

    public void addTag(String[] tags, Callback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("tags", tags);
        // The path uses the id from getId, so storeId must have run first.
        adapter.send("POST", path(getId(), "addTags"), body, callback);
    }

    public void removeTag(String[] tags, Callback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("tags", tags);
        adapter.send("POST", path(getId(), "removeTags"), body, callback);
    }

    public void events(Map<String, Object> event, Callback<Object> callback) {
        // Events go to "installations/events", a path with no installation id in it.
        adapter.send("POST", adapter.createRepository(REPOSITORY).getName() + "/events", event, callback);
    }
}
