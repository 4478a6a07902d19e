/*
 * Builds the app's OkHttpClient and loads the native library that supplies its certificate pins.
 * Pins come from the external getCPCPT call and are bound to the host taken from
 * BuildConfig.BASE_URL. The client runs calls on a 20-thread dispatcher and keeps idle connections
 * in a shared pool. It uses 120-second connect, read and write timeouts, a logging network
 * interceptor and a custom application interceptor.
 */
package ir.calrovan.sdk.farashenasa.core.di.module

import config.BuildConfig
import config.UrlUtils
import interceptor.CustomInterceptor
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object NetworkModule {
    init {
        // This runs on first access to NetworkModule, so the library is loaded before getCPCPT is
        // called; otherwise the external call fails with UnsatisfiedLinkError.
        System.loadLibrary("farashenasa-main-lib")
    }

    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(
            p0: Array<out X509Certificate>?,
            p1: String?,
        ) {
        }

        override fun checkServerTrusted(
            p0: Array<out X509Certificate>?,
            p1: String?,
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    fun createOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        customInterceptor: CustomInterceptor,
    ): OkHttpClient {
        val trustAllCerts =
            arrayOf<TrustManager>(TrustAllManager())

        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        val okHttpClientBuilder = OkHttpClient.Builder()

        // Pins the base URL's host to the certificate pins supplied by the native library
        val certificatePinnerBuilder = CertificatePinner.Builder()
        // The pins returned by the native call are spread as varargs, so every pin is attached to
        // one host entry.
        certificatePinnerBuilder.add(
            BuildConfig.BASE_URL?.let { UrlUtils.extractHost(it) } ?: "",
            *getCPCPT(),
        )
        val certificatePinner: CertificatePinner = certificatePinnerBuilder.build()
        // The fixed pool has the same size as maxRequests, so every call the dispatcher lets run
        // gets its own thread. Calls beyond 20 wait in the dispatcher queue.
        val threadPool: ExecutorService = Executors.newFixedThreadPool(20)
        val dispatcher = Dispatcher(threadPool)
        dispatcher.maxRequests = 20
        // This equals maxRequests, so a single host may use the whole concurrency limit.
        dispatcher.maxRequestsPerHost = 20
        val timeOut: Long = 120
        val unit = TimeUnit.SECONDS

        okHttpClientBuilder
            .addNetworkInterceptor(httpLoggingInterceptor)
            .dispatcher(dispatcher)
            .connectionPool(ConnectionPool(100, 120, TimeUnit.SECONDS))
            .readTimeout(timeOut, unit)
            .writeTimeout(timeOut, unit)
            .connectTimeout(timeOut, unit)
            .addInterceptor(customInterceptor)
            .certificatePinner(certificatePinner)

        return okHttpClientBuilder.build()
    }

    /**
     * This is implemented in the native library loaded in init and returns the pin strings given
     * to CertificatePinner.
     */
    private external fun getCPCPT(): Array<String>
}
