package viewmodel

/** The ways the current task may be done (the task's modes). */
data class Challenge(val info: ChallengeInfo?)

data class ChallengeInfo(val methods: List<String>?)

/** A gesture to make on video; path names its picture on the server ("/gestures/<id>"). */
data class GestureItem(val path: String, val orientation: String)

data class GestureList(val gestures: List<GestureItem>?)

data class TextInfo(val text: String?)

/** The video screen's settings from the test: gestures to show and the hint (sentence to read). */
data class VideoConfig(val gestureConfig: GestureList?, val hintConfig: TextInfo?)

/** What the play-back screen shows of the test: its description and gestures. */
data class GestureInfo(val info: TextInfo?, val gestureList: GestureList?)

/** Which of the two gestures of a scan were done. */
class GestureProgress {
    var firstGestureDone = false
    var secondGestureDone = false
}

/** The gestures of the test in order, and how many of them were done (progress). */
class GestureState {
    var moves: List<String> = emptyList()
    var progress: Int = 0

    /** The gesture to make now ("left", "right", ...), or null when none is left. */
    fun currentGesture(): String? = moves.getOrNull(progress)
}
