package ir.metrix.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dispatch.DefaultDispatcher
import app.dispatch.Dispatch
import app.session.SessionFlowProvider
import app.util.time.TimeUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs once the app has stayed in the background for the session end threshold: the session is
 * over. It sends the session stop event, remembers when the session ended and empties the flow,
 * so the next resume starts a new session.
 */
class SessionEndDetectorTask(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val done = CountDownLatch(1)
        Dispatch.dispatch {
            try {
                val sessionFlow = SessionFlowProvider.getSessionFlow()
                if (sessionFlow.activities.isNotEmpty()) {
                    // The session ended when the app left the front, one threshold ago.
                    val stopTime = TimeUtils.now() - sessionFlow.serverConfig.config.sessionEndThreshold
                    DefaultDispatcher.logger.info(
                        "Session", "Session ended",
                        "Session Id" to sessionFlow.sessionIdProvider.sessionId,
                        "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
                    )
                    sessionFlow.eventCourier.trackSessionStop(sessionFlow.activities.toList(), stopTime)
                    sessionFlow.lastSessionHolder.lastSessionEndTime = stopTime
                    sessionFlow.activities.clear()
                    sessionFlow.sessionIdProvider.isNewSession = true
                }
            } finally {
                done.countDown()
            }
        }
        return if (done.await(1, TimeUnit.MINUTES)) Result.success() else Result.retry()
    }
}
