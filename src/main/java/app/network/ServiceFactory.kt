package app.network

import android.content.Context
import app.di.MetrixComponents
import app.dispatch.MoshiWrapper
import okhttp3.HttpUrl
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
 * The server they reach is a setting: the preference SERVER_KEY of the preferences file SETTINGS
 * (an address like http://127.0.0.1:8795/) takes the place of the scheme, host and port of the
 * address that the code names, on every request. Without it, http://127.0.0.1:8795/ is used.
 */
object ServiceFactory {
    const val SETTINGS = "metrix_settings"
    const val SERVER_KEY = "server_address"
    private const val DEFAULT_SERVER = "http://127.0.0.1:8795/"

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            // The tracker lookup reads the redirect's location header itself.
            .followRedirects(false)
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(resolve(request.url)).build())
            }
            .build()
    }

    private fun resolve(url: HttpUrl): HttpUrl {
        val server = (
            MetrixComponents.referrerComponent.context()
                .getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(SERVER_KEY, null) ?: DEFAULT_SERVER
            ).toHttpUrl()
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    fun <T> create(baseUrl: String, service: Class<T>, moshi: MoshiWrapper): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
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
