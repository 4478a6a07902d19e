package app.util.time

import java.util.UUID

/**
 * Ids of events, unique across devices.
 */
object UniqueIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
