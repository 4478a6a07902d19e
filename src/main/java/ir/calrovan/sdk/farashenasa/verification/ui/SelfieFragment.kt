/*
 * Shows the selfie step's screen with the toolbar visible. Its start button navigates to the
 * camera screen with CameraState.SELFIE. The listener is attached in onViewCreated, once
 * onCreateView has set the binding.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import databinding.FarashenasaFragmentSelfieBinding
import steps.Step
import utils.autoCleared
import utils.navigateTo
import verification.SelfieToCameraAction

internal class SelfieFragment : BaseFragment(), Step {

    private var binding: FarashenasaFragmentSelfieBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentSelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Unlike the signature and video screens, this step keeps the toolbar shown.
     */
    override fun shouldShowToolbar(): Boolean = true

    /**
     * Passes CameraState.SELFIE to the camera destination as the action's argument.
     */
    private fun onStartSelfieClicked(view: View) {
        navController().navigateTo(
            SelfieToCameraAction(CameraState.SELFIE)
        )
    }

    private fun setupListeners() {
        binding.btnStart.setOnClickListener { onStartSelfieClicked(it) }
    }
}
