/*
 * Fetches the advertising id and the tracking state from Play services in one call and returns
 * both as an Info. Tracking counts as enabled when limit-ad-tracking is off.
 */
package core;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google Play services advertising id. Must not run on the main thread.
 */
public final class AdvertisingInfoHelper {

    private AdvertisingInfoHelper() {
    }

    public static final class Info {
        private final String gpsAdid;
        private final Boolean trackingEnabled;

        Info(String gpsAdid, Boolean trackingEnabled) {
            this.gpsAdid = gpsAdid;
            this.trackingEnabled = trackingEnabled;
        }

        public String getGpsAdid() {
            return gpsAdid;
        }

        public Boolean isTrackingEnabled() {
            return trackingEnabled;
        }
    }

    /**
     * Nothing is caught here: any failure of the Play services call reaches the caller as the
     * thrown exception.
     */
    public static Info getGooglePlayServicesInfo(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new Info(info.getId(), !info.isLimitAdTrackingEnabled());
    }
}
