/*
 * Stand-in for the fingerprint dialog library that no registry serves: the callback a
 * FingerprintDialog reports to. Fingerprint hardware is a device the host does not have.
 */
package fingerprint;

public interface FingerprintAuthCallback {
    void onSucceeded();

    void onFailed();

    void onUsePassword();

    void onStatusChanged(String status);

    void onLockout();

    void onCancelled();

    void onError(int errorCode, CharSequence errString);

    void onHelp(int helpCode, CharSequence helpString);

    void onDismiss();

    void onNegativeClick();
}
