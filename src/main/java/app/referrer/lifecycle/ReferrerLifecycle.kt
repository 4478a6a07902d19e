package app.referrer.lifecycle

import app.dispatch.DefaultDispatcher
import app.referrer.StoreType
import app.signal.SignalSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps track of the stores whose referrer has been captured or reported unavailable, and tells
 * when every store is done.
 */
class ReferrerLifecycle {
    private val handled = ConcurrentHashMap.newKeySet<StoreType>()

    val allReferrersHandled = SignalSubject<Unit>()

    @Synchronized
    fun onReferrerHandled(sourceType: StoreType) {
        val added = handled.add(sourceType)
        DefaultDispatcher.logger.debug("Referrer", "Referrer of ${sourceType.name} handled")
        if (added && handled.size == StoreType.values().size) {
            allReferrersHandled.onNext(Unit)
        }
    }
}
