package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the SDK's headers to every request: the check's token (once the start call gave one), the
 * language and that the caller is the Android SDK.
 */
class CustomInterceptor(private val token: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", "en")
            .header("X-Client", "android-sdk")
        token()?.takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }
}
