/*
 * Builds one AnalyticsClient on the first get() from the user id store, the settings holder and
 * the shared Moshi wrapper, then hands back that same instance on every later call.
 */
package app.analytics2

import app.di.MetrixComponents
import app.metrix.core.SettingsHolder
import app.metrix.core.SignatureVerifier
import app.metrix.core.UserIdStoreProvider

/**
 * The one AnalyticsClient, built on first use from the shared components.
 */
object AnalyticsClientProvider {
    var instance: AnalyticsClient? = null

    fun get(): AnalyticsClient {
        if (instance == null) {
            // The client takes the settings as non-null, so an empty holder is filled with a
            // SignatureVerifier before the client is built.
            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = SignatureVerifier()
            }
            instance = AnalyticsClient(
                UserIdStoreProvider.getUserIdStore(),
                SettingsHolder.instance!!,
                MetrixComponents.metrixInternalComponent.getMoshiWrapper(),
            )
        }
        return instance!!
    }
}
