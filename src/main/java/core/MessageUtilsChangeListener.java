/*
 * Reacts to a connectivity change by asking NetworkUtils whether the device is online and then
 * driving the shared MessageUtils session. Coming online first cancels any pending reconnect and
 * then connects at once; going offline resets the connection state.
 */
package core;

import android.content.Context;
import android.content.Intent;

/**
 * Follows connectivity: back online, the realtime session connects; offline, its state is reset.
 */
public class MessageUtilsChangeListener implements ChangeListener {

    private final MessageUtils messageUtils;

    public MessageUtilsChangeListener(MessageUtils messageUtils) {
        this.messageUtils = messageUtils;
    }

    @Override
    public void onChange(Context context, Intent intent) {
        if (NetworkUtils.isConnected(context)) {
            Logger.d(MessageUtils.TAG, "Online");
            messageUtils.cancelReconnect();
            messageUtils.connect();
        } else {
            Logger.d(MessageUtils.TAG, "Offline");
            messageUtils.resetConnectionState();
        }
    }
}
