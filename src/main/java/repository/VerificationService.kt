/*
 * Blocking HTTP client for the identity-check server: start a check, fetch its test, submit what a
 * task captured. Callers wrap the public methods in call, which runs them on the io dispatcher and
 * turns any exception into Resource.error. Every request goes through post: it reads baseUrl()
 * each time, throws IOException on a missing base or non-2xx status, and parses the body with
 * Moshi. A blank successful body gives null.
 */
package repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.calrovan.sdk.farashenasa.verification.data.start.StartResponseNetwork
import ir.calrovan.sdk.farashenasa.verification.data.test.GetTestResponseNetwork
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import resource.Resource
import submitdata.SubmitRequestNetwork
import submitdata.SubmitResponseNetwork
import task.TaskName
import testdata.GetTestRequest
import java.io.IOException

/**
 * The SDK's server API: start a check, fetch its test, submit what a task captured. Requests go to
 * baseUrl() (see config.ApiConstants), bodies are JSON (Moshi) or multipart for the uploads.
 */
class VerificationService(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val io: CoroutineDispatcher,
    private val baseUrl: () -> String?,
) {
    /**
     * Content type for the JSON request bodies.
     */
    private val json = "application/json; charset=utf-8".toMediaType()

    /** Runs one call off the main thread; any failure becomes an error outcome with its message. */
    suspend fun <T> call(block: VerificationService.() -> T): Resource<T> = withContext(io) {
        try {
            Resource.success(block())
        } catch (e: Exception) {
            // An exception with no message reports its class name, e.g. a bare
            // NullPointerException gives "NullPointerException".
            Resource.error(e.message ?: e.javaClass.simpleName)
        }
    }

    fun start(request: StartRequest): StartResponseNetwork? =
        post("api/v1/verification/start", toJson(request, StartRequest::class.java), StartResponseNetwork::class.java)

    fun getTest(request: GetTestRequest): GetTestResponseNetwork? =
        post("api/v1/verification/test", toJson(request, GetTestRequest::class.java), GetTestResponseNetwork::class.java)

    fun submit(request: SubmitRequestNetwork, type: TaskName): SubmitResponseNetwork? {
        // The two text fields are always sent; the ID-card fields only when non-null.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("uniqueKey", null, request.uniqueKey)
            .addFormDataPart("testType", null, request.testType)
        request.idCardType?.let { body.addFormDataPart("idCardType", null, it) }
        request.idCardNumber?.let { body.addFormDataPart("idCardNumber", null, it) }
        // Signature, selfie and video arrive as ready-made parts with their own headers; any that
        // are null are left out.
        request.signature?.let { body.addPart(it) }
        request.selfie?.let { body.addPart(it) }
        request.testVideo?.let { body.addPart(it) }
        // The last path segment names the task, e.g. Selfie posts to ".../submit/selfie".
        return post("api/v1/verification/submit/${pathOf(type)}", body.build(), SubmitResponseNetwork::class.java)
    }

    private fun pathOf(type: TaskName) = when (type) {
        TaskName.Selfie -> "selfie"
        TaskName.Signature -> "signature"
        TaskName.TestVideo -> "testVideo"
        // NotDefined still posts, to the "undefined" path.
        TaskName.NotDefined -> "undefined"
    }

    private fun <T> toJson(value: T, type: Class<T>): RequestBody =
        moshi.adapter(type).toJson(value).toRequestBody(json)

    private fun <T> post(path: String, body: RequestBody, type: Class<T>): T? {
        // Read per request, so a base set later takes effect on the next call.
        val base = baseUrl() ?: throw IOException("No identity-check server is set")
        val request = Request.Builder().url("$base/$path").post(body).build()
        // use closes the response even when a throw leaves the block.
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // With no parseable message, a 404 gives "HTTP 404".
                throw IOException(errorMessage(text) ?: "HTTP ${response.code}")
            }
            val adapter: JsonAdapter<T> = moshi.adapter(type)
            return if (text.isBlank()) null else adapter.fromJson(text)
        }
    }

    /**
     * Any parse failure, or a missing or non-string message, yields null.
     */
    private fun errorMessage(text: String): String? = runCatching {
        @Suppress("UNCHECKED_CAST")
        (moshi.adapter(Map::class.java).fromJson(text) as Map<String, Any?>)["message"] as String?
    }.getOrNull()
}
