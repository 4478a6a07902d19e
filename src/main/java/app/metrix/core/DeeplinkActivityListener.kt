/*
 * Inspects each launched activity for a VIEW intent whose URI carries a metrix_token query
 * parameter. When one is found, the token goes to the event tracker and the captured flag is
 * cleared. Other launches, or VIEW intents without data, only produce debug logs.
 */
package app.metrix.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dispatch.MetrixLogger

internal class DeeplinkActivityListener(
    private val manager: AttributionManager
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val action = activity.intent.action
        // Stays null unless the action is ACTION_VIEW and the intent data is non-null. That
        // condition gates all the work further down.
        var data: Uri? = null

        if (action != null && action == Intent.ACTION_VIEW) {
            MetrixLogger.logger.debug(
                "Session", "activity launched by a deeplink",
                "action" to action, "data" to "${activity.intent.data}"
            )
            activity.intent.data?.also { data = it } ?: run {
                MetrixLogger.logger.debug(
                    "Session", "deeplink intent data was null"
                )
            }
        } else {
            MetrixLogger.logger.debug(
                "Session", "activity launched normally"
            )
        }

        data?.let {
            MetrixLogger.logger.info(
                "Attribution", "Triggering re-attribution due to deeplink launch.",
                "uri" to "$data"
            )

            // Try to extract metrix_token from url query
            MetrixLogger.logger.info(
                "Attribution", "Extracting metrix token and calling for re-attribution",
                "uri" to "$data"
            )
            // Uri.getQueryParameter throws for opaque URIs such as mailto:a@b, so those URIs are
            // skipped.
            if (!it.isOpaque) {
                it.getQueryParameter("metrix_token")?.also { token ->
                    manager.eventCourier.onDeeplinkReceived(token)
                    manager.attributionCaptured = false
                }
            }
        }
    }
}
