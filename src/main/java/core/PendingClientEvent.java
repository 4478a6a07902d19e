package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;

import org.json.JSONObject;

/**
 * Client events published before the installation was registered. It waits on the event bus until
 * the installation is registered, then does it once.
 */
public class PendingClientEvent {

    private final AdpPushClient client;
    private final JSONObject data;

    public PendingClientEvent(AdpPushClient client, JSONObject data) {
        this.client = client;
        this.data = data;
    }

    public void onEvent(AppState state) {
        if (state != AppState.REGISTERED) {
            return;
        }
        client.eventBus.unregister(this);
        client.emit(EventType.event, "clientEvent", client.getInstallationId(), data, true, false);
    }
}
