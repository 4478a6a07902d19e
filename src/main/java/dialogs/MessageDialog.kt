/*
 * newInstance stores the three texts in the fragment's arguments, and onCreateDialog reads them
 * back into an AlertDialog each time the dialog is built.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message with one button, which runs onButtonClick and closes the dialog. */
class MessageDialog : DialogFragment() {

    /**
     * This runs from the positive button. AlertDialog closes itself after a button click, so the
     * callback need not dismiss.
     */
    var onButtonClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws IllegalStateException when the fragment was made without arguments, that is,
        // not through newInstance.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(BUTTON)) { _, _ -> onButtonClick?.invoke() }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"

        fun newInstance(title: String?, message: String, button: String) = MessageDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(BUTTON, button)
            }
        }
    }
}
