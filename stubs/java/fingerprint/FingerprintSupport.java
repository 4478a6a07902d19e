/*
 * Stand-in for the fingerprint dialog library that no registry serves: what the device offers.
 * It asks the platform's FingerprintManager, which the host reports as having no hardware.
 */
package fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public final class FingerprintSupport {
    private FingerprintSupport() {
    }

    public static boolean isApi23OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasFingerprintPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
