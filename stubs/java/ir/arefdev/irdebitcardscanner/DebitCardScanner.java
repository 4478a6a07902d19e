/*
 * Stand-in for ir.arefdev.irdebitcardscanner.DebitCardScanner (IR debit card scanner), which no
 * registry serves. The real one opens a camera screen that reads the card number with a model.
 * Here start() asks for a scan with an intent (action ACTION_SCAN) under REQUEST_CODE, and the
 * result is whatever the answering side hands back: an intent whose EXTRA_SCAN_RESULT holds a
 * ScanResult (a test answers the request with resultIntent(cardNumber)).
 */
package ir.arefdev.irdebitcardscanner;

import android.app.Activity;
import android.content.Intent;

public final class DebitCardScanner {

    public static final String ACTION_SCAN = "ir.arefdev.irdebitcardscanner.SCAN";
    public static final String EXTRA_SCAN_RESULT = "ir.arefdev.irdebitcardscanner.SCAN_RESULT";
    public static final int REQUEST_CODE = 51234;

    private DebitCardScanner() {
    }

    /** Asks for a scan; the answer comes to the activity's onActivityResult under REQUEST_CODE. */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SCAN), REQUEST_CODE);
    }

    public static boolean isScanRequest(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    /** The scan carried by a result intent, or null when it carries none. */
    public static ScanResult parseResult(Intent data) {
        if (data == null) return null;
        Object result = data.getSerializableExtra(EXTRA_SCAN_RESULT);
        return result instanceof ScanResult ? (ScanResult) result : null;
    }

    /** The result intent of a scan that read the given card number. */
    public static Intent resultIntent(String cardNumber) {
        return new Intent().putExtra(EXTRA_SCAN_RESULT, new ScanResult(cardNumber));
    }
}
