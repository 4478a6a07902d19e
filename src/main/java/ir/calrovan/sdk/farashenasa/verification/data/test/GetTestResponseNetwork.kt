/*
 * Holds the three optional sections of a test response, gesture, speaking and manner, each read
 * from its JSON key.
 */
package ir.calrovan.sdk.farashenasa.verification.data.test

import com.squareup.moshi.Json
import test.Gesture
import test.Speaking

data class GetTestResponseNetwork(
    @field:Json(name = "gesture")
    val gesture: Gesture?,
    @field:Json(name = "speaking")
    val speaking: Speaking?,
    @Json(name = "manner")
    val manner: MannerResponseNetwork?
)
