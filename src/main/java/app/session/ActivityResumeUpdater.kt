/*
 * Resume callback that records the named activity in the session flow, logs the last activity and
 * then signals that the session is active.
 */
package app.session

import app.dispatch.DefaultDispatcher

class ActivityResumeUpdater(private val sessionFlow: SessionFlow) : (String) -> Unit {
    override fun invoke(activityName: String) {
        // On an empty flow this also starts a session and may send the session start event.
        sessionFlow.updateSession(activityName)
        DefaultDispatcher.logger.info(
            "Session",
            "SessionFlow was updated due to activity resume",
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
            "Last Activity" to sessionFlow.activities.last(),
        )
        SessionFlow.moveSession(sessionFlow)
    }
}
