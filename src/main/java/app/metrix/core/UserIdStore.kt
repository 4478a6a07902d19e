/*
 * Keeps the user id in persistent storage under "metrix_user_id", defaulting to an empty string.
 * updateUserId ignores null, and otherwise logs the new id, stores it and then refreshes the
 * Metrix lifecycle.
 */
package app.metrix.core

import app.dispatch.DefaultDispatcher
import app.dispatch.PersistentStore
import app.metrix.lifecycle.LegacySupport
import app.metrix.lifecycle.MetrixLifecycle
import app.state.AppState

class UserIdStore(
    private val metrixLifecycle: MetrixLifecycle,
    private val legacySupport: LegacySupport,
    private val appState: AppState,
    metrixStorage: PersistentStore,
) {
    var userId: String by metrixStorage.stringPref("metrix_user_id", "")
        private set

    fun updateUserId(newId: String?) {
        newId?.also {
            DefaultDispatcher.logger.debug("Event", "Updating userId", "New id" to it)
            userId = it
            metrixLifecycle.lifecycle.refresh()
            appState.isInForeground
        }
    }
}
