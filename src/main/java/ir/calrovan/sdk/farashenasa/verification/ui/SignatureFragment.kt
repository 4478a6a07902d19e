/*
 * Lets the user choose between drawing a signature and photographing it, then navigates to either
 * the paint screen or the signature camera. The choice is stored in viewModel.signatureMode and
 * mirrored into the binding's type by selectDrawMode and selectPhotoMode. onNextClick reads that
 * binding value to pick the destination. When no mode is stored yet, the challenge's first offered
 * method supplies one, and the onResume call to updateSelection applies it to the buttons.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import base.BaseFragment
import dm.SignatureMode
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentSignatureBinding
import utils.autoCleared
import utils.navigateTo
import utils.selectButton
import steps.Step as VerificationCallback
import vl.SignatureCameraDirections

internal class SignatureFragment : BaseFragment(), VerificationCallback {

    private var binding: FarashenasaFragmentSignatureBinding by autoCleared()

    private fun onNextClick(view: View) {
        // Reads the binding's type, not the view model. If no select method has run yet, type is
        // null, and the else branch throws.
        val directions = when (binding.type) {
            SignatureMode.Paint -> ActionOnlyNavDirections(R.id.action_signatureFragment_to_signaturePaintFragment)
            SignatureMode.Photo -> SignatureCameraDirections(CameraState.SIGNATURE)
            else -> throw Exception()
        }
        navigateTo(navController, directions, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FarashenasaFragmentSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs updateSelection while signatureMode may still be null on the first
        // display, so the buttons take the default set below only when onResume calls
        // updateSelection.
        setupViews()

        // The challenge's first offered method sets the starting mode; otherwise paint mode is used.
        if (viewModel.signatureMode == null) {
            // Methods ["photo", "paint"] give Photo, while a missing challenge, an empty list or
            // any other first entry gives Paint.
            val method = viewModel.getChallenge()?.info?.methods?.firstOrNull()
            viewModel.signatureMode = when (method) {
                "paint" -> SignatureMode.Paint
                "photo" -> SignatureMode.Photo
                else -> SignatureMode.Paint
            }
        }
    }

    private fun selectDrawMode() {
        with(binding) {
            viewModel.signatureMode = SignatureMode.Paint
            this.type = SignatureMode.Paint
            // The chosen button goes first and the other one second; selectPhotoMode passes them
            // in reverse order.
            selectButton(btnDraw, btnTakePicture)
        }
    }

    private fun selectPhotoMode() {
        with(binding) {
            viewModel.signatureMode = SignatureMode.Photo
            this.type = SignatureMode.Photo
            selectButton(btnTakePicture, btnDraw)
        }
    }

    /**
     * Sets isSelected, then calls the matching select method, which writes the same mode back to
     * the view model and stores it in the binding's type for onNextClick.
     */
    private fun updateSelection() {
        with(binding) {
            when (viewModel.signatureMode) {
                SignatureMode.Paint -> {
                    btnDraw.isSelected = true
                    selectDrawMode()
                }
                SignatureMode.Photo -> {
                    btnTakePicture.isSelected = true
                    selectPhotoMode()
                }
                null -> Unit
            }
        }
    }

    private fun onDrawClick(it: View) {
        selectDrawMode()
    }

    private fun onPhotoClick(it: View) {
        selectPhotoMode()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored mode on every resume, including the default set in onViewCreated.
        updateSelection()
    }

    override fun isDialogAllowed() = true

    private fun setupViews() {
        updateSelection()
        with(binding) {
            btnDraw.setOnClickListener(::onDrawClick)
            btnTakePicture.setOnClickListener(::onPhotoClick)
            btnNext.setOnClickListener(::onNextClick)
        }
    }
}
