/*
 * Entry screen of the verification flow that checks the device before anything else runs. Once the
 * view exists, it observes the shared view model's state and error events. An odd device status
 * code leads to an error dialog whose button closes the whole task. Otherwise a configured
 * security client starts its device checks with a callback that holds this fragment and a lambda
 * that starts the view model's app checks. onAttach must inject dependencies first, because the
 * dialog path needs dispatchers.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import ir.calrovan.sdk.farashenasa.FaraShenasaActivity
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentStartBinding
import javax.inject.Inject
import common.AppDispatchers
import common.DialogHelper
import utils.autoCleared
import utils.launchOn
import security.DeviceChecker
import security.SecurityClient
import security.SecurityConfig
import event.EventObserver
import viewmodel.DeviceCheckCallback
import viewmodel.ErrorObserver
import viewmodel.MainStateObserver
import resources.R

class StartFragment : BaseFragment() {

    private var binding by autoCleared<FarashenasaFragmentStartBinding>()

    @Inject
    lateinit var dispatchers: AppDispatchers

    override fun onAttach(context: Context) {
        // The cast requires the host to be a FaraShenasaActivity, and injecting here sets
        // dispatchers before onViewCreated can reach the dialog.
        super.onAttach(context)
        (requireActivity() as FaraShenasaActivity).component.inject(this)
    }

    override fun isBackNavigationAllowed() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.stateEvent.observe(viewLifecycleOwner, EventObserver(MainStateObserver(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorObserver(this)))

        // Creating the lambda does not start the app checks; they run only when something invokes
        // it.
        val startChecks = {
            viewModel.startAppChecks()
        }
        // An odd status code marks the device as unsupported
        if (DeviceChecker(requireContext()).statusCode().toInt() % 2 != 0) {
            // Example: a status code of 3 gives 3 % 2 = 1, so this branch runs and the security
            // client is never initialised.
            showEmulatorDetectionErrorDialog()
        } else {
            SecurityClient
                .init(requireContext(), SecurityConfig())
                .apply {
                    // All three flags are set on the initialised instance before startDeviceChecks
                    // is called on it.
                    detectSopsPiracy = true
                    startDebugger = true
                    startEmulatorDetection = true
                }
                .startDeviceChecks(DeviceCheckCallback(this, startChecks))
        }
    }

    fun showEmulatorDetectionErrorDialog() {
        // The dialog is shown through lifecycleScope on dispatchers.main, which needs the
        // injection done in onAttach.
        lifecycleScope.launchOn(dispatchers.main) {
            DialogHelper.create(
                requireContext(),
                title = getString(R.string.msg_general_error_title),
                message = getString(R.string.msg_invalid_device),
                onButtonClick = FinishAppAction(this@StartFragment)
            ).show(childFragmentManager, "invalid_second_bank")
        }
    }
}
