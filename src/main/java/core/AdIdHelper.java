package core;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the advertising id through reflection, for when the Play services client is present in
 * another version than the one the SDK was built with. Null when it can't be read.
 */
public final class AdIdHelper {

    private AdIdHelper() {
    }

    private static Object advertisingInfo(Context context) {
        try {
            Class<?> clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getInfo = clientClass.getMethod("getAdvertisingIdInfo", Context.class);
            return getInfo.invoke(null, context);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getPlayAdId(Context context) {
        Object info = advertisingInfo(context);
        if (info == null) {
            return null;
        }
        try {
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Boolean isPlayTrackingEnabled(Context context) {
        Object info = advertisingInfo(context);
        if (info == null) {
            return null;
        }
        try {
            Boolean limited = (Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info);
            return limited == null ? null : !limited;
        } catch (Throwable e) {
            return null;
        }
    }
}
