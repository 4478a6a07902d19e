/*
 * Lazily creates a single DeeplinkHandler on the first call, wiring it from the session,
 * analytics, referrer and lifecycle components. Later calls return that same instance without
 * touching the components again.
 */
package app.metrix.core

import app.analytics2.AnalyticsClientProvider
import app.metrix.MetrixComponents
import app.session.SessionIdProviderHolder

internal object DeeplinkHandlerProvider {
    lateinit var instance: DeeplinkHandler

    fun getDeeplinkHandler(): DeeplinkHandler {
        if (!this::instance.isInitialized) {
            instance = DeeplinkHandler(
                SessionIdProviderHolder.get(),
                AnalyticsClientProvider.get(),
                MetrixComponents.referrerComponent.referrerLifecycle(),
                MetrixComponents.referrerComponent.referrerDataReader(),
                MetrixComponents.referrerComponent.context(),
                MetrixComponents.lifecycleComponent.appState(),
                MetrixComponents.referrerComponent.persistentStore()
            )
        }
        return instance
    }
}
