/*
 * Shared finishing steps for each store-specific capturer: a subclass supplies its StoreType and
 * ends each outcome with saveReferrer or reportUnavailable. Both write the store, which marks the
 * source retrieved, and then tell the lifecycle the source is handled, so being unavailable is
 * also a final outcome.
 */
package app.referrer

import app.dispatch.DefaultDispatcher
import app.referrer.lifecycle.ReferrerLifecycle
import ir.metrix.referrer.ReferrerData

internal abstract class ReferrerCapturer(
    private val referrerStore: ReferrerStore,
    private val referrerLifecycle: ReferrerLifecycle,
) {

    abstract fun getSourceType(): StoreType

    protected fun saveReferrer(referrerData: ReferrerData) {
        DefaultDispatcher.logger.info(
            "Referrer",
            "Referrer data of ${getSourceType().name} captured successfully",
            "referrer" to referrerData.referrer,
        )
        referrerStore.saveReferrer(getSourceType(), referrerData)
        // Notify the referrer lifecycle object
        referrerLifecycle.onReferrerHandled(getSourceType())
    }

    protected fun reportUnavailable() {
        DefaultDispatcher.logger.debug("Referrer",
            "Referrer API not available on the ${getSourceType().name} device Store app.")
        // The stored record carries only false and the source name.
        referrerStore.saveReferrer(getSourceType(), ReferrerData(false, getSourceType().name))
        // Notify the referrer lifecycle object
        referrerLifecycle.onReferrerHandled(getSourceType())
    }
}
