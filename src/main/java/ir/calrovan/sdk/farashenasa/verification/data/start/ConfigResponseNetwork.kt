/*
 * Holds the mode list read from a config object; it is null when "mode" is absent.
 */
package ir.calrovan.sdk.farashenasa.verification.data.start

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponseNetwork(
    @Json(name = "mode")
    val mode: List<String>?,
)
