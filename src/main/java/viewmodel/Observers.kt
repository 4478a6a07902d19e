package viewmodel

import androidx.databinding.DataBindingUtil
import base.BaseFragment
import common.DialogHelper
import ir.calrovan.sdk.farashenasa.FaraShenasaActivity
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.ResultState
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentUploadBinding
import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel
import ir.calrovan.sdk.farashenasa.verification.ui.MessageModel
import ir.calrovan.sdk.farashenasa.verification.ui.StartFragment
import ir.calrovan.sdk.farashenasa.verification.ui.UploadFragment
import security.SecurityClient
import task.TaskName
import utils.navigateTo
import zg.VerificationDirections

/** Ends the check with a failure carrying message. */
private fun BaseFragment.finishWithFailure(message: MessageModel) {
    FaraShenasaActivity.resultState = ResultState.FAILURE
    (requireActivity() as FaraShenasaActivity).finishWithResult(FinalResultModel(message, ResultState.FAILURE.name))
}

/**
 * Moves the check on: to the first screen of the next task (leaving the screens of the task before
 * behind), or, at the end, shows the result on the upload screen, whose button then ends the check.
 */
class MainStateObserver(private val fragment: BaseFragment) : (MainState) -> Unit {
    override fun invoke(state: MainState) {
        when (state) {
            is MainState.NextTask -> {
                val directions = when (state.task.name) {
                    TaskName.Selfie -> VerificationDirections.actionGlobalSelfieFragment()
                    TaskName.Signature -> VerificationDirections.actionGlobalSignatureFragment()
                    TaskName.TestVideo -> VerificationDirections.actionGlobalSendVideoFragment()
                    TaskName.NotDefined -> return
                }
                fragment.navController.navigateTo(directions)
            }
            is MainState.Finished -> {
                val activity = fragment.requireActivity() as FaraShenasaActivity
                FaraShenasaActivity.resultState = if (state.success) ResultState.SUCCESS else ResultState.FAILURE
                val binding = fragment.view?.let { DataBindingUtil.getBinding<FarashenasaFragmentUploadBinding>(it) }
                if (fragment is UploadFragment && binding != null) {
                    binding.statusText = state.result.messageModel?.message
                    binding.continueText = fragment.getString(R.string.farashenasa_action_finish)
                    fragment.onContinueAction = { activity.finishWithResult(state.result) }
                } else {
                    activity.finishWithResult(state.result)
                }
            }
        }
    }
}

/** Shows a failure of the start screen; its button ends the check with that failure. */
class ErrorObserver(private val fragment: StartFragment) : (MessageModel) -> Unit {
    override fun invoke(error: MessageModel) {
        DialogHelper.create(
            fragment.requireContext(),
            title = fragment.getString(R.string.msg_general_error_title),
            message = error.message ?: fragment.getString(R.string.msg_general_error_title),
            onButtonClick = { fragment.finishWithFailure(error) },
        ).show(fragment.childFragmentManager, "start_error")
    }
}

/** Shows a failed upload on the upload screen; its button then tries the upload again. */
class UploadObserver(private val fragment: UploadFragment) : (MessageModel) -> Unit {
    override fun invoke(error: MessageModel) {
        val binding = fragment.view?.let { DataBindingUtil.getBinding<FarashenasaFragmentUploadBinding>(it) }
        binding?.statusText = error.message
        binding?.continueText = fragment.getString(R.string.farashenasa_action_retry)
        fragment.onContinueAction = { fragment.resetState() }
    }
}

/** Runs the app's checks once the device checks pass; a failed device check shows the invalid-device dialog. */
class DeviceCheckCallback(
    private val fragment: StartFragment,
    private val startChecks: () -> Unit,
) : SecurityClient.Callback {
    override fun onResult(passed: Boolean) {
        if (passed) startChecks() else fragment.showEmulatorDetectionErrorDialog()
    }
}
