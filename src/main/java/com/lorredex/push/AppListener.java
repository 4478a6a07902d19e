package com.lorredex.push;

/**
 * Told by ForegroundManager when the app moves between foreground and background.
 */
public interface AppListener {

    void onBecameForeground(Class activityClass);

    void onBecameBackground();
}
