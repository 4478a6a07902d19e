package testdata

import ir.calrovan.sdk.farashenasa.verification.data.test.GetTestResponseNetwork
import repository.VerificationService
import resource.Resource

/** The body of the test call: the check's key. */
data class GetTestRequest(val uniqueKey: String)

/** Fetches the test (gesture, speaking, manner) of a check. */
class GetTestRepository(private val service: VerificationService) {
    suspend operator fun invoke(request: GetTestRequest): Resource<GetTestResponseNetwork?> =
        service.call { getTest(request) }
}
