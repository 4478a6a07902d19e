/*
 * Lazily builds one shared EventTracker on the first getInstance call and returns that same
 * tracker afterwards. Its post office and server config come from the component graph. The session
 * id provider, user configuration, last session holder and network helper are read from their
 * holder objects. Each of these is created and stored only when its holder is still empty, so an
 * instance placed there earlier is reused.
 */
package app.messaging

import app.components.AppComponents
import app.metrix.core.PreferencesHolder
import app.metrix.core.UserConfiguration
import app.rx.holders.NetworkInfoHelper
import app.rx.holders.StoreHolder
import app.session.LastSessionHolder
import app.session.LastSessionStore
import app.session.SessionIdProvider
import app.session.SessionIdProviderStore

object EventTrackerProvider {
    /**
     * Null until the first getInstance call; nothing here resets it.
     */
    private var instance: EventTracker? = null

    fun getInstance(): EventTracker {
        if (instance == null) {
            val postOffice = MainComponent.postOffice()
            // The session id provider and last session holder are built on the referrer
            // component's storage, and the network helper on its context.
            if (SessionIdProviderStore.instance == null) {
                SessionIdProviderStore.instance = SessionIdProvider(
                    AppComponents.referrerComponent.storage(),
                    AppComponents.lifecycleComponent.appLifecycle()
                )
            }
            val sessionIdProvider = SessionIdProviderStore.instance!!
            val serverConfig = AppComponents.metrixInternalComponent.serverConfig()
            if (PreferencesHolder.instance == null) {
                PreferencesHolder.instance = UserConfiguration()
            }
            val userConfiguration = PreferencesHolder.instance!!
            if (LastSessionStore.instance == null) {
                LastSessionStore.instance = LastSessionHolder(AppComponents.referrerComponent.storage())
            }
            val lastSessionHolder = LastSessionStore.instance!!
            if (StoreHolder.instance == null) {
                StoreHolder.instance = NetworkInfoHelper(AppComponents.referrerComponent.context())
            }
            val networkInfoHelper = StoreHolder.instance!!
            instance = EventTracker(
                postOffice = postOffice,
                sessionIdProvider = sessionIdProvider,
                serverConfig = serverConfig,
                userConfiguration = userConfiguration,
                lastSessionHolder = lastSessionHolder,
                networkInfoHelper = networkInfoHelper
            )
        }
        return instance!!
    }
}
