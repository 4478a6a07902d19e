package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import dialogs.MessageDialog
import ir.calrovan.sdk.farashenasa.core.utils.AutoClearedValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A value that lives as long as the fragment's view; onDestroyed runs when the view goes. */
fun <T : Any> Fragment.autoCleared(onDestroyed: (() -> Unit)? = null) = AutoClearedValue<T>(this, onDestroyed)

@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment, onDestroyed: (() -> Unit)?) = AutoClearedValue<T>(fragment, onDestroyed)

/** Navigates; with poPopTo the current screen leaves the back stack. */
fun NavController.navigateTo(directions: NavDirections, poPopTo: Boolean = false) {
    val current = currentDestination?.id
    val options = if (poPopTo && current != null) NavOptions.Builder().setPopUpTo(current, true).build() else null
    navigate(directions.actionId, directions.arguments, options)
}

@JvmName("navigateWith")
fun navigateTo(navController: NavController, directions: NavDirections, popTo: Boolean) =
    navController.navigateTo(directions, popTo)

/** Navigates only when the current screen has the action (a second tap finds it gone). */
fun safeNavigate(navController: NavController, directions: NavDirections) {
    val destination = navController.currentDestination ?: return
    if (destination.getAction(directions.actionId) != null || navController.graph.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

/** Launches block on dispatcher in this scope. */
fun CoroutineScope.launchOn(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    launch(dispatcher, block = block)

fun launchWithContext(scope: LifecycleCoroutineScope, dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchOn(dispatcher, block)

/** Marks the first view selected and the others not. */
fun selectButton(selected: View, vararg others: View) {
    selected.isSelected = true
    others.forEach { it.isSelected = false }
}

/** A one-button dialog with message. */
fun Fragment.messageDialog(message: String): DialogFragment =
    createMessageDialog(requireContext(), null, message, requireContext().getString(android.R.string.ok))

fun createMessageDialog(context: Context, title: String?, message: String, buttonText: String): MessageDialog =
    MessageDialog.newInstance(title, message, buttonText)

/** A dialog whose button opens the app's settings page, where permissions are granted. */
fun createSettingsDialog(fragment: Fragment, message: String): DialogFragment {
    val context = fragment.requireContext()
    return MessageDialog.newInstance(null, message, context.getString(android.R.string.ok)).apply {
        onButtonClick = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            fragment.startActivity(intent)
        }
    }
}

fun Activity.shouldShowPermissionRationale(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/** Denied with "don't ask again": no rationale may be shown any more. */
fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
    ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED &&
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

fun isAccessibilityEnabled(context: Context): Boolean =
    (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
