/*
 * Holds the collaborators and the persisted attribution state for fetching attribution info.
 * requestAttribution sends the request through CallbackExecutor with a success handler and a
 * failure handler. Those handlers either store the result or schedule AttributionRetryAction
 * through Dispatch, which calls requestAttribution again.
 */
package app.metrix.core

import ir.metrix.AttributionData
import app.analytics2.AnalyticsClient
import app.config.AppIdHolder
import app.config.MetrixLifecycle
import app.dispatch.MetrixLogger
import app.dispatch.PersistentStore
import app.messaging.EventTracker
import app.session.AppLifecycleListener
import app.state.AppState
import app.util.time.ApplicationInfoHelper
import app.util.time.CallbackExecutor

internal class AttributionManager(
    val metrixLifecycle: MetrixLifecycle,
    val networkCourier: AnalyticsClient,
    val eventCourier: EventTracker,
    val applicationInfoHelper: ApplicationInfoHelper,
    val appLifecycleListener: AppLifecycleListener,
    val appState: AppState,
    metrixStorage: PersistentStore
) {

    /**
     * Lives only in memory and starts at 0 for each manager. Both handlers pre-increment it before
     * each scheduled retry, and it is not reset here.
     */
    var retryCount = 0
    /**
     * Persisted under "attribution_captured". The success handler sets it to true, and a deeplink
     * carrying a metrix_token sets it back to false.
     */
    var attributionCaptured by metrixStorage.booleanPref("attribution_captured", false)
    /**
     * Persisted under "attribution_data", with an empty AttributionData as the default. The class
     * is passed along as the stored value's type.
     */
    var attributionData by metrixStorage.objectPref(
        "attribution_data",
        AttributionData(),
        AttributionData::class.java
    )

    fun requestAttribution() {
        MetrixLogger.logger.debug(
            "Attribution", "Requesting for attribution info",
            "Retry count" to retryCount
        )
        // Passes this manager to both handlers so they can reach retryCount, the stored fields and
        // appState.
        CallbackExecutor.execute(
            networkCourier.analyticsService.getAttributionInfo(
                appId = AppIdHolder.appId,
                userInfo = networkCourier.userInfoHolder.userId
            ),
            AttributionSuccessHandler(this),
            AttributionFailureHandler(this)
        )
    }
}
