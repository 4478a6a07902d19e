/*
 * The SDK's event kinds: session start and stop, custom, system and revenue events, each a data
 * class extending Event, plus empty ParcelEvent subclasses. Each class answers id(), eventType()
 * and priority() from its own fields. Because the field names differ from class to class, code
 * that reads these common values should call the methods.
 */
package ir.metrix.messaging

import app.messaging.Event
import app.messaging.EventType
import app.messaging.ParcelEvent
import app.messaging.SendPriority
import app.messaging.SystemEventType
import ir.metrix.internal.utils.common.Time

data class SessionStartEvent(
    val type: EventType,
    val id: String,
    val sessionId: String,
    val sessionNum: Int,
    val timestamp: Time,
    val sendPriority: SendPriority,
    val connectionType: String,
) : Event() {
    override fun id() = id
    override fun eventType() = type
    override fun priority() = sendPriority
}

/**
 * Unlike SessionStartEvent, the fields here are named eventType, createdAt, priority and
 * networkType.
 */
data class SessionStopEvent(
    val eventType: EventType,
    val id: String,
    val sessionId: String,
    val sessionNum: Int,
    val createdAt: Time,
    val priority: SendPriority,
    val sessionFlow: List<String>,
    val sessionDuration: Long,
    val networkType: String,
) : Event() {
    override fun id() = id
    override fun eventType() = eventType
    override fun priority() = priority
}

/**
 * Values in attributes may be null, but values in customId may not.
 */
data class CustomEvent(
    val type: EventType,
    val id: String,
    val sessionId: String,
    val sessionNum: Int,
    val createdAt: Time,
    val priority: SendPriority,
    val name: String,
    val attributes: Map<String, String?>,
    val customId: Map<String, String>,
    val networkType: String,
) : Event() {
    override fun id() = id
    override fun eventType() = type
    override fun priority() = priority
}

/**
 * A message of the SDK itself; eventType tells which.
 */
data class SystemEvent(
    val type: EventType = EventType.METRIX_MESSAGE,
    val id: String,
    val createdAt: Time,
    val priority: SendPriority,
    val eventType: SystemEventType,
    val data: Map<String, String>,
    val networkType: String,
) : Event() {
    /**
     * The field eventType holds the SystemEventType, while eventType() returns the type field,
     * which is METRIX_MESSAGE by default.
     */
    override fun id() = id
    override fun eventType() = type
    override fun priority() = priority
}

data class Revenue(
    val type: EventType = EventType.REVENUE,
    val id: String,
    val createdAt: Time,
    val priority: SendPriority,
) : Event() {
    override fun id() = id
    override fun eventType() = type
    override fun priority() = priority
}

/**
 * Five empty ParcelEvent subclasses, one for each event class above; they add no fields.
 */
class SessionStartParcelEvent : ParcelEvent()

class SessionStopParcelEvent : ParcelEvent()

class CustomParcelEvent : ParcelEvent()

class SystemParcelEvent : ParcelEvent()

class ParcelRevenue : ParcelEvent()
