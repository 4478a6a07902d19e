package app.network

import app.dispatch.MoshiWrapper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the analytics SDK.
 *
 * The server they reach is a setting: the system property "metrix.server" (scheme, host and
 * port, e.g. http://127.0.0.1:8795/) takes the place of the scheme, host and port of the address
 * that the code names; without it, 127.0.0.1:8795 is used.
 */
object ServiceFactory {
    const val SERVER_PROPERTY = "metrix.server"
    private const val DEFAULT_SERVER = "http://127.0.0.1:8795/"

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            // The tracker lookup reads the redirect's location header itself.
            .followRedirects(false)
            .build()
    }

    fun resolve(url: String): String {
        val server = (System.getProperty(SERVER_PROPERTY) ?: DEFAULT_SERVER).toHttpUrl()
        return url.toHttpUrl().newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
            .toString()
    }

    fun <T> create(baseUrl: String, service: Class<T>, moshi: MoshiWrapper): T =
        Retrofit.Builder()
            .baseUrl(resolve(baseUrl))
            .client(client)
            .addConverterFactory(MoshiConverterFactory(moshi))
            .build()
            .create(service)

    private class MoshiConverterFactory(private val moshi: MoshiWrapper) : Converter.Factory() {
        private val json = "application/json; charset=UTF-8".toMediaType()

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val adapter = moshi.adapter<Any>(type)
            return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> {
            val adapter = moshi.adapter<Any>(type)
            return Converter<Any, RequestBody> { value -> adapter.toJson(value).toRequestBody(json) }
        }
    }
}
