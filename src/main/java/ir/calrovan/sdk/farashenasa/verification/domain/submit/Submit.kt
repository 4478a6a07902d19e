/*
 * Builds one multipart upload from a SubmitParam, sends it through SubmitRepository and converts
 * the reply into a SubmitModel. Before any body is built, invoke runs the native detect on the IO
 * dispatcher and waits for it. The suppression permits the media-type-first RequestBody.create and
 * MediaType.parse calls.
 */
@file:Suppress("DEPRECATION_ERROR")

package ir.calrovan.sdk.farashenasa.verification.domain.submit

import common.AppDispatchers
import common.IdCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import resource.Resource
import submitdata.IdCardTypeNetwork
import submitdata.SubmitRepository
import submitdata.SubmitRequestNetwork
import submitmodel.SubmitModel
import submitmodel.SubmitParam

/**
 * Uploads the signature, selfie and test video together with the test data in one request.
 * */
internal class Submit(
    private val submitRepository: SubmitRepository,
    private val dispatchers: AppDispatchers,
) {

    /**
     * Native function from the library loaded in invoke; calling it before that load fails to
     * link.
     */
    private external fun detect()

    suspend operator fun invoke(request: SubmitParam): Resource<SubmitModel> {

        // call detect method on background
        CoroutineScope(dispatchers.io).launch {
            // Runs on every call; join keeps request building from starting until detect returns.
            System.loadLibrary("farashenasa-main-lib")
            detect()
        }.join()

        // A null file leaves both its body and its part null, so SubmitRequestNetwork receives
        // null for it.
        val signatureRequestBody = request.signature?.let { RequestBody.create(MediaType.parse("image/jpeg"), it) }
        val selfieRequestBody = request.selfie?.let { RequestBody.create(MediaType.parse("image/jpeg"), it) }
        val videoRequestBody = request.testVideo?.let { RequestBody.create(MediaType.parse("video/mp4"), it) }

        val signaturePart = signatureRequestBody?.let {
            // The form filename is the file's absolute path, not only its name.
            MultipartBody.Part.createFormData("signature", request.signature?.absolutePath, it)
        }

        val selfiePart = selfieRequestBody?.let {
            MultipartBody.Part.createFormData("selfie", request.selfie?.absolutePath, it)
        }

        val videoPart = videoRequestBody?.let {
            MultipartBody.Part.createFormData("testVideo", request.testVideo?.absolutePath, it)
        }

        val uniqueKeyBody = RequestBody.create(MediaType.parse("text/plain"), request.uniqueKey)
        val testTypeBody = RequestBody.create(MediaType.parse("text/plain"), request.testType.type.name)

        // Maps to the network enum whose name is sent, e.g. PASSPORT is sent as the text PASSPORT;
        // null sends no card-type body.
        val idCardType = when (request.idCardType) {
            IdCardType.NATIONAL_CARD -> IdCardTypeNetwork.NATIONAL_CARD
            IdCardType.PASSPORT -> IdCardTypeNetwork.PASSPORT
            null -> null
        }
        val idCardTypeBody = idCardType?.let { RequestBody.create(MediaType.parse("text/plain"), it.name) }

        val idCardNumberBody = request.idCardNumber?.let { RequestBody.create(MediaType.parse("text/plain"), it) }

        val combineRequest = SubmitRequestNetwork(
            uniqueKey = uniqueKeyBody,
            signature = signaturePart,
            selfie = selfiePart,
            testVideo = videoPart,
            idCardNumber = idCardNumberBody,
            testType = testTypeBody,
            idCardType = idCardTypeBody
        )

        // try to upload
        return submitRepository(combineRequest, request.testType.type).map { response ->
            response?.run {
                // A null response stays null; fields are passed by position, so their order must
                // match SubmitModel's constructor.
                SubmitModel(
                    uniqueKey,
                    signature,
                    selfie,
                    testVideo,
                    status,
                )
            }
        }
    }

}
