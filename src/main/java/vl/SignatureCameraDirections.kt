package vl

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState

/** From the signature screen to the camera, to photograph the signature. */
data class SignatureCameraDirections(val cameraState: CameraState) : NavDirections {
    override fun getActionId() = R.id.action_signatureFragment_to_cameraFragment
    override fun getArguments() = Bundle().apply { putSerializable("cameraState", cameraState) }
}
