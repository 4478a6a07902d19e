package core;

import android.net.Uri;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import org.json.JSONObject;

/**
 * Hands the deferred deep link the server kept for this installation to the listeners: its data
 * to the DeferredDataListener, its url to the OnDeeplinkResponseListener, which decides whether
 * it is opened.
 */
public class DeepLinkCallback implements Callback<Object> {

    private final AdpPushClient client;

    public DeepLinkCallback(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object value) {
        if (!(value instanceof JSONObject)) {
            return;
        }
        JSONObject result = (JSONObject) value;
        JSONObject data = result.optJSONObject("data");
        if (data != null && client.deferredDataListener != null) {
            client.deferredDataListener.onDataReceived(data);
        }
        String url = result.optString("deepLink", null);
        if (url != null && !url.isEmpty() && client.onDeeplinkResponseListener != null
                && client.onDeeplinkResponseListener.launchReceivedDeeplink(Uri.parse(url))) {
            client.launchSingleTaskUri(url, "----> Launch deferred deep link");
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.w(AdpPushClient.TAG, "No deferred deep link: " + exception.getMessage());
    }
}
