package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;

import org.json.JSONObject;

/**
 * An event tracked before the installation was registered. It waits on the event bus until the
 * installation is registered, then does it once.
 */
public class PendingTrack {

    private final AdpPushClient client;
    private final String eventName;
    private final JSONObject data;

    public PendingTrack(AdpPushClient client, String eventName, JSONObject data) {
        this.client = client;
        this.eventName = eventName;
        this.data = data;
    }

    public void onEvent(AppState state) {
        if (state != AppState.REGISTERED) {
            return;
        }
        client.eventBus.unregister(this);
        client.emit(EventType.track, eventName, client.getInstallationId(), data, true, false);
    }
}
