/*
 * Reports a realtime send's result only to the log: a debug line with the value and the app id of
 * the MessageUtils it was built with, or a warning with the exception's message.
 */
package core;

import com.lorredex.push.Callback;

/**
 * Logs the outcome of a realtime send.
 */
public class SendCallback implements Callback<Object> {

    private final MessageUtils messageUtils;

    public SendCallback(MessageUtils messageUtils) {
        this.messageUtils = messageUtils;
    }

    @Override
    public void onSuccess(Object value) {
        // The value is joined by string concatenation, so a null value prints as "null" and does
        // not fail.
        Logger.d(MessageUtils.TAG, "Sent to " + value + " (app " + messageUtils.appId + ")");
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.w(MessageUtils.TAG, "Send failed: " + exception.getMessage());
    }
}
