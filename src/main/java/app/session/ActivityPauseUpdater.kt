/*
 * Pause callback that adds the time since the activity's last resume to its stored duration, logs
 * the new total and then marks the session inactive.
 */
package app.session

import app.dispatch.DefaultDispatcher

class ActivityPauseUpdater internal constructor(private val sessionFlow: SessionFlow) :
    (String) -> Unit {
    override fun invoke(activityName: String) {
        // This throws SessionException when the flow is empty or its last activity has another
        // name, and then neither the logging nor the pause below runs.
        sessionFlow.updateActivityDuration(activityName)
        DefaultDispatcher.logger.debug(
            "Session",
            "Activity duration was updated in the sessionFlow",
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
            "Activity" to sessionFlow.activities.last().name,
            "Duration" to sessionFlow.activities.last().duration,
        )
        SessionFlow.pauseSession(sessionFlow)
    }
}
