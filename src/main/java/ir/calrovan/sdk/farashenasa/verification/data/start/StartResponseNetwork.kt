/*
 * Carries the session token, online flag and task list returned by a start call.
 */
package ir.calrovan.sdk.farashenasa.verification.data.start

import com.squareup.moshi.Json

data class StartResponseNetwork(
    @field:Json(name = "token")
    var token: String,
    var isOnline: Boolean,
    @Json(name = "tasks")
    val tasks: List<TaskResponseNetwork>,
)
