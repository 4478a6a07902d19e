/*
 * Pairs a task name with its config; the adapter requires both to be present and non-null.
 */
package ir.calrovan.sdk.farashenasa.verification.data.start

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskResponseNetwork(
    @Json(name = "config")
    val config: ConfigResponseNetwork,
    @Json(name = "name")
    val name: String,
)
