package ir.metrix.referrer

import ir.metrix.internal.utils.common.Time

/**
 * What one app store reported about the install; available is false when the store could not
 * tell.
 */
data class ReferrerData(
    val availability: Boolean = false,
    val store: String? = null,
    val installBeginTime: Time? = null,
    val referralTime: Time? = null,
    val referrer: String? = null,
)
