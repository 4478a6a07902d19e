package test

import com.squareup.moshi.Json

/** The gesture part of a test: which moves to make, and how long the video must be. */
data class Gesture(
    @field:Json(name = "minTime")
    val minTime: Int,
    @field:Json(name = "moves")
    val moves: List<Move>,
    @field:Json(name = "time")
    val time: Int,
) {
    data class Move(
        @field:Json(name = "mannerId")
        val mannerId: Int,
        @field:Json(name = "orientation")
        val orientation: String,
    )
}
