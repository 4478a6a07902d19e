/*
 * Stores user attributes through the event tracker, turning each value into its string form and
 * leaving nulls as null.
 */
package app.metrix.core

/**
 * Sets the given user attributes.
 */
internal class SetUserAttributesAction(private val attributes: Map<String, Any?>) : () -> Unit {

    override fun invoke() {
        MetrixComponentProvider.getComponent("Unable to add user attributes")?.eventTracker()?.setUserAttributes(attributes.mapValues { it.value?.toString() })
    }
}
