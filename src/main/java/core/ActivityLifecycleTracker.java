/*
 * Lifecycle callbacks that feed the push client. Each callback looks the client up again and does
 * nothing while it can't be had. The first activity created while the client's fresh-start flag is
 * set records a launch. Each resumed activity becomes the client's current one. A destroyed
 * activity is cleared from the client's reference only while it is the one held there.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorredex.push.AdpPushClient;

/**
 * Follows the app's activities for the client: the resumed one becomes its current activity, and
 * the first activity of a fresh start counts as an app launch.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * AdpPushClient.get throws IllegalStateException while no client exists, and mapping that to
     * null lets every callback skip quietly.
     */
    private static AdpPushClient client() {
        try {
            return AdpPushClient.get();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdpPushClient client = client();
        if (client != null && client.isFreshStart) {
            // The flag is cleared before counting, so later activities of the same client aren't
            // counted as launches.
            client.isFreshStart = false;
            client.updateLaunchStats();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdpPushClient client = client();
        if (client != null) {
            client.setCurrentActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdpPushClient client = client();
        // The identity check keeps a late-destroyed activity from clearing a newer one that has
        // already resumed.
        if (client != null && client.currentActivity != null && client.currentActivity.get() == activity) {
            client.currentActivity.clear();
        }
    }
}
