/*
 * Exposes each global action of the check's navigation graph as a NavDirections object built from
 * the action's resource id alone, with no arguments; @JvmStatic lets Java callers call them as
 * static methods.
 */
package zg

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.calrovan.sdk.farashenasa.R

/** The global actions of the check's navigation graph. */
object VerificationDirections {
    @JvmStatic
    fun actionGlobalUploadFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_uploadFragment)

    @JvmStatic
    fun actionGlobalSelfieFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_selfieFragment)

    @JvmStatic
    fun actionGlobalSignatureFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signatureFragment)

    @JvmStatic
    fun actionGlobalSendVideoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendVideoFragment)
}
