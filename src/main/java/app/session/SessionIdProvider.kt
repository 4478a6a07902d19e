/*
 * Holds the persisted session number, which starts at -1, together with an in-memory session id
 * and new-session flag.
 */
package app.session

import app.dispatch.PersistentStore
import app.lifecycle.AppState

class SessionIdProvider(
    metrixStorage: PersistentStore,
    val appState: AppState,
) {
    var sessionNumber: Int by
        metrixStorage.intPref(
            key = "user_session_number",
            default = -1,
        )

    var isNewSession = true
    var sessionId = ""

    /**
     * Returns true for the default of -1 and for 0, the number the first session receives.
     */
    fun isFirstSession(): Boolean {
        return sessionNumber <= 0
    }
}
