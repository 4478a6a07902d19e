/*
 * Each provider object builds its capturer once, from the referrer component's store, lifecycle
 * and context, and keeps it in a holder field that later get() calls return.
 */
package app.referrer

import app.di.MetrixComponents

internal object GooglePlayReferrerCapturerProvider {
    fun get(): GooglePlayReferrerCapturer {
        // Only a null holder field triggers a build, so a capturer already stored there, however
        // it got there, is returned as it is.
        if (AnalyticsHolder.capturer == null) {
            AnalyticsHolder.capturer = GooglePlayReferrerCapturer(
                MetrixComponents.referrerComponent.referrerStore(),
                MetrixComponents.referrerComponent.referrerLifecycle(),
                MetrixComponents.referrerComponent.context(),
            )
        }
        return AnalyticsHolder.capturer
    }
}

internal object HuaweiReferrerCapturerProvider {
    fun get(): HuaweiReferrerCapturer {
        if (BillingHolder.capturer == null) {
            BillingHolder.capturer = HuaweiReferrerCapturer(
                MetrixComponents.referrerComponent.referrerStore(),
                MetrixComponents.referrerComponent.referrerLifecycle(),
                MetrixComponents.referrerComponent.context(),
            )
        }
        return BillingHolder.capturer
    }
}
