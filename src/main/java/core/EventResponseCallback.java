package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import de.greenrobot.event.EventBus;

import t2.FcmEvent;

/**
 * Decides on a push message that arrived as an intent: one already received over the realtime
 * connection is canceled, any other is handed to the FCM service to be shown (FcmEvent).
 */
public class EventResponseCallback implements Callback<Boolean> {

    private final AdpPushClient client;
    private final Object caller;
    private final MessageReceivedEvent event;

    public EventResponseCallback(AdpPushClient client, Object caller, MessageReceivedEvent event) {
        this.client = client;
        this.caller = caller;
        this.event = event;
    }

    @Override
    public void onSuccess(Boolean received) {
        boolean alreadyReceived = received != null && received;
        Logger.d(AdpPushClient.TAG, "Message received before: " + alreadyReceived + " (" + caller.getClass().getSimpleName() + ")");
        EventBus.getDefault().post(new FcmEvent(client, event.getIntent(), !alreadyReceived, alreadyReceived));
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.e(AdpPushClient.TAG, "Could not check the message", exception);
        EventBus.getDefault().post(new FcmEvent(client, event.getIntent(), true, false));
    }
}
