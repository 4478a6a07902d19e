package app.metrix.core

import app.dispatch.Dispatch

/**
 * Public surface to send customer events to Metrix.
 */
object MetrixTracker {

    /**
     * Sets the specified attributes to the current user.
     */
    fun trackUserAttributes(userAttrs: Map<String, Any?>) {
        // The attributes are handed to Dispatch inside an action rather than applied here.
        Dispatch.dispatch(SetUserAttributesAction(userAttrs))
    }

    /**
     * Dispatches an event.
     *
     * @param slug Event slug.
     */
    fun trackEvent(slug: String) =
        trackEventWithAttributes(slug, null)

    /**
     * Dispatches an event with attributes.
     *
     * @param slug Event slug.
     * @param attributes key-value passing extra info about user or event.
     */
    fun trackEventWithAttributes(slug: String, attributes: Map<String, Any?>?) {
        // A null attributes map means an event with no attributes, which is what trackEvent
        // passes.
        Dispatch.dispatch(SendEventAction(slug, attributes))
    }

    /**
     * Sets user push token.
     */
    @JvmStatic
    fun setPushToken(token: String) {
        // The token is wrapped in a PushTokenSetter, so sending happens only when Dispatch invokes
        // that action.
        Dispatch.dispatch(PushTokenSetter(token))
    }
}
