/*
 * Fetches a test for a unique key from GetTestRepository and converts the network reply into a
 * TestModel. As with Submit, invoke first loads a native library and waits for the native detect
 * to finish on the IO dispatcher before sending the request.
 */
package ir.calrovan.sdk.farashenasa.verification.domain.test

import common.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.Resource
import testdata.GetTestRepository
import testdata.GetTestRequest
import testmodel.GestureModel
import testmodel.GetTestParam
import testmodel.MannerModel
import testmodel.MoveModel
import testmodel.SpeakingModel
import testmodel.TestModel

/**
 * Fetches the gesture, speaking and manner parts of a test.
 * */
internal class GetTest(
    private val getTestRepository: GetTestRepository,
    private val dispatchers: AppDispatchers,
) {

    /**
     * Native function from the library loaded in invoke; it links only after that load.
     */
    private external fun detect()

    suspend operator fun invoke(request: GetTestParam): Resource<TestModel> {

        // call detect method on background
        CoroutineScope(dispatchers.io).launch {
            // Repeats on every call; join keeps the fetch from starting until detect returns.
            System.loadLibrary("farashenasa-main-lib")
            detect()
        }.join()

        val getTestRequest = GetTestRequest(request.uniqueKey)
        return getTestRepository(getTestRequest).map { response ->
            response?.run {
                TestModel(
                    gesture = gesture?.run {
                        // Each section stays null when absent; only gesture moves are converted
                        // item by item into MoveModel.
                        GestureModel(minTime, moves.map { MoveModel(it.mannerId, it.orientation) }, time)
                    },
                    speaking = speaking?.run {
                        SpeakingModel(sentence, moves, seconds, minTime)
                    },
                    manner = manner?.run {
                        MannerModel(minTime, moves, time)
                    }
                )
            }
        }

    }

}
