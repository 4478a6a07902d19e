/*
 * Reads cached referrer records by store name. A store with no cached record yields a default
 * ReferrerData, and getAllReferrerData lists the stores in enum order.
 */
package app.referrer

import ir.metrix.referrer.ReferrerData

internal class ReferrerDataReader(private val referrerStore: ReferrerStore) {

    fun getAllReferrerData(): List<ReferrerData> {
        return StoreType.values().map { referrerStore.referrerDataCache.get(it.name) ?: ReferrerData() }
    }

    fun getReferrerData(sourceType: StoreType = StoreType.GOOGLE_PLAY): ReferrerData {
        return referrerStore.referrerDataCache.get(sourceType.name) ?: ReferrerData()
    }
}
