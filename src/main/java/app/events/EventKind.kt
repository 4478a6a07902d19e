/*
 * Lists twelve event kinds and gives each one a singleton descriptor that reports its kind.
 * Because the interface is sealed, a when over EventKindDescriptor can cover all twelve objects
 * without an else branch. Adding a kind means adding both an enum constant and its descriptor
 * object.
 */
package app.events

/**
 * Every kind of event the analytics server knows.
 */
enum class EventKind {
    INSTALL,
    SYSTEM,
    SDK,
    DISK_INSPECTION,
    EVENT_ATTRIBUTION,
    DEEPLINK_RE_ATTRIBUTION,
    FCM_TOKEN,
    CUSTOM,
    REVENUE,
    PUSH_OPEN,
    SESSION_STOP,
    ADS
}

/**
 * Describes one [EventKind].
 */
sealed interface EventKindDescriptor {
    /**
     * Each descriptor returns a fixed constant here, so mapping from descriptor to kind never
     * changes at run time.
     */
    val kind: EventKind
}

/**
 * Each descriptor is a Kotlin object, so there is one instance per kind and descriptors can be
 * compared by identity.
 */
object InstallDescriptor : EventKindDescriptor { override val kind = EventKind.INSTALL }
object SystemDescriptor : EventKindDescriptor { override val kind = EventKind.SYSTEM }
object SdkDescriptor : EventKindDescriptor { override val kind = EventKind.SDK }
object DiskInspectionDescriptor : EventKindDescriptor { override val kind = EventKind.DISK_INSPECTION }
object EventAttributionDescriptor : EventKindDescriptor { override val kind = EventKind.EVENT_ATTRIBUTION }
object DeeplinkReAttributionDescriptor : EventKindDescriptor { override val kind = EventKind.DEEPLINK_RE_ATTRIBUTION }
object FcmTokenDescriptor : EventKindDescriptor { override val kind = EventKind.FCM_TOKEN }
object CustomDescriptor : EventKindDescriptor { override val kind = EventKind.CUSTOM }
object RevenueDescriptor : EventKindDescriptor { override val kind = EventKind.REVENUE }
object PushOpenDescriptor : EventKindDescriptor { override val kind = EventKind.PUSH_OPEN }
object SessionStopDescriptor : EventKindDescriptor { override val kind = EventKind.SESSION_STOP }
object AdsDescriptor : EventKindDescriptor { override val kind = EventKind.ADS }
