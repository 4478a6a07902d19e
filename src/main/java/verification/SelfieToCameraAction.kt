/*
 * NavDirections for the selfie-to-camera action, carrying the camera state as a serializable
 * argument.
 */
package verification

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState

/** From the selfie screen to the camera. */
data class SelfieToCameraAction(val cameraState: CameraState) : NavDirections {
    override fun getActionId() = R.id.action_selfieFragment_to_cameraFragment
    /**
     * The camera screen reads the state back under the key cameraState.
     */
    override fun getArguments() = Bundle().apply { putSerializable("cameraState", cameraState) }
}
