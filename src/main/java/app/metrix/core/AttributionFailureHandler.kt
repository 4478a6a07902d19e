/*
 * Failure callback for an attribution request. It logs the error, then schedules a delayed retry
 * through Dispatch, with the delay growing with the manager's shared retry count.
 */
package app.metrix.core

import app.dispatch.Dispatch
import app.dispatch.MetrixLogger
import app.util.time.TimeUtils

internal class AttributionFailureHandler(
    private val manager: AttributionManager
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        MetrixLogger.logger.error(
            "Attribution", "Failed to retrieve attribution info. Scheduling a retry",
            throwable = e, pairs = *arrayOf("Retry count" to manager.retryCount)
        )
        // The log above shows the count before the increment, while the delay uses the incremented
        // value, so the first failure schedules with count 1.
        Dispatch.dispatchDelayed(
            delayMillis = TimeUtils.powerSeconds(10, ++manager.retryCount),
            action = AttributionRetryAction(manager)
        )
    }
}
