/*
 * Keeps two persisted maps keyed by StoreType name: a handled flag and the last ReferrerData.
 * saveReferrer writes both, so isReferrerRetrieved turns true on success and on unavailability
 * alike, and it stays false for a source that was never saved.
 */
package app.referrer

import app.dispatch.ObservableMap
import app.dispatch.PersistentStore
import ir.metrix.referrer.ReferrerData

internal class ReferrerStore(
    metrixStorage: PersistentStore,
) {

    val retrievedFlags: ObservableMap<Boolean> =
        metrixStorage.persistedMap("referrer_retrieved", Boolean::class.javaObjectType)
    val referrerDataCache: ObservableMap<ReferrerData> =
        metrixStorage.persistedMap("referrer_data", ReferrerData::class.java)

    fun saveReferrer(sourceType: StoreType, referrer: ReferrerData) {
        retrievedFlags.put(sourceType.name, true)
        referrerDataCache.put(sourceType.name, referrer)
    }

    fun isReferrerRetrieved(sourceType: StoreType) = retrievedFlags.get(sourceType.name) ?: false

}
