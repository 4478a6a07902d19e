package viewmodel

import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel
import model.Task

/** Where the check goes next: to a task's first screen, or to its end with a result. */
sealed class MainState {
    data class NextTask(val task: Task) : MainState()
    data class Finished(val result: FinalResultModel, val success: Boolean) : MainState()
}
