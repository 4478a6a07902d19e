/*
 * Persistence operations: save an event's JSON, or remove by id.
 */
package app.messaging

sealed class StoreChange {
    class SaveChange(val storedEvent: StoredEvent) : StoreChange()
    class RemoveChange(val eventId: String) : StoreChange()
}
