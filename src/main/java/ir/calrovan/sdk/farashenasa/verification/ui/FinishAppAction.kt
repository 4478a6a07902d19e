/*
 * Closes every activity in the fragment's task, ignoring its integer argument.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

class FinishAppAction(
    private val fragment: StartFragment
) : (Int) -> Unit {
    override fun invoke(dp: Int) {
        fragment.requireActivity().finishAffinity()
    }
}
