/*
 * Hosts the verification flow. It inflates its layout by hand, injects dependencies from a lazily
 * built component, and seeds a VerificationViewModel from the launch intent, while a
 * NavHostFragment drives the screens. Static companion fields carry the listener and footer set by
 * the launcher. finishWithResult reports to that listener, clears it and the global base URL, then
 * finishes. Both back and the toolbar button leave through requestExit, and back inside the flow
 * also rewinds the view model's step stack.
 */
package ir.calrovan.sdk.farashenasa

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import config.ApiConfig
import databinding.FarashenasaBinding
import di.ComponentAccessor
import di.ComponentFactory
import dialog.ErrorDialogFragment
import dialogmanager.DialogManagerType

import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel
import ir.calrovan.sdk.farashenasa.verification.ui.MessageModel
import ir.calrovan.sdk.farashenasa.verification.ui.models.FooterNoteInfo

import javax.inject.Inject
import dagger.internal.Preconditions
import locale.LocaleHelper
import steps.Step as StepFragment
import viewmodel.VerificationViewModel

class FaraShenasaActivity : AppCompatActivity() {

    /**
     * Static state shared by every instance; Farashenasa.start fills the listener and footer
     * before launching, so they outlive a single activity.
     */
    companion object {
        var authStateListener: AuthStateListener? = null
        var footerNoteInfo: FooterNoteInfo? = null

        /**
         * Read by finishWithResult to pick the callback; while still null, the failure path with a
         * default message runs.
         */
        var resultState: ResultState? = null

    }

    private lateinit var binding: FarashenasaBinding
    private lateinit var navController: NavController
    private var dialog: ErrorDialogFragment? = null

    @Suppress("LateinitUsage")
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda reads viewModelFactory only when the view model is first requested, so
     * injection must run before any use of viewModel.
     */
    private val viewModelLazy = ViewModelLazy(VerificationViewModel::class, ViewModelStoreProvider(this)) { viewModelFactory }
    private val viewModel by viewModelLazy
    val component: ComponentAccessor get() = componentLazy.value as ComponentAccessor
    private val componentLazy = lazy {
        (Preconditions.checkNotNull(this) as Context).run {
            Preconditions.checkBuilderRequirement(this, Context::class.java)
            ComponentFactory(this)
        }
    }

    /**
     * SUCCESS calls onSuccess with data or a default "successful" message, and FAILURE passes data
     * through even when null. Any other value, including null, calls onFailure with data or a
     * default "Failure" message. The listener and ApiConfig.baseUrl are then cleared, so a later
     * launch needs both set again.
     */
    fun finishWithResult(
        data: FinalResultModel?
    ) {
        when (resultState) {
            ResultState.SUCCESS -> authStateListener?.onSuccess(applicationContext, data ?: FinalResultModel(MessageModel("successful")))
            ResultState.FAILURE -> authStateListener?.onFailure(applicationContext, data)
            else -> authStateListener?.onFailure(applicationContext, data ?: FinalResultModel(MessageModel("Failure")))
        }
        authStateListener = null
        ApiConfig.baseUrl = null
        finish()
    }

    fun requestExit(
        result: FinalResultModel?,
        shouldRequestUserConfirm: Boolean
    ) {
        // Dismissing first means a repeated request replaces the open dialog instead of stacking a
        // second one.
        dialog?.dismissDialog()
        if (shouldRequestUserConfirm) {
            val title = getString(R.string.label_info)
            val message = getString(R.string.label_exit)
            val positiveButtonText = getString(R.string.label_action_yes_exit_dialog)
            val negativeButtonText = getString(R.string.label_action_no_exit_dialog)
            dialog = ErrorDialogFragment()
                .apply {
                    isCancelable = true
                    dialogManagerType = DialogManagerType.EXIT
                    this.message = message
                    this.title = title
                    setPositiveButtonText(positiveButtonText)
                    setNegativeButtonText(negativeButtonText)
                    backgroundColorRes = R.color.exit_dialog_background
                    // When this listener fires, the activity finishes with the result the caller
                    // passed.
                    onCloseDialogClickListener = { finishWithResult(result) }
                    show(supportFragmentManager, "exit")
                }
        } else {
            finishWithResult(result)
        }
    }

    override fun onBackPressed() {
        // If no fragment sits in the nav host container, back does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        fragment?.apply {
            // True only when the screen on top is a step, so only steps rewind the view model's
            // stack.
            val canWeGo = childFragmentManager.primaryNavigationFragment is StepFragment
            // When there is no previous back stack entry, back asks the user to confirm exit instead of navigating back.
            if (navController.previousBackStackEntry == null) {
                requestExit(null, true)
            } else {
                if (canWeGo) {
                    // Steps back in the view model's stack
                    val stack = viewModel.stepStack
                    // For example, position 2 becomes 1; position 0 gives -1, which is stored but
                    // never used as an index.
                    val index = stack.position - 1
                    stack.position = index
                    if (index >= 0) stack.entries[index]
                }
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The true flag makes the callbacks recursive, so fragments inside the NavHostFragment's
        // child manager also set the toolbar's visibility.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    if (f !is BaseFragment) return
                    binding.tbFarsahenasaActivity.run {
                        when (f.shouldShowToolbar()) {
                            true -> visibility = View.VISIBLE
                            else -> visibility = View.GONE
                        }
                    }
                }
            },
            true
        )

        val view = layoutInflater.inflate(R.layout.activity_farashenasa, null, false)

        // A layout without the nav host or toolbar fails at once, with the resource name in the
        // message.
        view.findViewById<FragmentContainerView>(R.id.nav_host_fragment) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.nav_host_fragment)}"
        )

        val toolbar = view.findViewById<MaterialToolbar>(R.id.tb_farsahenasa_activity)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tb_farsahenasa_activity)}")

        // The root view must be a ConstraintLayout, or this cast throws.
        this.binding = FarashenasaBinding(view as ConstraintLayout, toolbar)
        setContentView(view)

        // Inject dependencies
        (componentLazy.value as ComponentAccessor).inject(this)

        // Setup ViewModel
        viewModel.apply {
            // Reaching viewModel works here only because injection just ran. A missing uniqueKey
            // extra becomes an empty string, and an empty additionalInfo becomes null.
            uniqueKey = intent.extras?.getString("uniqueKey") ?: ""
            additionalInfo = intent.extras?.getString("additionalInfo")?.takeIf { it.isNotEmpty() }
            // Only a fresh launch resets; a recreation with a saved bundle keeps the progress held
            // by the view model.
            if (savedInstanceState == null) resetState()
        }

        setupNavigation()
        // Fetched after setContentView so the NavHostFragment exists; onBackPressed relies on it.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private fun setupNavigation() = binding.tbFarsahenasaActivity.setNavigationOnClickListener { requestExit(null, true) }

    override fun attachBaseContext(newBase: Context) =
        super.attachBaseContext(LocaleHelper.wrap(newBase))

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
        LocaleHelper.run {
            wrap(context)
            super.onCreateView(name, context, attrs)
        }

    override fun onDestroy() {
        // Reset only when truly finishing, so a destroy caused by a configuration change keeps the
        // flow's state.
        if (isFinishing) viewModel.resetState()
        super.onDestroy()
    }
}
