package test

import com.squareup.moshi.Json

/** The speaking part of a test: the sentence to read and how long the video must be. */
data class Speaking(
    @field:Json(name = "sentence")
    val sentence: String,
    @field:Json(name = "moves")
    val moves: List<String>,
    @field:Json(name = "seconds")
    val seconds: Int,
    @field:Json(name = "minTime")
    val minTime: Int,
)
