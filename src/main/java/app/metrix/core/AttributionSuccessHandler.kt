/*
 * Success callback for an attribution request. A NOT_ATTRIBUTED_YET status schedules another
 * delayed retry. Any other status stores the data and marks attribution as captured.
 */
package app.metrix.core

import ir.metrix.AttributionData
import app.dispatch.Dispatch
import app.dispatch.MetrixLogger
import app.util.time.TimeUtils

internal class AttributionSuccessHandler(
    private val manager: AttributionManager
) : (AttributionData) -> Unit {

    override fun invoke(data: AttributionData) {
        MetrixLogger.logger.debug(
            "Attribution", "User attribution info retrieved",
            "Attribution Info" to data
        )
        // check if attribution is still pending
        if (data.attributionStatus == AttributionStatus.NOT_ATTRIBUTED_YET) {
            // schedule a retry with a delay based on the retry count
            Dispatch.dispatchDelayed(
                delayMillis = TimeUtils.powerSeconds(10, ++manager.retryCount),
                action = AttributionRetryAction(manager)
            )
        } else {
            // Both writes go to the persistent store through the manager's delegated properties.
            manager.attributionCaptured = true
            manager.attributionData = data
        }
        // Runs on both branches, after any stored values have changed.
        manager.appState.refresh()
    }
}
