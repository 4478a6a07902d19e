package submitmodel

import common.IdCardType
import upload.UploadType
import java.io.File

/** What one upload sends: the captured files of the task and what identifies the check. */
data class SubmitParam(
    val uniqueKey: String,
    val testType: UploadType,
    val signature: File? = null,
    val selfie: File? = null,
    val testVideo: File? = null,
    val idCardType: IdCardType? = null,
    val idCardNumber: String? = null,
)

/** The server's answer to an upload. */
data class SubmitModel(
    val uniqueKey: String,
    val signature: String?,
    val selfie: String?,
    val testVideo: String?,
    val status: String,
)
