/*
 * Short toast helpers for a fragment, taking either text or a string resource id.
 */
package toast

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * requireContext throws when the fragment is detached.
 */
fun showToast(fragment: Fragment, message: String) {
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun showToastRes(fragment: Fragment, @StringRes message: Int) = showToast(fragment, fragment.getString(message))
