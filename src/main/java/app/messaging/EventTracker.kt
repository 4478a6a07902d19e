/*
 * Turns app calls into events and hands each one to the post office: deeplink re-attribution and
 * FCM token system events, custom events and session stops. Each event gets a fresh unique id and
 * the current network id. Custom and session-stop events also carry the session id and number from
 * the provider. Custom-event and user attributes are first checked against server limits by
 * isAttributesValid, and an invalid map is dropped whole with a warning. Session stops are sent
 * with IMMEDIATE priority and the rest with WHENEVER.
 */
package app.messaging

import android.util.Log
import app.dispatch.ServerConfig
import app.metrix.core.UserConfiguration
import app.rx.holders.NetworkInfoHelper
import app.session.LastSessionHolder
import app.session.SessionIdProvider
import app.util.time.TimeUtils
import app.util.time.UniqueIdGenerator
import ir.metrix.internal.utils.common.Time
import ir.metrix.messaging.CustomEvent
import ir.metrix.messaging.SessionStopEvent
import ir.metrix.messaging.SystemEvent
import ir.metrix.session.SessionActivity

class EventTracker(
    val postOffice: PostOffice,
    val sessionIdProvider: SessionIdProvider,
    private val serverConfig: ServerConfig,
    private val userConfiguration: UserConfiguration,
    private val lastSessionHolder: LastSessionHolder,
    val networkInfoHelper: NetworkInfoHelper
) {
    /**
     * An empty token sends nothing; otherwise the event carries the token and the last session end
     * time as a millisecond string.
     */
    fun onDeeplinkReceived(token: String) {
        if (token.isEmpty()) return

        logger.trace("Attribution", "Deeplink received. Calling for reAttribution")
        postOffice.send(
            SystemEvent(
                id = UniqueIdGenerator.generate(),
                createdAt = TimeUtils.now(),
                priority = SendPriority.WHENEVER,
                eventType = SystemEventType.DEEPLINK_RE_ATTRIBUTION,
                data = mapOf(
                    "metrix_token" to token,
                    "last_session" to lastSessionHolder.lastSessionEndTime.toMillis().toString()
                ),
                networkType = networkInfoHelper.networkInfo().networkId
            )
        )
    }

    /**
     * A null attribute map is treated as empty both for validation and in the event; customId is
     * always empty here.
     */
    fun trackCustomEvent(
        name: String,
        attributes: Map<String, String?>?
    ) {
        if (!isAttributesValid(attributes ?: mapOf())) {
            logger.warn(
                "Event",
                "Event attributes exceed the limits. The event will be ignored",
                "EventName" to name
            )
            Log.w(
                "Metrix",
                "Event attributes exceed the Metrix limits. The event will be ignored. Event slug: $name"
            )
            return
        }

        logger.trace(
            "Event",
            "New custom event received",
            "Slug" to name,
            "Attributes" to attributes
        )
        postOffice.send(
            CustomEvent(
                type = EventType.CUSTOM,
                id = UniqueIdGenerator.generate(),
                sessionId = sessionIdProvider.sessionId,
                sessionNum = sessionIdProvider.sessionNumber,
                createdAt = TimeUtils.now(),
                priority = SendPriority.WHENEVER,
                name = name,
                attributes = attributes ?: mapOf(),
                customId = mapOf(),
                networkType = networkInfoHelper.networkInfo().networkId
            )
        )
    }

    /**
     * Uses the given stop time rather than now. The flow keeps activity names in order, and the
     * duration is the sum of activity durations, e.g. 30 and 45 give 75.
     */
    fun trackSessionStop(sessionFlow: List<SessionActivity>, stopTime: Time) {
        postOffice.send(
            SessionStopEvent(
                eventType = EventType.SESSION_STOP,
                id = UniqueIdGenerator.generate(),
                sessionId = sessionIdProvider.sessionId,
                sessionNum = sessionIdProvider.sessionNumber,
                createdAt = stopTime,
                priority = SendPriority.IMMEDIATE,
                sessionFlow = sessionFlow.map { it.activityName },
                sessionDuration = sessionFlow.map { it.activityDuration }.sum(),
                networkType = networkInfoHelper.networkInfo().networkId
            )
        )
    }

    /**
     * Fails if there are more entries than maxAttributeCount, or if any key or value is longer in
     * UTF-8 bytes than maxAttributeLength; a null value counts as 0. E.g. with limit 3, "é" is 2
     * bytes and passes, while "abcd" fails.
     */
    fun isAttributesValid(attributes: Map<String, String?>): Boolean {
        if (attributes.size > serverConfig.limits().maxAttributeCount()) return false
        return attributes.map { (key, value) ->
            key.toByteArray().size <= serverConfig.limits().maxAttributeLength() &&
                    (value?.toByteArray()?.size
                        ?: 0) <= serverConfig.limits().maxAttributeLength()
        }.all { it }
    }

    /**
     * Null or empty tokens are ignored.
     */
    fun sendFcmToken(token: String?) {
        if (token.isNullOrEmpty()) return
        postOffice.send(
            SystemEvent(
                id = UniqueIdGenerator.generate(),
                createdAt = TimeUtils.now(),
                priority = SendPriority.WHENEVER,
                eventType = SystemEventType.FCM_TOKEN,
                data = mapOf("token" to token),
                networkType = networkInfoHelper.networkInfo().networkId
            )
        )
    }

    /**
     * Valid attributes are added with putAll into the stored user attributes; a null map adds
     * nothing.
     */
    fun setUserAttributes(attributes: Map<String, String?>?) {
        if (!isAttributesValid(attributes ?: mapOf())) {
            logger.warn(
                "Event", "User attributes exceed the limits. They will be ignored."
            )
            Log.w(
                "Metrix",
                "User attributes exceed the Metrix limits. They will be ignored."
            )
            return
        }
        userConfiguration.userAttributes.run {
            putAll(attributes ?: mapOf())
        }
    }
}
