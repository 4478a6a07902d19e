package app.util;

import android.os.Build;

/** What the device tells about itself: its model and Android version. */
public abstract class DeviceInfo {

    /** For example "samsung SM-A515F". */
    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** For example "13". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
