/*
 * Error callback for activity duration updates: it logs the failure with the session id and
 * number, plus any data a SessionException carries, and then pauses the session.
 */
package app.session

import app.dispatch.DefaultDispatcher
import ir.metrix.session.SessionException

class ActivityDurationErrorHandler internal constructor(private val sessionFlow: SessionFlow) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DefaultDispatcher.logger.error(
            "Session",
            "Error trying to update activity duration in sessionFlow",
            e,
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
            *(e as? SessionException)?.data ?: emptyArray(),
        )
        // This runs even after a failure, so the session is marked inactive even when no duration
        // was recorded.
        SessionFlow.pauseSession(sessionFlow)
    }
}
