package app.util;

import android.os.SystemClock;

/**
 * Asks for a warning before a gateway opens again soon after the last one (the first payment may
 * still be going on there), once for each such redirect.
 */
public abstract class RedirectGuard {

    /** How long after a redirect another one is warned about. */
    static final long WINDOW_MS = 5 * 60 * 1000L;

    public static boolean shouldWarn() {
        synchronized (PaymentRedirects.class) {
            long last = PaymentRedirects.lastRedirectAt;
            if (last == 0 || SystemClock.elapsedRealtime() - last > WINDOW_MS) {
                return false;
            }
            return PaymentRedirects.lastWarningAt < last;
        }
    }
}
