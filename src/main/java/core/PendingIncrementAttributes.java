package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;

import java.util.HashMap;

/**
 * An attribute increment asked for before the installation was registered. It waits on the event
 * bus until the installation is registered, then does it once.
 */
public class PendingIncrementAttributes {

    private final AdpPushClient client;
    private final HashMap<String, Double> attributes;

    public PendingIncrementAttributes(AdpPushClient client, HashMap<String, Double> attributes) {
        this.client = client;
        this.attributes = attributes;
    }

    public void onEvent(AppState state) {
        if (state != AppState.REGISTERED) {
            return;
        }
        client.eventBus.unregister(this);
        client.incrementUserAttribute(attributes);
    }
}
