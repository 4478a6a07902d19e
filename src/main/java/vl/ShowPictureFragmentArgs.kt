/*
 * Carries the preview screen's single CameraState argument in and out of a Bundle; toBundle and
 * fromBundle use the same cameraState key, so each reads what the other writes.
 */
package vl

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState

/** The arguments of the picture preview: which capture it shows (cameraState). */
data class ShowPictureFragmentArgs(val cameraState: CameraState) : NavArgs {

    fun toBundle() = Bundle().apply { putSerializable(CAMERA_STATE, cameraState) }

    companion object {
        const val CAMERA_STATE = "cameraState"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowPictureFragmentArgs {
            // Set first so that the Serializable CameraState is read back with this class's own
            // class loader.
            bundle.classLoader = ShowPictureFragmentArgs::class.java.classLoader
            val state = bundle.getSerializable(CAMERA_STATE) as? CameraState
                ?: throw IllegalArgumentException("Argument \"cameraState\" is missing")
            return ShowPictureFragmentArgs(state)
        }
    }
}
