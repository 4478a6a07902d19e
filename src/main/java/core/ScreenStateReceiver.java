package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the screen: MessageUtils.isScreenOn reports it, and a screen that turns on connects a
 * dropped session.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private final MessageUtils messageUtils;

    public ScreenStateReceiver(MessageUtils messageUtils) {
        this.messageUtils = messageUtils;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            MessageUtils.setScreenOn(true);
            if (!messageUtils.isConnected()) {
                messageUtils.connect();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            MessageUtils.setScreenOn(false);
        }
    }
}
