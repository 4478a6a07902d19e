/*
 * Lazily builds one UserIdStore on the first call, taking its lifecycle and legacy-support objects
 * from their providers and its app state and storage from the components. Every later call returns
 * the same store.
 */
package app.metrix.core

import app.metrix.MetrixComponents
import app.metrix.lifecycle.LegacySupportProvider
import app.metrix.lifecycle.MetrixLifecycleProvider

internal object UserIdStoreProvider {
    @get:JvmName("userIdStore")
    lateinit var userIdStore: UserIdStore

    fun getUserIdStore(): UserIdStore {
        if (!this::userIdStore.isInitialized) {
            val metrixLifecycle = MetrixLifecycleProvider.get()
            val legacySupport = LegacySupportProvider.get()
            userIdStore = UserIdStore(
                metrixLifecycle,
                legacySupport,
                MetrixComponents.lifecycleComponent.appState(),
                MetrixComponents.referrerComponent.persistentStore()
            )
        }
        return userIdStore
    }
}
