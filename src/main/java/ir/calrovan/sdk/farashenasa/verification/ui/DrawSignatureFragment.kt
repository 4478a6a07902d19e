/*
 * Lets the user draw a signature and saves it as a PNG to the file from signatureFile. It then
 * passes that file to the view model's upload with UploadType.Paint and opens the upload screen.
 * The confirm button is enabled only while the pad holds strokes, and clear resets both the pad
 * and the button. Listeners are attached in onViewCreated, after onCreateView has inflated the
 * binding they read.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.Strings
import zg.VerificationDirections as UploadDirections
import base.BaseFragment
import databinding.FarashenasaFragmentDrawSignatureBinding
import upload.UploadType
import utils.autoCleared
import utils.navigateTo
import utils.signatureFile
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

internal class DrawSignatureFragment : BaseFragment() {

    private var binding: FarashenasaFragmentDrawSignatureBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentDrawSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun shouldShowToolbar(): Boolean = false

    private fun onBackClicked(view: View) {
        navController().navigateUp()
    }

    private fun onClearClicked(binder: FarashenasaFragmentDrawSignatureBinding, view: View) {
        binder.btnConfirm.isEnabled = false
        binder.signView.clear()
    }

    private fun onSignatureTouch(view: View, event: MotionEvent): Boolean {
        // Refreshed on every touch of the pad. Returning false leaves the event unconsumed, so the
        // pad still receives and draws it.
        binding.btnConfirm.isEnabled = !binding.signView.isEmpty
        return false
    }

    private fun saveSignatureAndNavigate(binder: FarashenasaFragmentDrawSignatureBinding, view: View) {
        // Confirm starts disabled, but this guard still keeps an empty pad from being saved and
        // shows the signatureRequired toast instead.
        if (binding.signView.isEmpty)
            Toast.makeText(requireContext(), Strings.signatureRequired, Toast.LENGTH_SHORT)
                .show()
        else {
            val vm = viewModel()
            val signatureBitmap = binder.signView.signatureBitmap
            val signatureFile = requireContext().signatureFile()
            // Any earlier signature file is removed first, so the uploaded file holds only this
            // drawing.
            if (signatureFile.exists())
                signatureFile.delete()
            signatureFile.createNewFile()
            val bos = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument 0 has no effect on the output.
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            val bytes = bos.toByteArray()
            val fos = FileOutputStream(signatureFile)
            fos.write(bytes)
            fos.flush()
            fos.close()
            // The upload is requested before this screen is left for the upload destination.
            vm.upload(signatureFile, UploadType.Paint)
            navController().navigateTo(UploadDirections.actionGlobalUploadFragment(), poPopTo = true)
        }
    }

    private fun setupListeners() {
        // Stays disabled until a touch finds the pad non-empty.
        binding.btnConfirm.isEnabled = false
        binding.signView.setOnTouchListener { v, event -> onSignatureTouch(v, event) }
        val binder = binding
        binder.btnBack.setOnClickListener { onBackClicked(it) }
        binder.btnClear.setOnClickListener { onClearClicked(binder, it) }
        binder.btnConfirm.setOnClickListener { saveSignatureAndNavigate(binder, it) }
    }
}
