package base

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ir.calrovan.sdk.farashenasa.FaraShenasaActivity
import viewmodel.VerificationViewModel

/**
 * The base of the identity-check screens: the check's view model (one per FaraShenasaActivity,
 * made by the activity's factory), the navigation controller, and what each screen tells the
 * activity (toolbar, back, dialogs).
 */
abstract class BaseFragment : Fragment() {

    val viewModel: VerificationViewModel by activityViewModels {
        (requireActivity() as FaraShenasaActivity).viewModelFactory
    }

    fun viewModel(): VerificationViewModel = viewModel

    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    fun navController(): NavController = navController

    fun findNavController(): NavController = navController

    /** Whether the activity shows its toolbar over this screen. */
    open fun shouldShowToolbar(): Boolean = isToolbarVisible()

    open fun isToolbarVisible(): Boolean = true

    /** Whether the screen shows a back control of its own. */
    open fun shouldShowBack(): Boolean = true

    /** Whether the system back goes back from this screen. */
    open fun isBackNavigationAllowed(): Boolean = false

    /** Whether this screen may show the exit and loading dialogs. */
    open fun isDialogAllowed(): Boolean = false
}
