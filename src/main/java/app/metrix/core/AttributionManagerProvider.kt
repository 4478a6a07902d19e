/*
 * Lazily builds the single AttributionManager and its dependencies. Shared dependencies are reused
 * from their own providers when those already hold an instance. Otherwise they are created here
 * and stored back in those providers, so later callers share them.
 */
package app.metrix.core

import app.analytics2.AnalyticsClient
import app.analytics2.AnalyticsClientProvider
import app.config.MetrixLifecycle
import app.config.MetrixLifecycleProvider
import app.di.MetrixComponents
import app.messaging.EventTrackerProvider
import app.session.AppLifecycleListener
import app.session.AppLifecycleListenerProvider

internal object AttributionManagerProvider {

    /**
     * A null value makes the next getAttributionManager call rebuild the manager, while reusing
     * whatever provider instances already exist.
     */
    var manager: AttributionManager? = null

    /**
     * Each dependency is read or created before the constructor call. The persistent store comes
     * from the referrer component.
     */
    fun getAttributionManager(): AttributionManager {
        if (manager == null) {
            if (MetrixLifecycleProvider.instance == null) {
                val context = MetrixComponents.referrerComponent.context()
                MetrixLifecycleProvider.instance = MetrixLifecycle(context)
            }
            val lifecycle = MetrixLifecycleProvider.instance!!
            if (AnalyticsClientProvider.instance == null) {
                val userIdStore = UserIdStoreProvider.getUserIdStore()
                // SettingsHolder is filled only on this path. If AnalyticsClientProvider already
                // holds a client, this block is skipped and SettingsHolder is not touched.
                if (SettingsHolder.instance == null) {
                    SettingsHolder.instance = SignatureVerifier()
                }
                val authentication = SettingsHolder.instance!!
                val moshiWrapper = MetrixComponents.metrixInternalComponent.getMoshiWrapper()
                AnalyticsClientProvider.instance = AnalyticsClient(userIdStore, authentication, moshiWrapper)
            }
            val networkCourier = AnalyticsClientProvider.instance!!
            val eventCourier = EventTrackerProvider.getInstance()
            val applicationInfoHelper =
                MetrixComponents.metrixInternalComponent.getApplicationInfoHelper()
            // The listener is created from the activity tracker and the server config only when no
            // shared instance exists yet.
            if (AppLifecycleListenerProvider.instance == null) {
                val activityTracker = MetrixComponents.lifecycleComponent.getActivityTracker()
                val serverConfig = MetrixComponents.metrixInternalComponent.getServerConfig()
                AppLifecycleListenerProvider.instance = AppLifecycleListener(activityTracker, serverConfig)
            }
            val appLifecycleListener = AppLifecycleListenerProvider.instance!!
            val appState = MetrixComponents.lifecycleComponent.getAppState()
            manager = AttributionManager(
                lifecycle, networkCourier, eventCourier, applicationInfoHelper,
                appLifecycleListener, appState,
                MetrixComponents.referrerComponent.getPersistentStore()
            )
        }
        return manager!!
    }
}
