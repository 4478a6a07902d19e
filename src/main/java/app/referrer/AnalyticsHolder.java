/*
 * Keeps one app-wide static GooglePlayReferrerCapturer slot and a singleton instance.
 */
package app.referrer;

public final class AnalyticsHolder {
    public static GooglePlayReferrerCapturer capturer;
    public static final AnalyticsHolder instance = new AnalyticsHolder();
}
