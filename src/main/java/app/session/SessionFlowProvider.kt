/*
 * Builds the SessionFlow on the first request and returns that same instance afterwards. Its
 * dependencies come from the shared Components graph. The lifecycle listener, the session id
 * provider and the last session holder are created only when their own provider slots are still
 * null, so they are shared with anything else that reads those slots.
 */
package app.session

import app.di.Components
import app.messaging.EventTrackerProvider

object SessionFlowProvider {

    /**
     * Because this is lateinit, reading it directly before any assignment throws.
     */
    lateinit var instance: SessionFlow

    fun getSessionFlow(): SessionFlow {
        if (!::instance.isInitialized) {
            val eventCourier = EventTrackerProvider.getInstance()
            val serverConfig = Components.metrixInternalComponent.serverConfig()
            // Shared dependencies are created on first use
            if (AppLifecycleListenerProvider.instance == null) {
                AppLifecycleListenerProvider.instance = AppLifecycleListener(
                    Components.lifecycleComponent.activityLifecycle(),
                    Components.metrixInternalComponent.serverConfig(),
                )
            }
            // These non-null assertions hold because each slot was filled just above if it was
            // null.
            val appLifecycleListener = AppLifecycleListenerProvider.instance!!
            if (SessionIdProviderProvider.instance == null) {
                SessionIdProviderProvider.instance = SessionIdProvider(
                    Components.referrerComponent.metrixStorage(),
                    Components.lifecycleComponent.appState(),
                )
            }
            val sessionIdProvider = SessionIdProviderProvider.instance!!
            val context = Components.referrerComponent.context()
            if (LastSessionHolderProvider.instance == null) {
                LastSessionHolderProvider.instance = LastSessionHolder(
                    Components.referrerComponent.metrixStorage(),
                )
            }
            val lastSessionHolder = LastSessionHolderProvider.instance!!
            val metrixStorage = Components.referrerComponent.metrixStorage()
            instance = SessionFlow(
                eventCourier,
                serverConfig,
                appLifecycleListener,
                sessionIdProvider,
                context,
                lastSessionHolder,
                metrixStorage,
            )
        }
        return instance
    }
}
