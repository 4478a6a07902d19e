package testmodel

data class GetTestParam(val uniqueKey: String)

/** The test of a check; each part the server left out is null. */
data class TestModel(
    val gesture: GestureModel?,
    val speaking: SpeakingModel?,
    val manner: MannerModel?,
)

data class GestureModel(val minTime: Int, val moves: List<MoveModel>, val time: Int)

data class MoveModel(val mannerId: Int, val orientation: String)

data class SpeakingModel(val sentence: String, val moves: List<String>, val seconds: Int, val minTime: Int)

data class MannerModel(val minTime: Int, val moves: List<String>, val time: Int)
