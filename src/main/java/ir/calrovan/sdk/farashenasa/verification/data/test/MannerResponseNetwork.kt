/*
 * Describes a manner section: a minimum time, a list of move names and a time, all three required
 * when parsing.
 */
package ir.calrovan.sdk.farashenasa.verification.data.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MannerResponseNetwork(
    @Json(name = "minTime")
    val minTime: Int,
    @Json(name = "moves")
    val moves: List<String>,
    @Json(name = "time")
    val time: Int
)
