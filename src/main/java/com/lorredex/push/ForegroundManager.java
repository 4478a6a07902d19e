/*
 * Tracks whether the app has a resumed activity by listening to Application activity callbacks
 * through a single shared instance. init registers that instance once, and the get overloads
 * return it, creating it from an Application when they can. A resume marks the app as foreground
 * and tells listeners when it changes from background to foreground, while a pause schedules a
 * delayed CheckRunnable that a later resume cancels. Listeners are kept in a copy-on-write list,
 * so they can be added or removed while they are being notified.
 */
package com.lorredex.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.CheckRunnable;

/**
 * This class is used for detecting the app state, foreground or background
 *
 */

public class ForegroundManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = ForegroundManager.class.getName();

    private static final long CHECK_DELAY = 500;

    private static String currentActivity = null;

    private static ForegroundManager instance;

    public boolean foreground = false, paused = true;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the instance.
     */
    private Handler handler = new Handler();
    private Runnable check;

    public List<AppListener> listeners = new CopyOnWriteArrayList<AppListener>();

    public static ForegroundManager get(Application application) {
        if (instance == null)
            init(application);
        return instance;
    }

    /**
     * Falls back to the application context to initialise, and throws if that context is not an
     * Application, since the callbacks can only be registered on one.
     */
    public static ForegroundManager get(Context ctx) {
        if (instance == null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application)
                return init((Application) appContext);
            throw new IllegalStateException(
                    "ForegroundManager is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    public static ForegroundManager get() {
        if (instance == null)
            throw new IllegalStateException(
                    "ForegroundManager is not initialised - invoke "
                            + "at least once with parameterised init/get");
        return instance;
    }

    /**
     * The null check keeps the callbacks from being registered more than once.
     */
    public static ForegroundManager init(Application application) {
        if (instance == null) {
            instance = new ForegroundManager();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public String getActiveActivityClassName() {
        return currentActivity;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    public void addListener(AppListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppListener listener) {
        listeners.remove(listener);
    }

    public void removeListeners() {
        listeners.clear();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        if (check != null)
            handler.removeCallbacks(check);

        if (wasBackground) {
            Log.d(TAG, "app foreground");
            // Each listener call is wrapped, so one failing listener does not stop the rest from
            // being told.
            for (AppListener l : listeners) {
                try {
                    l.onBecameForeground(activity.getClass());
                } catch (Exception exc) {
                    Log.e(TAG, "AppListener threw exception!", exc);
                }
            }
        } else {
            Log.d(TAG, "still foreground");
        }

        currentActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (check != null)
            handler.removeCallbacks(check);

        // Any earlier pending check is removed first, so only the latest pause has a check waiting
        // 500 ms later.
        handler.postDelayed(check = new CheckRunnable(this), CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

}
