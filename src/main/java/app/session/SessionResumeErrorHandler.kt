/*
 * Resume error callback that logs the failure with the session id and number and still signals
 * that the session is active.
 */
package app.session

import app.dispatch.DefaultDispatcher

class SessionResumeErrorHandler(private val sessionFlow: SessionFlow) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DefaultDispatcher.logger.error(
            "Session",
            "Error trying to update session flow on activity resume",
            e,
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
        )
        SessionFlow.moveSession(sessionFlow)
    }
}
