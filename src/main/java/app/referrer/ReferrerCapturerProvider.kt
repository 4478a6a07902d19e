/*
 * Builds the pair of capturers on the first getCapturers call and returns that same instance
 * afterwards, unless instance was assigned before.
 */
package app.referrer

internal object ReferrerCapturerProvider {

    lateinit var instance: ReferrerCapturers

    fun getCapturers(): ReferrerCapturers {
        if (!::instance.isInitialized) {
            instance =
                ReferrerCapturers(
                    GooglePlayReferrerCapturerProvider.get(),
                    HuaweiReferrerCapturerProvider.get(),
                )
        }
        return instance
    }
}
