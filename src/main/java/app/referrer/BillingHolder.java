/*
 * Keeps one app-wide static HuaweiReferrerCapturer slot and a singleton instance.
 */
package app.referrer;

public final class BillingHolder {
    public static HuaweiReferrerCapturer capturer;
    public static final BillingHolder instance = new BillingHolder();
}
