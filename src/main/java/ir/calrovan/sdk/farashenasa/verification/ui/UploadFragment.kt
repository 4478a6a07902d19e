/*
 * Upload screen that clears verification state each time its view is created. It wires its
 * continue button to an action the caller supplies and observes the view model's error and state
 * events. A back callback registered in onCreate lets back presses through unless blockBack is
 * set.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import base.BaseFragment
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentUploadBinding
import utils.autoCleared
import event.EventObserver
import viewmodel.MainStateObserver
import viewmodel.UploadObserver

class UploadFragment : BaseFragment() {

    /**
     * While true, the back callback consumes presses and nothing happens.
     */
    private var blockBack: Boolean = false

    /**
     * When null, clicking continue does nothing.
     */
    var onContinueAction: (() -> Unit)? = null

    private var binding by autoCleared<FarashenasaFragmentUploadBinding>()

    override fun isBackNavigationAllowed() = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because this runs on every view creation, returning to the screen clears blockBack and
        // the view model's verification.
        resetState()
        bindClickListeners()
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(UploadObserver(this)))
        viewModel.stateEvent.observe(viewLifecycleOwner, EventObserver(MainStateObserver(this)))
    }

    fun resetState() {
        blockBack = false
        viewModel.resetVerification()
    }

    fun bindClickListeners() {
        binding.continueButton.setOnClickListener { onContinueAction?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!blockBack) {
                // Disabling first stops onBackPressed from re-entering this callback so other
                // handling runs, and it is re-enabled for later presses.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    enum class UploadAction {
        Retry, End, Continue
    }
}
