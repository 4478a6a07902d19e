package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;
import com.lorredex.push.Callback;

/**
 * A registration asked for while another one ran: it runs when that one has ended. It waits on the
 * event bus until the installation is registered, then does it once.
 */
public class PendingRegister {

    private final AdpPushClient client;
    private final String userId;
    private final String[] tags;
    private final Callback<String> callback;

    public PendingRegister(AdpPushClient client, String userId, String[] tags, Callback<String> callback) {
        this.client = client;
        this.userId = userId;
        this.tags = tags;
        this.callback = callback;
    }

    public void onEvent(AppState state) {
        if (state != AppState.REGISTERED) {
            return;
        }
        client.eventBus.unregister(this);
        client._register(userId, tags, callback);
    }
}
