/*
 * Previews the captured signature or selfie image, chosen by the cameraState navigation argument,
 * and lets the user upload it or go back and retake it. The file comes from the view model. When
 * the file for the current state is null, the view model's image references and both temp files
 * are cleared instead. Retake clears them and navigates up, and confirm forwards to retake. Upload
 * goes to the global upload destination.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentShowPictureBinding
import java.io.File
import utils.autoCleared
import utils.navigateTo
import utils.selfieTempFile
import utils.signatureTempFile
import vl.ShowPictureFragmentArgs
import zg.VerificationDirections

internal class ShowPictureFragment : BaseFragment() {

    private var binding: FarashenasaFragmentShowPictureBinding by autoCleared()

    private val args: ShowPictureFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentShowPictureBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() = with(binding) {
        // The layout reads cameraState through data binding; showImage's invalidateAll makes the
        // binding pick up this value.
        cameraState = args.cameraState

        btnUpload.setOnClickListener(::onUploadClick)
        btnRetake.setOnClickListener(::onRetakeClick)
        // performClick runs onRetakeClick, so confirm also deletes the temp files and navigates
        // up.
        btnConfirm.setOnClickListener { btnRetake.performClick() }

        // Any other camera state shows no image and deletes nothing.
        if (args.cameraState == CameraState.SIGNATURE) {
            val file = viewModel.signatureFile
            if (file != null)
                showImage(file)
            else deleteTempFiles()
        }

        if (args.cameraState == CameraState.SELFIE) {
            val file = viewModel.selfieFile
            if (file != null)
                showImage(file)
            else deleteTempFiles()
        }
    }

    /**
     * Clears both the selfie and the signature data, whichever state is shown. The exists checks
     * skip missing files, and the delete results are not used.
     */
    private fun deleteTempFiles() = with(binding) {
        viewModel.selfieFile=null
        viewModel.setImageFiles(null, null)

        val signatureFile = signatureTempFile(requireContext())

        if (signatureFile.exists())
            signatureFile.delete()

        val selfieFile = selfieTempFile(requireContext())

        if (selfieFile.exists())
            selfieFile.delete()
    }

    private fun onUploadClick(view: View) {
        navigateTo(navController, VerificationDirections.actionGlobalUploadFragment(), true)
    }

    private fun onRetakeClick(view: View) {
        deleteTempFiles()
        navController.navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun isDialogAllowed() = false

    private fun showImage(file: File) = with(binding) {
        // Re-evaluates every binding expression before the image loads.
        invalidateAll()

        // Both Glide caches are off, so a temp file rewritten at the same path is decoded fresh
        // instead of being served from a cached copy.
        Glide.with(requireContext())
            .load(file)
            .centerCrop()
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imagePreview)
    }
}
