package repository

import ir.calrovan.sdk.farashenasa.verification.data.start.StartResponseNetwork
import resource.Resource

/** The body of the start call. */
data class StartRequest(
    val token: String,
    val isOnline: Boolean,
)

/** Starts a check on the SDK's server. */
class StartRepository(private val service: VerificationService) {
    suspend fun start(request: StartRequest): Resource<StartResponseNetwork?> =
        service.call { start(request) }
}
