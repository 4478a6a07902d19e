/*
 * Keeps one app-wide static ReferrerDataReader slot and a singleton instance.
 */
package app.referrer;

public final class PushHolder {
    public static ReferrerDataReader reader;
    public static final PushHolder instance = new PushHolder();
}
