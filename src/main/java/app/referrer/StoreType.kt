/*
 * Enum names serve as the storage keys and as the source name in saved records.
 */
package app.referrer

internal enum class StoreType {
    GOOGLE_PLAY,
    HUAWEI
}
