/*
 * Receives the outcome of the fingerprint prompt that SettingsActivity starts from its fingerprint
 * switch. By then the switch already shows the state the user asked for. A success stores that
 * state under "APOSB" in PreferenceStore, and the other closing outcomes flip the switch back to
 * where it was.
 */
package ir.brireto.cashbox.activities;

import app.network2.PreferenceStore;

import fingerprint.FingerprintAuthCallback;

// Every outcome except a success, a failed scan, a help hint or a status update reverts the fingerprint switch.
class FingerprintCallback implements FingerprintAuthCallback {
    /**
     * Kept so each callback can read and flip the activity's package-private fingerprintSwitch.
     */
    final SettingsActivity activity;

    FingerprintCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onError(int errCode, CharSequence errString) {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onSucceeded() {
        PreferenceStore.getInstance().putBoolean("APOSB", activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onLockout() {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onFailed() { }

    @Override
    public void onUsePassword() {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onStatusChanged(String status) { }

    @Override
    public void onNegativeClick() {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onDismiss() {
        activity.fingerprintSwitch.setChecked(!activity.fingerprintSwitch.isChecked());
    }

    @Override
    public void onHelp(int helpMsgId, CharSequence helpString) { }
}
