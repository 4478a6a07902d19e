package feedback

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Tells the user of a failure on this screen. */
fun Fragment.showError(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.showError(@StringRes message: Int) = showError(getString(message))
