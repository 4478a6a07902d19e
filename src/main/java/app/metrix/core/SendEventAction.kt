package app.metrix.core

/**
 * Sends the contained event through the event tracker.
 */
internal class SendEventAction(private val eventName: String, private val eventAttributes: Map<String, Any?>?) : () -> Unit {

    override fun invoke() {
        // When no component or tracker is returned, the event is dropped.
        MetrixComponentProvider.getComponent("Unable to send new event")?.eventTracker()?.trackCustomEvent(eventName, eventAttributes?.mapValues { it.value?.toString() })
    }
}
