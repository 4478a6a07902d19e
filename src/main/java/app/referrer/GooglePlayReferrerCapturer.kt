/*
 * Fetches Google Play install referrer details through InstallReferrerClient and passes them to
 * the shared save path of ReferrerCapturer. requestReferrer starts a connection whose setup
 * callback posts its handling to AppDispatcher. There, a success saves the details, other outcomes
 * retry or report unavailable, and the connection is then ended. scheduleRetry calls
 * requestReferrer again after a delay, and the two share retryCount and the client field.
 */
package app.referrer

import android.content.Context
import android.os.RemoteException
import app.dispatch.AppDispatcher
import app.dispatch.DefaultDispatcher
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import app.referrer.lifecycle.ReferrerLifecycle
import app.util.time.seconds
import ir.metrix.internal.utils.common.Time
import ir.metrix.referrer.ReferrerData
import java.util.concurrent.TimeUnit

internal class GooglePlayReferrerCapturer(
    private val referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    context: Context,
) : ReferrerCapturer(referrerStore, referrerLifecycle) {

    override fun getSourceType() = StoreType.GOOGLE_PLAY

    /**
     * Returns early once the store marks this source handled, which saving and reporting
     * unavailable both do. With MAX_RETRY_COUNT 2, retryCount goes 0, 1, 2 over two delayed
     * re-requests. A third failure then sees 2 < 2 as false and reports unavailable, so there are
     * three attempts at most.
     */
    private fun scheduleRetry() {
        val sourceType = getSourceType()
        if (referrerStore.isReferrerRetrieved(sourceType)) return
        DefaultDispatcher.logger.warn("Referrer",
            "Capturing referrer data of ${sourceType.name} failed. Scheduling a retry.")
        if (retryCount < MAX_RETRY_COUNT) {
            AppDispatcher.postDelayed(retryDelay) {
                // The count rises only when the delayed retry actually runs, not when it is
                // scheduled.
                retryCount++
                requestReferrer()
            }
        } else reportUnavailable()
    }

    private val newClient = { InstallReferrerClient.newBuilder(context).build() }

    /**
     * Built afresh for each request, since an ended client cannot be started again.
     */
    private var client = lazy(newClient)

    private var retryCount = 0

    fun requestReferrer() {
        DefaultDispatcher.logger.debug("Referrer", "Performing ${StoreType.GOOGLE_PLAY} referrer data request")
        // The first call uses the still-unforced lazy. Any later call swaps in a new lazy, so
        // client.value builds a fresh client.
        if (client.isInitialized()) client = lazy(newClient)
        try {
            client.value.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Handling runs on AppDispatcher rather than on the callback's thread.
                    AppDispatcher.post {
                        when (responseCode) {
                            0 -> {
                                // A RemoteException while reading details leaves referrerDetails
                                // null, so nothing is saved and only the retry is scheduled.
                                val referrerDetails = try {
                                    client.value.installReferrer
                                } catch (ex: RemoteException) {
                                    scheduleRetry()
                                    null
                                }
                                referrerDetails?.let {
                                    saveReferrer(
                                        ReferrerData(
                                            true,
                                            StoreType.GOOGLE_PLAY.name,
                                            Time(
                                                it.installBeginTimestampSeconds,
                                                TimeUnit.SECONDS
                                            ),
                                            Time(
                                                it.referrerClickTimestampSeconds,
                                                TimeUnit.SECONDS
                                            ),
                                            it.installReferrer,
                                        )
                                    )
                                }
                            }
                            1 -> scheduleRetry()
                            2 -> reportUnavailable()
                        }
                        // Ends the connection after every response code, even when a retry was
                        // scheduled; that retry builds its own client.
                        client.value.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    AppDispatcher.post { scheduleRetry() }
                }
            })
        } catch (ex: Exception) {
            DefaultDispatcher.logger.error("Referrer",
                "Error establishing connection with ${StoreType.GOOGLE_PLAY} referrer client.")
            scheduleRetry()
        }
    }

    companion object {
        const val MAX_RETRY_COUNT = 2
        val retryDelay = 3L.seconds()
    }
}
