/*
 * Wraps android.util.Log behind one shared minimum level, INFO until setLogLevel changes it. Each
 * method checks that level before writing, and a null message is written as the text "null"
 * through String.valueOf.
 */
package core;

import android.util.Log;

import app.logging.LogLevel;

/**
 * The push SDK's log: android.util.Log behind a level that AdpPushClient.setLogLevel sets.
 * Messages below the level are dropped.
 */
public final class Logger {

    public static final String TAG = "CHABOK";

    private static LogLevel level = LogLevel.INFO;

    private Logger() {
    }

    /**
     * A null level is ignored, so the current level stays.
     */
    public static void setLogLevel(LogLevel logLevel) {
        if (logLevel != null) {
            level = logLevel;
        }
    }

    private static boolean enabled(LogLevel messageLevel) {
        // Relies on the declaration order of LogLevel: a message is written when its level's
        // ordinal is at least the ordinal of the set level, so setting a later constant drops more
        // messages.
        return messageLevel.ordinal() >= level.ordinal();
    }

    public static void v(String tag, String message) {
        if (enabled(LogLevel.TRACE)) Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (enabled(LogLevel.DEBUG)) Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        if (enabled(LogLevel.INFO)) Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (enabled(LogLevel.WARN)) Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (enabled(LogLevel.ERROR)) Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (enabled(LogLevel.ERROR)) Log.e(tag, String.valueOf(message), throwable);
    }
}
