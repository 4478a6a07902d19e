/*
 * Keeps the queue of events waiting to be sent and mirrors it into a private SharedPreferences
 * file as one JSON string per event id. restoreEvents loads that file at start-up, and storeEvent
 * and removeEvents record changes in pending collections that takeEvents folds into the current
 * snapshot. Every save or removal is posted to a change notifier. A debounced subscriber writes
 * the buffered changes in one editor pass, so disk writes lag behind in-memory state. typeCounts
 * holds per-type totals, which the aggregated log formatter reads.
 */
package app.messaging

import android.content.Context
import android.content.SharedPreferences
import app.config.MetrixConfig
import app.dispatch.MoshiWrapper
import app.reactive.ChangeNotifier
import app.reactive.subscribe
import app.util.time.TimeUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import ir.metrix.internal.utils.common.Time
import ir.metrix.messaging.EventRestoreException
import java.io.IOException

class EventStore(
    private val metrixConfig: MetrixConfig,
    moshi: MoshiWrapper,
    context: Context
) {
    /**
     * Keys are event ids and values are their JSON; restoreEvents treats every key in this file as
     * an event.
     */
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE)
    private val eventAdapter: JsonAdapter<StoredEvent> =
        moshi.adapter(StoredEvent::class.java)

    /**
     * Carries SaveChange and RemoveChange posts to the two subscribers set up in observeChanges.
     */
    private val changeDispatcher = ChangeNotifier<StoreChange>()

    /**
     * Number of recorded events of each type
     */
    val typeCounts: MutableMap<EventType, Int> = mutableMapOf()

    init {
        // Initializers and init blocks run in textual order, so changeDispatcher, sharedPrefs and
        // eventAdapter, declared above, are already set here.
        observeChanges()
    }

    /**
     * Snapshot last returned by takeEvents; only takeEvents replaces it.
     */
    private var events: List<StoredEvent> = emptyList()
    /**
     * Events stored or restored since the last takeEvents.
     */
    private var addedEvents: MutableList<StoredEvent> = mutableListOf()
    /**
     * Ids removed since the last takeEvents; they are filtered out of the next snapshot.
     */
    private var removedIds: MutableSet<String> = mutableSetOf()
    /**
     * Ids of events restored from storage; an unforced triggerEvent saves only these.
     */
    private val pendingIds: MutableSet<String> = mutableSetOf()

    /**
     * Returns the highest priority among restored events by SendPriority's ordering. Returns null
     * when the file is empty, when every key fails to parse, or when restoring throws.
     */
    fun restoreEvents(): SendPriority? {
        try {
            val storedEventKeys: Set<String> = sharedPrefs.all.keys
            val failedKeys = mutableListOf<String>()
            val addedStoredEvents = mutableListOf<StoredEvent>()

            if (storedEventKeys.isEmpty()) return null

            var priority: SendPriority? = SendPriority.WHENEVER
            storedEventKeys.forEach { eventId ->
                val eventData = sharedPrefs.getString(eventId, "") ?: return@forEach
                val event =
                    if (eventData.isBlank()) {
                        null
                    } else {
                        try {
                            eventAdapter.fromJson(eventData)
                        } catch (e: Exception) {
                            // Only IO and JSON data errors mark the key for deletion; any other
                            // exception reaches the outer catch and abandons the restore.
                            when (e) {
                                is IOException, is JsonDataException -> {
                                    logger.error(
                                        "EventStore",
                                        "Unable to recover persisted event",
                                        e,
                                        "Event Data" to eventData
                                    )
                                    failedKeys.add(eventId)
                                    null
                                }
                                else -> throw e
                            }
                        }
                    }
                event?.let {
                    addedStoredEvents.add(it)
                    incrementTypeCount(it.eventType())
                    if (it.priority() > priority!!) {
                        priority = it.priority()
                    }
                }
            }

            addedEvents.addAll(addedStoredEvents)

            // Marks restored ids so that a later triggerEvent with forced = false can re-save
            // them.
            pendingIds.addAll(addedStoredEvents.map { it.id() })

            logger.info(
                "EventStore",
                "Restored ${storedEventKeys.size} pending events, will schedule with priority $priority",
                "Event Types" to addedStoredEvents.groupBy { it.eventType() }
                    .map { (type, list) -> type to list.size }
                    .toMap()
            )

            // Delete failed events
            failedKeys.forEach { changeDispatcher.post(StoreChange.RemoveChange(it)) }

            // Null only if every key failed, e.g. 3 keys with 1 failure still return the priority;
            // blank values do not count as failures.
            return if (failedKeys.size == storedEventKeys.size) null else priority!!
        } catch (e: Exception) {
            logger.error(
                "Event",
                EventRestoreException("Restoring events failed", e)
            )
            return null
        }
    }

    /**
     * Appends pending additions before filtering removed ids, so an event stored and then removed
     * before this call never appears; both pending collections are then reset.
     */
    fun takeEvents(): List<StoredEvent> {
        var allEvents = events

        // Add and clear additional events
        if (addedEvents.isNotEmpty()) {
            allEvents += addedEvents
            addedEvents = mutableListOf()
        }

        // Remove the removed events
        if (removedIds.isNotEmpty()) {
            allEvents = allEvents.filter {
                !removedIds.contains(it.id())
            }
            removedIds = mutableSetOf()
        }

        events = allEvents
        return allEvents
    }

    /**
     * Adds a new event; it is persisted and returned by the next takeEvents.
     */
    fun storeEvent(event: StoredEvent) {
        addedEvents.add(event)
        // The count rises now, and the save is posted at once but written only at the next
        // debounced flush.
        incrementTypeCount(event.eventType())
        triggerEvent(event)
    }

    /**
     * Drops sent events from the store and from storage.
     */
    fun removeEvents(ids: Collection<String>) {
        // Lowers the count for each matching event in the current snapshot; a type with no count
        // is set to 0.
        events.filter { it.id() in ids }.forEach { typeCounts[it.eventType()] = (typeCounts[it.eventType()] ?: 1) - 1 }
        // Memory removal takes effect at the next takeEvents, while the storage removal is posted
        // now and flushed later.
        removedIds.addAll(ids)
        ids.forEach { changeDispatcher.post(StoreChange.RemoveChange(it)) }
    }

    /**
     * Posts a save when forced, or otherwise only for an id restored from storage; returns whether
     * a save was posted.
     */
    fun triggerEvent(event: StoredEvent, forced: Boolean = true): Boolean {
        if (forced || pendingIds.contains(event.id())) {
            changeDispatcher.post(StoreChange.SaveChange(event))
            return true
        }
        return false
    }

    fun incrementTypeCount(type: EventType) {
        val count = typeCounts[type] ?: 0
        typeCounts[type] = count + 1
    }

    /**
     * Every post is appended to changeBuffer. The debounced subscriber replays the buffer in
     * posting order into one editor, so a later removal of an id overrides an earlier save, then
     * clears the buffer.
     */
    fun observeChanges() {
        val changeBuffer = mutableListOf<StoreChange>()
        changeDispatcher.subscribe { changeBuffer += it }
        changeDispatcher.debounce(DEBOUNCE_INTERVAL).subscribe {
            // A flush with nothing buffered writes nothing.
            if (changeBuffer.isEmpty()) return@subscribe
            logger.debug(
                "EventStore",
                "Persisting ${changeBuffer.size} changes in event store"
            )
            val editor = sharedPrefs.edit()
            changeBuffer.forEach { change ->
                when (change) {
                    is StoreChange.SaveChange -> {
                        val event = change.storedEvent
                        val eventData = eventAdapter.toJson(event)
                        editor.putString(event.id(), eventData).apply()
                    }
                    is StoreChange.RemoveChange -> {
                        editor.remove(change.eventId)
                    }
                }
            }
            editor.apply()
            changeBuffer.clear()
        }
    }

    private companion object {
        /**
         * Quiet period before buffered changes are written: 1000 ms.
         */
        val DEBOUNCE_INTERVAL: Time = TimeUtils.millis(1000L)
    }
}
