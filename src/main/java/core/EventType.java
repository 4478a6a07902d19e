package core;

/**
 * Kind of a realtime emit: an event of a user or installation, or a tracked event.
 */
public enum EventType {
    event,
    track
}
