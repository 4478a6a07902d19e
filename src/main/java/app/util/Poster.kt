/*
 * Sends crash reports over HTTP. post checks the DSN on the caller's thread. Then, on the SDK's
 * I/O thread, it turns the model into JSON with the shared Moshi wrapper and posts it with one
 * lazily created client. Every outcome, whatever the response code, is only logged.
 */
package app.util

import app.di.MetrixComponents
import app.dispatch.DefaultDispatcher
import app.dispatch.ThreadDispatchers
import app.sentry.CrashReport
import ir.metrix.internal.sentry.model.SentryCrashModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends crash reports to the address (DSN) the server config names. Without one, the report is
 * only logged.
 */
object Poster {
    /**
     * The client is created by the first report that passes the blank check and is reused for all
     * later ones.
     */
    private val client by lazy { OkHttpClient() }

    fun post(report: CrashReport) {
        // A whitespace-only DSN also counts as blank and is dropped.
        if (report.dsn.isBlank()) {
            DefaultDispatcher.logger.debug("Sentry", "No crash report address set, report dropped")
            return
        }
        ThreadDispatchers.ioThread.execute {
            try {
                val json = MetrixComponents.metrixInternalComponent.getMoshiWrapper()
                    .adapterFor(SentryCrashModel::class.java).toJson(report.model)
                val request = Request.Builder()
                    .url(report.dsn)
                    .post(json.toRequestBody("application/json; charset=UTF-8".toMediaType()))
                    .build()
                // use closes the response whatever its code, releasing the connection.
                client.newCall(request).execute().use { response ->
                    DefaultDispatcher.logger.debug("Sentry", "Crash report sent", "Code" to response.code)
                }
            } catch (e: Exception) {
                // A failing report is not reported again, to avoid a loop.
                DefaultDispatcher.logger.warn("Sentry", "Sending crash report failed", "Error" to e.message)
            }
        }
    }
}
