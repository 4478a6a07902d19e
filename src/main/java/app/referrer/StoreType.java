/*
 * Lists the two store kinds: Google Play and Huawei.
 */
package app.referrer;

public enum StoreType {
    GOOGLE_PLAY,
    HUAWEI
}
