/*
 * Keeps one app-wide static ReferrerStore slot and a singleton instance.
 */
package app.referrer;

public final class PurchaseHolder {
    public static ReferrerStore store;
    public static final PurchaseHolder instance = new PurchaseHolder();
}
