/*
 * Lets the user pick one of three liveness video modes (speaking, gesture or face scan) and then
 * moves on to the video screen. When the fragment is created it starts loading the challenge on an
 * IO coroutine in the view model's scope. The challenge's offered methods then set the default
 * mode and whether the face-scan option is enabled. The chosen mode is kept in
 * viewModel.videoMode, and each select*Mode method writes it both there and to the binding's mode
 * variable. A Boolean event from the view model shows or dismisses a non-cancelable loading dialog
 * kept in the child fragment manager under the "loadingDialog" tag.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import base.BaseFragment
import dialog.ErrorDialogFragment
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentSendVideoBinding
import dialogmanager.DialogManagerType
import kotlinx.coroutines.Dispatchers
import utils.autoCleared
import utils.launchOn
import utils.navigateTo
import utils.selectButton
import event.EventObserver
import steps.Step as VerificationCallback
import verification.LivenessMode as VideoMode

internal class SendVideoFragment : BaseFragment(), VerificationCallback {

    private var binding: FarashenasaFragmentSendVideoBinding by autoCleared()

    /**
     * Null from onDestroyView until the next setupViews; the safe calls in the event observer skip
     * show or dismiss while it is null.
     */
    private var loadingDialog: ErrorDialogFragment? = null

    private fun onReadSentenceClick(view: View) {
        selectSpeakingMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Launched in onCreate rather than onViewCreated, so the challenge loads once per
            // fragment instance and not again for each recreated view; it runs in the view model's
            // scope, not the view's.
            viewModelScope.launchOn(Dispatchers.IO) { loadChallenge() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentSendVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // True shows the dialog under the same tag that setupViews looks up, and false dismisses
        // it.
        viewModel.event.observe(viewLifecycleOwner, EventObserver<Boolean> { isLoading ->
            if (isLoading) loadingDialog?.show(childFragmentManager, "loadingDialog") else loadingDialog?.dismiss()
        })

        // On the first display videoMode is still null here, so no branch selects anything; the
        // onResume call applies the default chosen below.
        updateButtonSelection()

        // Without a stored choice, start with the first method offered by the challenge.
        if (viewModel.videoMode == null) {
            // Only the first entry counts: methods ["gesture", "speaking"] give DoGesture, while a
            // missing challenge, an empty list or an unknown string gives Speaking.
            val method = viewModel.getChallenge()?.info?.methods?.firstOrNull()
            viewModel.videoMode = when (method) {
                "speaking" -> VideoMode.Speaking
                "gesture" -> VideoMode.DoGesture
                "manner" -> VideoMode.ScanFace
                else -> VideoMode.Speaking
            }
        }

        // Stays null when the challenge or its method list is missing, and is true only when
        // "manner" is in the list.
        binding.scanFaceEnabled = viewModel.getChallenge()?.info?.methods?.contains("manner")
    }

    private fun selectGestureMode() {
        with(binding) {
            viewModel.videoMode = VideoMode.DoGesture
            mode = VideoMode.DoGesture

            // The button for the mode being chosen goes first, followed by the other two mode
            // buttons.
            selectButton(btnDoGesture, binding.btnReadSentence, binding.btnDoScan)
        }
    }

    private fun selectScanFaceMode() {
        with(binding) {
            viewModel.videoMode = VideoMode.ScanFace
            mode = VideoMode.ScanFace

            selectButton(btnDoScan, binding.btnDoGesture, binding.btnReadSentence)
        }
    }

    private fun selectSpeakingMode() {
        with(binding) {
            viewModel.videoMode = VideoMode.Speaking
            mode = VideoMode.Speaking

            selectButton(btnReadSentence, binding.btnDoGesture, binding.btnDoScan)
        }
    }

    private fun setupViews() {
        // Reusing the tagged fragment after a view recreation keeps a single dialog under that
        // tag; setCancelableDialog(false) is set only on a new instance.
        loadingDialog = childFragmentManager.findFragmentByTag("loadingDialog") as? ErrorDialogFragment ?: ErrorDialogFragment().apply {
            setCancelableDialog(false)
            dialogManagerType = DialogManagerType.LOADING
        }

        with(binding) {
            btnReadSentence.setOnClickListener(::onReadSentenceClick)
            btnDoGesture.setOnClickListener(::onDoGestureClick)
            btnDoScan.setOnClickListener(::onDoScanClick)
            btnVideo.setOnClickListener(::onNavigateToVideoClick)
        }
    }

    private fun updateButtonSelection() {
        with(binding) {
            // Sets isSelected directly, then runs the matching select method, which writes the
            // same mode back to the view model and the binding.
            when (viewModel.videoMode) {
                VideoMode.Speaking -> {
                    btnReadSentence.isSelected = true
                    selectSpeakingMode()
                }
                VideoMode.DoGesture -> {
                    btnDoGesture.isSelected = true
                    selectGestureMode()
                }
                VideoMode.ScanFace -> {
                    btnDoScan.isSelected = true
                    selectScanFaceMode()
                }
                null -> Unit
            }
        }
    }

    private fun onDoGestureClick(it: View) {
        selectGestureMode()
    }

    private fun onDoScanClick(it: View) {
        selectScanFaceMode()
    }

    private fun onNavigateToVideoClick(view: View) {
        navigateTo(navController, ActionOnlyNavDirections(R.id.action_sendVideoFragment_to_videoFragment), false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setupViews finds the shown dialog again or builds a new one for each view.
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored mode on every resume, including the first one after onViewCreated
        // has set a default.
        updateButtonSelection()
    }

    override fun isDialogAllowed() = true
}
