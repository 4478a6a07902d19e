/*
 * Holds the user id store, the signature verifier and an analytics service that ServiceFactory
 * builds once per client with the given Moshi wrapper.
 */
package app.analytics2

import app.dispatch.MoshiWrapper
import app.metrix.core.SignatureVerifier
import app.metrix.core.UserIdStore
import app.network.ServiceFactory

class AnalyticsClient(
    val userInfoHolder: UserIdStore,
    val authentication: SignatureVerifier,
    moshi: MoshiWrapper,
) {

    val analyticsService =
        ServiceFactory.create(
            baseUrl = "https://analytics.metrix.ir/",
            service = AnalyticsService::class.java,
            moshi = moshi,
        )
}
