package app.metrix.core

import android.content.Context
import android.net.Uri
import app.analytics2.AnalyticsClient
import app.dispatch.DefaultDispatcher
import app.dispatch.PersistentStore
import app.referrer.ReferrerDataReader
import app.referrer.ReferrerLifecycle
import app.rx.holders.HeaderCallback
import app.session.SessionIdProvider
import app.state.AppState

internal class DeeplinkHandler(
    internal val sessionIdProvider: SessionIdProvider,
    internal val networkCourier: AnalyticsClient,
    private val referrerLifecycle: ReferrerLifecycle,
    internal val referrer: ReferrerDataReader,
    private val context: Context,
    private val appState: AppState,
    metrixStorage: PersistentStore,
) {

    /**
     * Stored in persistent storage under "deeplink_listener_called" with default false, so it
     * survives restarts; it is set to true each time a location resolves to a URI.
     */
    private var shouldCallListener: Boolean by metrixStorage.booleanPref("deeplink_listener_called", false)
    private var deeplinkUri: Uri? = null

    companion object {
        private val deeplinkRegex = "intent://(.*)#.*scheme=([^;]*);".toRegex()
    }

    private fun onDeeplinkResolved(uri: Uri) {
        appState.isInForeground
    }

    /**
     * Needs both markers and at least one "&", since splitting on "&" yields two or more parts
     * only when one is present.
     */
    private fun isDeeplinkReferrer(deeplinkRefString: String): Boolean {
        return deeplinkRefString.contains("metrix_token") &&
                deeplinkRefString.contains("is_deeplink=true") &&
                (deeplinkRefString.split("&").size >= 2)
    }

    internal fun reportDeeplink(deeplinkRefString: String) {
        // Returns early, doing nothing, outside the first session or while the app is in the
        // background.
        if (!sessionIdProvider.isFirstSession() || !appState.isInForeground) return
        Uri.decode(deeplinkRefString)
            .takeIf { isDeeplinkReferrer(it) }
            ?.also { deeplinkRef ->
                try {
                    // Takes the first "&"-separated parameter that starts with "metrix_token=" and
                    // keeps the text after its first "="; if no parameter matches, nothing is
                    // sent.
                    deeplinkRef.split("&")
                        .firstOrNull { it.startsWith("metrix_token=") }
                        ?.substringAfter("=")
                        ?.also { token ->
                            // Resolve the tracker token through the "location" header of the response
                            networkCourier.analyticsService.locate(token)
                                .enqueue(HeaderCallback("location", { location ->
                                    val matchResult = deeplinkRegex.find(location)
                                    val uri = if (matchResult != null) {
                                        val uriHost = matchResult.groupValues[1]
                                        val uriScheme = matchResult.groupValues[2]
                                        Uri.parse("$uriScheme://$uriHost")
                                    } else {
                                        DefaultDispatcher.logger.warn("Deeplink", "Invalid tracker location provided.", "Location" to location)
                                        null
                                    }
                                    uri?.also { deeplink ->
                                        deeplinkUri = deeplink
                                        shouldCallListener = true
                                        onDeeplinkResolved(deeplink)
                                    }
                                }, arrayOf()))
                        }
                } catch (e: Exception) {
                    DefaultDispatcher.logger.error.withError(e).withTag("Deeplink").log()
                }
            }
    }
}
