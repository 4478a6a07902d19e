package app.metrix.lifecycle

/**
 * The user id part names these classes of app.config this way.
 */
typealias AppConfig = app.config.AppIdHolder
typealias MetrixLifecycle = app.config.MetrixLifecycle
typealias MetrixLifecycleProvider = app.config.MetrixLifecycleProvider

/**
 * Support for data that older versions of the SDK stored.
 */
class LegacySupport

object LegacySupportProvider {
    private val instance by lazy { LegacySupport() }

    fun get(): LegacySupport = instance
}
