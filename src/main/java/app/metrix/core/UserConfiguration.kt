/*
 * Mutable user settings. runIfEnabled runs the block only while device ID collection is enabled,
 * and otherwise returns null.
 */
package app.metrix.core

class UserConfiguration {
    var storeName = ""
    var trackerToken = ""
    var deviceIdCollectionEnabled = true
    var userAttributes: MutableMap<String, Any?> = mutableMapOf()

    fun <T> runIfEnabled(f: () -> T): T? {
        return if (deviceIdCollectionEnabled) f() else null
    }
}
