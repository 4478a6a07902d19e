package app.messaging

/**
 * An event the SDK records and later sends. The JSON of each kind carries a "type" field that
 * names its [EventType].
 */
abstract class Event {
    abstract fun id(): String
    abstract fun eventType(): EventType
    abstract fun priority(): SendPriority
}

/**
 * Events are kept in the event store as they are.
 */
typealias StoredEvent = Event

/**
 * The form of an event inside a parcel sent to the server.
 */
abstract class ParcelEvent
