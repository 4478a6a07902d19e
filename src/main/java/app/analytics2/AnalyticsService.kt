/*
 * Retrofit declarations of the analytics server's calls: an attribution lookup for a user, a
 * tracker lookup, an event upload and a config fetch. Every call except the tracker lookup puts
 * the app id in its path.
 */
package app.analytics2

import app.dispatch.SdkConfig
import app.messaging.Event
import ir.metrix.AttributionData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The analytics server's endpoints.
 */
interface AnalyticsService {

    @GET("apps/{appId}/attribution")
    fun getAttributionInfo(@Path("appId") appId: String, @Query("user") userInfo: String): Call<AttributionData>

    /**
     * The tracker answers with a redirect; its location header names the deeplink.
     */
    @GET("trackers/{token}")
    fun locate(@Path("token") token: String): Call<ResponseBody>

    /**
     * The whole batch goes in one request body and the user id in a header; JvmSuppressWildcards
     * keeps the Java parameter type List<Event> rather than a wildcard type.
     */
    @POST("apps/{appId}/events")
    fun sendEvents(
        @Path("appId") appId: String,
        @Header("X-Metrix-User") userId: String,
        @Body events: List<@JvmSuppressWildcards Event>,
    ): Call<Unit>

    /**
     * Like the other calls, nothing is sent until the returned Call is executed or enqueued.
     */
    @GET("apps/{appId}/config")
    fun getConfig(@Path("appId") appId: String): Call<SdkConfig>
}
