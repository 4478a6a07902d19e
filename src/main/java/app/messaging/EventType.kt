package app.messaging

enum class EventType {
    SESSION_START,
    SESSION_STOP,
    CUSTOM,
    METRIX_MESSAGE,
    REVENUE
}

/**
 * Kinds of the SDK's own messages (METRIX_MESSAGE events).
 */
enum class SystemEventType {
    DEEPLINK_RE_ATTRIBUTION,
    FCM_TOKEN
}

/**
 * How soon an event should go out, lowest first.
 */
enum class SendPriority {
    WHENEVER,
    IMMEDIATE
}
