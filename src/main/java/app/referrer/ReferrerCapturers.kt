/*
 * Groups one capturer per store so callers can reach both together.
 */
package app.referrer

internal class ReferrerCapturers(
    val googlePlayReferrerCapturer: GooglePlayReferrerCapturer,
    val huaweiReferrerCapturer: HuaweiReferrerCapturer,
)
