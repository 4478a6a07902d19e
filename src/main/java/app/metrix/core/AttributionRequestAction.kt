/*
 * An action that asks the manager to request attribution when invoked.
 */
package app.metrix.core

internal class AttributionRequestAction(
    private val manager: AttributionManager
) : () -> Unit {

    override fun invoke() {
        manager.requestAttribution()
    }
}
