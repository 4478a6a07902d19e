/*
 * Schedules a one-time SessionEndDetectorTask delayed by the server's session end threshold, so it
 * runs only if nothing cancels or replaces it first. It is tagged with the current session number.
 */
package app.session

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.metrix.session.SessionEndDetectorTask
import java.util.concurrent.TimeUnit

class SessionEndScheduler(private val sessionFlow: SessionFlow) : (Boolean) -> Unit {
    override fun invoke(isForeground: Boolean) {
        // Schedules the session end detector, replacing any pending one
        val workRequest = OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
            .addTag("metrix_session_end_detector")

            .addTag("metrix")

            .addTag("SessionNumber: ${sessionFlow.sessionIdProvider.sessionNumber}")

            .setInitialDelay(
                sessionFlow.serverConfig.config.sessionEndThreshold.toMillis(),
                TimeUnit.MILLISECONDS,
            )
            .build()
        // REPLACE under the unique name drops any pending request, so each call restarts the
        // delay. With a 30-second threshold, calls at 0 s and 10 s give one run near 40 s.
        WorkManager.getInstance(sessionFlow.context)
            .beginUniqueWork(
                "metrix_session_end_detector",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )

            .enqueue()
    }

}
