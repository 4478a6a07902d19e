/*
 * Builds a single PostOffice lazily on the first postOffice() call. It wires a new EventStore with
 * the shared Moshi, the context and the server config. MetrixComponents.setUp must have run before
 * that first call.
 */
package app.messaging

import app.config.MetrixConfig
import app.di.MetrixComponents

/**
 * Holds the one post office and its event store.
 */
object MainComponent {
    private val postOffice by lazy {
        PostOffice(
            EventStore(
                MetrixConfig(),
                MetrixComponents.metrixInternalComponent.getMoshiWrapper(),
                MetrixComponents.referrerComponent.context(),
            ),
            MetrixComponents.metrixInternalComponent.serverConfig(),
        )
    }

    fun postOffice(): PostOffice = postOffice
}
