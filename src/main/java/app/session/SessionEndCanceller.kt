/*
 * Cancels the unique work by the same name that SessionEndScheduler enqueues, and ignores the
 * foreground flag.
 */
package app.session

import androidx.work.WorkManager

// cancels the scheduled session end detector
class SessionEndCanceller internal constructor(private val sessionFlow: SessionFlow) :
    (Boolean) -> Unit {
    override fun invoke(isForeground: Boolean) {
        WorkManager.getInstance(sessionFlow.context)
            .cancelUniqueWork("metrix_session_end_detector")
    }
}
