/*
 * Persists the end time of the last session under a storage key, and reads as zero milliseconds
 * until it is first written.
 */
package app.session

import app.dispatch.PersistentStore
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.TimeUnit

class LastSessionHolder(
    metrixStorage: PersistentStore,
) {

    var lastSessionEndTime: Time by
        metrixStorage.objectPref(
            key = "last_session_end_time",
            default = Time(0, TimeUnit.MILLISECONDS),
            clazz = Time::class.java,
        )
}
