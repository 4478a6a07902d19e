/*
 * Scheduled by the result handlers to rerun the attribution request.
 */
package app.metrix.core

internal class AttributionRetryAction(
    private val manager: AttributionManager
) : () -> Unit {

    override fun invoke() {
        manager.requestAttribution()
    }
}
