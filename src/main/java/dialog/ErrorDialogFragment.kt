/*
 * Callers set the public properties and button texts on a new instance and then show it, and
 * onCreateView reads them once to pick and fill one of three layouts. The alert and exit layouts
 * get the title, message and button texts and have their buttons wired. The loading layout is
 * inflated bare. A non-zero backgroundColorRes then tints the root of whichever layout was chosen.
 * The buttons close the dialog through dismissDialog, which callers may also use.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import bindings.DialogManagerAlertBinding
import bindings.DialogManagerLoadingBinding
import bindings.DialogManagerPromptBinding
import dialogmanager.DialogManagerType
import ir.calrovan.sdk.farashenasa.R

/**
 * The SDK's dialog manager: an alert (title, message, close), an exit prompt (title, message, yes
 * and no) or a loading indicator, as dialogManagerType says. Yes and close run
 * onCloseDialogClickListener; no only closes.
 */
class ErrorDialogFragment : DialogFragment() {

    /**
     * This is read only in onCreateView, so it must be set before the dialog is shown; it picks
     * which layout is inflated.
     */
    var dialogManagerType: DialogManagerType = DialogManagerType.ALERT
    var title: String? = null
    var message: String? = null
    @ColorRes
    var backgroundColorRes: Int = 0
    /**
     * The alert's close button and the exit prompt's positive button run this after dismissDialog.
     * The negative button skips it, and when it is null a click only dismisses.
     */
    var onCloseDialogClickListener: (() -> Unit)? = null

    /**
     * When this is null, the alert's close button keeps its layout text, while the exit prompt
     * assigns both button texts as they are.
     */
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null

    fun setPositiveButtonText(text: String) {
        positiveButtonText = text
    }

    fun setNegativeButtonText(text: String) {
        negativeButtonText = text
    }

    fun setCancelableDialog(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** Closes the dialog if it is showing. */
    fun dismissDialog() {
        // The isAdded check makes this a no-op before show or after removal, and the state-loss
        // variant lets it run after the host's state is saved without throwing.
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The when is exhaustive over DialogManagerType, so a new type fails to compile until it
        // gets a branch here.
        val root = when (dialogManagerType) {
            // The loading layout shows no text or buttons, so title, message, button texts and the
            // listener go unused for this type.
            DialogManagerType.LOADING -> DataBindingUtil.inflate<DialogManagerLoadingBinding>(
                inflater, R.layout.farashenasa_dialog_manager_loading, container, false
            ).root
            DialogManagerType.EXIT -> DataBindingUtil.inflate<DialogManagerPromptBinding>(
                inflater, R.layout.farashenasa_dialog_manager_prompt, container, false
            ).apply {
                tvTitle.text = title
                tvMessage.text = message
                btnPositive.text = positiveButtonText
                btnNegative.text = negativeButtonText
                btnPositive.setOnClickListener {
                    dismissDialog()
                    onCloseDialogClickListener?.invoke()
                }
                btnNegative.setOnClickListener { dismissDialog() }
            }.root
            DialogManagerType.ALERT -> DataBindingUtil.inflate<DialogManagerAlertBinding>(
                inflater, R.layout.farashenasa_dialog_manager_alert, container, false
            ).apply {
                tvTitle.text = title
                tvMessage.text = message
                positiveButtonText?.let { btnClose.text = it }
                btnClose.setOnClickListener {
                    dismissDialog()
                    onCloseDialogClickListener?.invoke()
                }
            }.root
        }
        // Zero, the default, is not a valid resource id, so it means the layout's own background
        // is kept.
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorRes))
        }
        return root
    }
}
