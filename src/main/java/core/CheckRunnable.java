package core;

import android.util.Log;

import com.lorredex.push.AppListener;
import com.lorredex.push.ForegroundManager;

/**
 * Runs after the grace period that follows an activity pause: if no activity resumed meanwhile,
 * the app is in the background and the listeners are told so.
 */
public class CheckRunnable implements Runnable {

    private final ForegroundManager manager;

    public CheckRunnable(ForegroundManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.foreground && manager.paused) {
            manager.foreground = false;
            Log.d(ForegroundManager.TAG, "app background");
            for (AppListener listener : manager.listeners) {
                try {
                    listener.onBecameBackground();
                } catch (Exception exc) {
                    Log.e(ForegroundManager.TAG, "AppListener threw exception!", exc);
                }
            }
        } else {
            Log.d(ForegroundManager.TAG, "still foreground");
        }
    }
}
