package t2;

import android.content.Intent;

import com.lorredex.push.AdpPushClient;

/**
 * A push message for the FCM service to show (or, when canceled, to leave), posted on the event
 * bus.
 */
public class FcmEvent {

    private final AdpPushClient client;
    private final Intent intent;
    private final boolean canNotify;
    private final boolean canceled;

    public FcmEvent(AdpPushClient client, Intent intent, boolean canNotify, boolean canceled) {
        this.client = client;
        this.intent = intent;
        this.canNotify = canNotify;
        this.canceled = canceled;
    }

    public AdpPushClient getClient() {
        return client;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isCanNofity() {
        return canNotify;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
