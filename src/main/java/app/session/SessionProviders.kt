package app.session

import app.di.MetrixComponents

/**
 * Shared instances of the session part. Each is built once, by whichever user needs it first.
 */
object AppLifecycleListenerProvider {
    var instance: AppLifecycleListener? = null
}

object SessionIdProviderProvider {
    var instance: SessionIdProvider? = null

    fun get(): SessionIdProvider {
        if (instance == null) {
            instance = SessionIdProvider(
                MetrixComponents.referrerComponent.metrixStorage(),
                MetrixComponents.lifecycleComponent.appState(),
            )
        }
        return instance!!
    }
}

/**
 * The event tracker and the deeplink part name the same holder this way.
 */
typealias SessionIdProviderStore = SessionIdProviderProvider
typealias SessionIdProviderHolder = SessionIdProviderProvider

object LastSessionHolderProvider {
    var instance: LastSessionHolder? = null
}

typealias LastSessionStore = LastSessionHolderProvider
