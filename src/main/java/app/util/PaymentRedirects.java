package app.util;

import android.os.SystemClock;

/**
 * Remembers when the app last sent the user to a payment gateway and when it last warned about
 * opening a gateway again; RedirectGuard reads both.
 */
public abstract class PaymentRedirects {

    /** Uptime in milliseconds; 0 while it has not happened since the app started. */
    static long lastRedirectAt;
    static long lastWarningAt;

    public static synchronized void onRedirect() {
        lastRedirectAt = SystemClock.elapsedRealtime();
    }

    public static synchronized void onWarningShown() {
        lastWarningAt = SystemClock.elapsedRealtime();
    }
}
