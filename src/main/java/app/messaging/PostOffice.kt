package app.messaging

import app.analytics2.AnalyticsClientProvider
import app.config.AppIdHolder
import app.dispatch.Dispatch
import app.dispatch.ServerConfig
import app.metrix.core.UserIdStoreProvider
import app.util.time.CallbackExecutor
import app.util.time.TimeUtils

/**
 * Keeps events in the event store and sends them to the analytics server: an IMMEDIATE event at
 * once, others after the send delay of the server config, several in one request. Sent events
 * leave the store; after a failed request the events stay and a retry follows.
 */
class PostOffice(
    private val eventStore: EventStore,
    private val serverConfig: ServerConfig,
) {
    // Only touched on the SDK's thread.
    private var sendScheduled = false
    private var sending = false
    private var sendAgain = false
    private var failures = 0

    fun send(event: Event) {
        Dispatch.dispatch {
            eventStore.storeEvent(event)
            schedule(event.priority())
        }
    }

    /**
     * Loads the events that an earlier run stored but did not send.
     */
    fun restore() {
        Dispatch.dispatch {
            eventStore.restoreEvents()?.also { schedule(it) }
        }
    }

    private fun schedule(priority: SendPriority) {
        if (priority == SendPriority.IMMEDIATE) {
            flush()
        } else if (!sendScheduled) {
            sendScheduled = true
            Dispatch.dispatchDelayed(serverConfig.config.eventsSendDelay) {
                sendScheduled = false
                flush()
            }
        }
    }

    private fun flush() {
        if (sending) {
            sendAgain = true
            return
        }
        val events = eventStore.takeEvents()
        if (events.isEmpty()) return
        sending = true
        logger.debug("Event", "Sending ${events.size} events")
        CallbackExecutor.execute(
            AnalyticsClientProvider.get().analyticsService.sendEvents(
                AppIdHolder.appId,
                UserIdStoreProvider.getUserIdStore().userId,
                events,
            ),
            {
                sending = false
                failures = 0
                eventStore.removeEvents(events.map { it.id() })
                logger.info("Event", "Sent ${events.size} events")
                if (sendAgain) {
                    sendAgain = false
                    flush()
                }
            },
            { e ->
                sending = false
                failures++
                logger.warn("Event", "Sending events failed, will retry", "Error" to e.message, "Failures" to failures)
                Dispatch.dispatchDelayed(TimeUtils.powerSeconds(2, minOf(failures, 6))) { flush() }
            }
        )
    }
}
