/*
 * Produces one descriptor per EventKind value, in the kinds' declaration order, so the list covers
 * every kind.
 */
package app.messaging

import app.events.AdsDescriptor
import app.events.CustomDescriptor
import app.events.DeeplinkReAttributionDescriptor
import app.events.DiskInspectionDescriptor
import app.events.EventAttributionDescriptor
import app.events.EventKind
import app.events.EventKindDescriptor
import app.events.FcmTokenDescriptor
import app.events.InstallDescriptor
import app.events.PushOpenDescriptor
import app.events.RevenueDescriptor
import app.events.SdkDescriptor
import app.events.SessionStopDescriptor
import app.events.SystemDescriptor

internal class EventTypeMapper {

    // Maps every event kind to its descriptor
    fun mapEventTypes(): List<EventKindDescriptor> = EventKind.values().toList()
        .map { type ->
            when (type) {
                // The when has no else branch and is used as a value, so adding an EventKind value
                // fails to compile until it is mapped here.
                EventKind.INSTALL -> InstallDescriptor
                EventKind.SYSTEM -> SystemDescriptor
                EventKind.SDK -> SdkDescriptor
                EventKind.DISK_INSPECTION -> DiskInspectionDescriptor
                EventKind.EVENT_ATTRIBUTION -> EventAttributionDescriptor
                EventKind.DEEPLINK_RE_ATTRIBUTION -> DeeplinkReAttributionDescriptor
                EventKind.FCM_TOKEN -> FcmTokenDescriptor
                EventKind.CUSTOM -> CustomDescriptor
                EventKind.REVENUE -> RevenueDescriptor
                EventKind.PUSH_OPEN -> PushOpenDescriptor
                EventKind.SESSION_STOP -> SessionStopDescriptor
                EventKind.ADS -> AdsDescriptor
            }
        }
}
