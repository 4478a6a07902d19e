package core;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppListener;
import com.lorredex.push.PushService;

/**
 * Keeps the realtime connection while the app is in the foreground: it is started when the app
 * comes to the foreground, and stopped (by the background timer) a while after it left, unless
 * the service is sticky.
 */
public class ForegroundListener implements AppListener {

    private final AdpPushClient client;

    public ForegroundListener(AdpPushClient client) {
        this.client = client;
    }

    @Override
    public void onBecameForeground(Class activityClass) {
        if (AdpPushClient.isDisabledSdk()) {
            return;
        }
        client.resetBackgroundTimer();
        if (client.isRegistered() && client.isEnabledRealtime()) {
            PushService.performAction(client.getApplicationContext(), "START");
        }
    }

    @Override
    public void onBecameBackground() {
        if (AdpPushClient.isDisabledSdk()) {
            return;
        }
        if (client.isEnabledRealtime() && !client.shouldBeSticky()) {
            client.startBackgroundTimer();
        }
    }
}
