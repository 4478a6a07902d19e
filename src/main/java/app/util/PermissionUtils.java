/*
 * Checks and requests single runtime permissions. Each request method first checks the grant and
 * asks the system only when it is missing. The result arrives in the activity's permission
 * callback under the given requestCode.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public abstract class PermissionUtils {

	public static boolean hasPhoneState(Context context) {
		return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
	}

	public static boolean hasCamera(Context context) {
		return hasPermission(context, Manifest.permission.CAMERA);
	}

	public static boolean hasNotificationPermission(Context context) {
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
		// versions notifications count as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
		}
		return true;
	}

	public static boolean hasContacts(Context context) {
		return hasPermission(context, Manifest.permission.READ_CONTACTS);
	}

	public static boolean hasStorage(Context context) {
		return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public static boolean hasPermission(Context context, String permission) {
		// Only PERMISSION_GRANTED gives true; denied or any other result gives false.
		return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}


	public static void requestPhoneState(Activity activity, int requestCode) {
		if (!hasPhoneState(activity)) {
			// Nothing is requested when the permission is already granted, so the activity gets no
			// callback in that case.
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
		}
	}

	public static void requestCamera(Activity activity, int requestCode) {
		if (!hasCamera(activity)) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
		}
	}

	public static void requestNotifications(Activity activity, int requestCode) {
		// Below API 33 nothing is requested and no callback arrives.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
				!hasNotificationPermission(activity)) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
		}
	}

	public static void requestContacts(Activity activity, int requestCode) {
		if (!hasContacts(activity)) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
		}
	}

	public static void requestStorage(Activity activity, int requestCode) {
		if (!hasStorage(activity)) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
		}
	}

}
