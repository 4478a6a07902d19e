package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;

import org.json.JSONObject;

/**
 * An event published (from a Bundle) before the installation was registered. It waits on the event
 * bus until the installation is registered, then does it once.
 */
public class PendingBundleEvent {

    private final AdpPushClient client;
    private final String eventName;
    private final JSONObject data;
    private final boolean persist;
    private final boolean qos;

    public PendingBundleEvent(AdpPushClient client, String eventName, JSONObject data, boolean persist, boolean qos) {
        this.client = client;
        this.eventName = eventName;
        this.data = data;
        this.persist = persist;
        this.qos = qos;
    }

    public void onEvent(AppState state) {
        if (state != AppState.REGISTERED) {
            return;
        }
        client.eventBus.unregister(this);
        client.emit(EventType.event, eventName, client.getInstallationId(), data, persist, qos);
    }
}
