package core;

import android.content.Intent;

/**
 * A push message that arrived as an intent, posted on the event bus for AdpPushClient.
 */
public class MessageReceivedEvent {

    private final Intent intent;

    public MessageReceivedEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
