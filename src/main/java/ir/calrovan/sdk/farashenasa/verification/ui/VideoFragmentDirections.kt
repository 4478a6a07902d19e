/*
 * Builds the single navigation action of the video screen. ActionOnlyNavDirections carries only
 * the action id, with no arguments, and @JvmStatic lets Java call the method without INSTANCE.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.calrovan.sdk.farashenasa.R

/** From the video screen to its play-back. */
object VideoFragmentDirections {
    @JvmStatic
    fun actionVideoFragmentToPlayVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoFragment_to_playVideoFragment)
}
