/*
 * An action that sends the push token through the component's event tracker. It does nothing if
 * either lookup returns null.
 */
package app.metrix.core

internal class PushTokenSetter(
    private val token: String
) : () -> Unit {

    override fun invoke() {
        MetrixComponentProvider.getComponent("Unable to set push token")
            ?.apply {
                eventTracker()?.sendFcmToken(token)
            }
    }
}
