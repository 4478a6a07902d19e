/*
 * Builds a dialog fragment with one OK button that the back key and outside touches don't close.
 * create puts the title, the message and the platform's OK text into the fragment's arguments and
 * sets the click callback. onCreate reads the three texts back, and onCreateDialog builds the
 * AlertDialog from them.
 */
package common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Builds the SDK's one-button message dialogs. The button hands its index (0) to onButtonClick and
 * closes the dialog.
 */
object DialogHelper {

    fun create(
        context: Context,
        title: String,
        message: String,
        onButtonClick: (Int) -> Unit,
    ): DialogFragment = MessageDialogFragment().apply {
        // The texts go in the arguments, which a recreated fragment gets back.
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putString("buttonText", context.getString(android.R.string.ok))
        }
        // The callback lives only in this field, not in the arguments. A fragment the system
        // recreates therefore has a null callback, and its button just closes the dialog.
        this.onButtonClick = onButtonClick
        isCancelable = false
    }

    class MessageDialogFragment : DialogFragment() {
        var title: String? = null
        var message: String? = null
        var buttonText: String? = null
        var onButtonClick: ((Int) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = arguments?.getString("title")
            message = arguments?.getString("message")
            buttonText = arguments?.getString("buttonText")
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke(0) }
                .create()
    }
}
