/*
 * Handles camera callbacks for CameraFragment. A taken picture is written to a capture file,
 * recorded in the fragment's view model and opened in the preview, and a camera error is shown to
 * the user. Both the file chosen and the view-model slot that changes follow the CameraState read
 * from the fragment's arguments.
 */
package camera

import android.os.Bundle
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import feedback.showError
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.verification.ui.CameraFragment
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState
import utils.selfieTempFile
import utils.signatureTempFile
import vl.ShowPictureFragmentArgs

/**
 * Receives the camera's picture on the camera screen: writes it to the capture file of the
 * selfie or the signature, hands it to the check's view model and opens the preview.
 */
class CameraFragmentListener(private val fragment: CameraFragment) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        super.onPictureTaken(result)
        // Callbacks can arrive after the fragment has been detached, and the require calls below
        // would throw then.
        if (!fragment.isAdded) return
        val state = CameraFragmentArgs.fromBundle(fragment.requireArguments()).cameraState
        val context = fragment.requireContext()
        val file = if (state == CameraState.SELFIE) selfieTempFile(context) else signatureTempFile(context)
        file.writeBytes(result.data)
        val viewModel = fragment.viewModel
        if (state == CameraState.SELFIE) {
            // setImageFiles takes both files, so the side that was not just captured is passed
            // back unchanged from the view model.
            viewModel.setImageFiles(file, viewModel.signatureFile)
        } else {
            viewModel.setImageFiles(viewModel.selfieFile, file)
        }
        fragment.captureRequested = false
        // The preview gets the same state, so it knows which of the two capture files it is
        // showing.
        val args: Bundle = ShowPictureFragmentArgs(state).toBundle()
        fragment.navController.navigate(R.id.action_cameraFragment_to_showPictureFragment, args)
    }

    override fun onCameraError(exception: CameraException) {
        super.onCameraError(exception)
        // The isAdded check keeps a late error from reaching a detached fragment.
        if (fragment.isAdded) fragment.showError(R.string.farashenasa_error_camera)
    }
}
