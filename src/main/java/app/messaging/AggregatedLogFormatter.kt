/*
 * Fills an aggregated log entry for ignored events with the number ignored and the store's current
 * pending count for the event's type.
 */
package app.messaging

import ir.metrix.internal.utils.log.MetrixLogger

class AggregatedLogFormatter(
    val eventStore: EventStore,
    val event: StoredEvent
) : (MetrixLogger.AggregatedLogItem) -> Unit {
    override fun invoke(item: MetrixLogger.AggregatedLogItem) {
        item.message(
            "Ignoring ${item.logs.size} events with type ${event.eventType()}, too many events of this type are already pending"
        )
        item.withData("Pending Count", eventStore.typeCounts[event.eventType()])
    }
}
