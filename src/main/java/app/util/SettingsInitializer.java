package app.util;

import android.util.Log;

import logging.Logger2;

/**
 * The log sink that the app installs at start: writes each line to logcat, with the stack trace
 * of a throwable, if any.
 */
public class SettingsInitializer implements Logger2.Sink {

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            message = message + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, message);
    }
}
