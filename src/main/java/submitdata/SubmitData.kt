package submitdata

import okhttp3.MultipartBody
import okhttp3.RequestBody
import repository.VerificationService
import resource.Resource
import task.TaskName

/** The identity document kinds as the server names them. */
enum class IdCardTypeNetwork {
    NATIONAL_CARD,
    PASSPORT,
}

/** One upload: the text fields and the file parts that are present. */
data class SubmitRequestNetwork(
    val uniqueKey: RequestBody,
    val signature: MultipartBody.Part?,
    val selfie: MultipartBody.Part?,
    val testVideo: MultipartBody.Part?,
    val idCardNumber: RequestBody?,
    val testType: RequestBody,
    val idCardType: RequestBody?,
)

/** What the server kept of the check after an upload, and the check's status. */
data class SubmitResponseNetwork(
    val uniqueKey: String,
    val signature: String?,
    val selfie: String?,
    val testVideo: String?,
    val status: String,
)

/** Sends an upload for the task of the given type. */
class SubmitRepository(private val service: VerificationService) {
    suspend operator fun invoke(request: SubmitRequestNetwork, type: TaskName): Resource<SubmitResponseNetwork?> =
        service.call { submit(request, type) }
}
