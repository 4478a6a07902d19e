package app.metrix.core

import ir.metrix.referrer.ReferrerData

internal class ReferrerDeeplinkDispatcher(
    private val deeplinkHandler: DeeplinkHandler,
) : () -> Unit {

    /**
     * Only non-null referrer values are passed on. reportDeeplink applies its own filtering.
     */
    override fun invoke() {
        deeplinkHandler.referrer.getAllReferrerData().forEach { referrer: ReferrerData ->
            referrer.referrer.also { deeplink ->
                if (deeplink != null) {
                    deeplinkHandler.reportDeeplink(deeplink)
                }
            }
        }
    }

}
