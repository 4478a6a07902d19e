/*
 * Runs a four-digit PIN pad that either records a new PIN, entered twice, or checks a typed PIN
 * against a SHA-256 hex hash stored under the "APOS" preference key. The mode comes from the
 * launching intent; each key tap goes through onKeyPressed, which updates the digit buffer,
 * redraws the four digit boxes and, at the fourth digit, moves to confirmation or calls
 * checkEnteredPin. Every successful path ends in returnResult, which sends RESULT_OK with the
 * final mode and, when four digits were typed, their hash. In checking modes a fingerprint prompt
 * can also end the screen through returnResult.
 */
package ir.brireto.cashbox.activities;

import fingerprint.FingerprintAuthCallback;
import fingerprint.FingerprintDialog;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.HashUtils;

import app.network2.PreferenceStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PinCodeActivity extends BaseActivity {
    /**
     * REQUEST_HASHED_PIN starts the two-step set-up and is replaced by
     * REQUEST_HASHED_PIN_CONFIRMATION after the first four digits; the other three modes check the
     * typed PIN against the stored hash.
     */
    public enum PinMode {
        REQUEST_HASHED_PIN,             // get hashed pin from user
        REQUEST_HASHED_PIN_CONFIRMATION, // get confirmation of hashed pin
        AUTHENTICATE,
        AUTHENTICATE_BY_PIN,
        AUTHENTICATE_BY_BIOMETRIC
    }

    private TextView titleView;
    private TextView digit1View;
    private TextView digit2View;
    private TextView digit3View;
    private TextView digit4View;

    /**
     * Changes during set-up, so a completed set-up returns REQUEST_HASHED_PIN_CONFIRMATION in the
     * "mode" extra, not the mode it was launched with.
     */
    private PinMode mode;
    /**
     * Holds the first set-up entry or the PIN being checked; confirmPin is only filled in
     * confirmation mode.
     */
    private String enteredPin = "";
    private String confirmPin = "";

    private void showFingerprintPrompt() {
        // when authenticating with a stored PIN and biometric login enabled,
        // show the fingerprint prompt; a successful scan returns the result
        if ((mode == PinMode.AUTHENTICATE || mode == PinMode.AUTHENTICATE_BY_BIOMETRIC) &&
                PreferenceStore.getInstance().getString("APOS", null) != null &&
                PreferenceStore.getInstance().getBoolean("APOSB", false)) {
            // Only onSucceeded acts, returning without a hashed_pin extra unless four digits were
            // already typed; every other callback leaves the pad open for typing.
            new FingerprintDialog.Builder(getActivityContext())
                    .setTitle("اثر انگشت")
                    .setDescription("لطفاً انگشت خود را روی حسگر اثر انگشت قرار دهید")
                    .setNegativeButtonText("انصراف")
                    .build()
                    .authenticate(new FingerprintAuthCallback() {
                        @Override
                        public void onSucceeded() {
                            returnResult();
                        }

                        @Override
                        public void onUsePassword() {
                        }

                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onStatusChanged(String newStatus) {
                        }

                        @Override
                        public void onLockout() {

                        }

                        @Override
                        public void onCancelled() {
                        }

                        @Override
                        public void onError(int errorCode, CharSequence errString) {

                        }

                        @Override
                        public void onHelp(int helpCode, CharSequence helpString) {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
    }

    /**
     * In confirmation mode the caller has already matched both entries, so this returns at once;
     * otherwise it needs a stored hash and does nothing when "APOS" is missing.
     */
    private void checkEnteredPin() {
        if (mode == PinMode.REQUEST_HASHED_PIN_CONFIRMATION) {
            returnResult();
        } else {
            if (PreferenceStore.getInstance().getString("APOS", null) != null) {
                String hashedPin = HashUtils.sha256Hex(enteredPin);
                if (hashedPin != null &&
                        hashedPin.equals(PreferenceStore.getInstance().getString("APOS", null))) {
                    returnResult();
                } else {
                    // A wrong PIN clears the buffer and sends the internal clear code so the digit
                    // boxes are redrawn empty.
                    AppUtils.showErrorToast(getActivityContext(), getString(StringIds.wrong_pin));
                    enteredPin = "";
                    onKeyPressed(-2);
                }
            }
        }
    }

    /**
     * Always reports RESULT_OK; hashed_pin is added only for exactly four typed digits, so a
     * fingerprint success or the immediate return from onCreate carries only the mode.
     */
    private void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("mode", mode);
        if (enteredPin.length() == 4) resultIntent.putExtra("hashed_pin", HashUtils.sha256Hex(enteredPin));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onKeyPressed(int digit) {
        // digit can be:
        // -2 : clear
        // -1 : delete
        // 0-9: number
        String pin;
        if (mode == PinMode.REQUEST_HASHED_PIN_CONFIRMATION) {
            if (digit == -2) {
                confirmPin = "";
            } else if (digit == -1) {
                // Deleting from an empty buffer keeps it empty, since substring(0, 0) gives "".
                int index = 0;
                if (confirmPin.length() > 0) {
                    index = confirmPin.length()-1;
                }
                confirmPin = confirmPin.substring(0, index);
            } else {
                confirmPin += digit;
            }
            pin = confirmPin;
        } else {
            if (digit == -2) {
                enteredPin = "";
            } else if (digit == -1) {
                int index = 0;
                if (enteredPin.length() > 0) {
                    index = enteredPin.length()-1;
                }
                enteredPin = enteredPin.substring(0, index);
            } else {
                enteredPin += digit;
            }
            pin = enteredPin;
        }
        // The first box becomes INVISIBLE so it still takes space, the others GONE; each character
        // then shows one box, so "73" shows boxes 1 and 2 with 7 and 3.
        digit1View.setVisibility(View.INVISIBLE);
        digit2View.setVisibility(View.GONE);
        digit3View.setVisibility(View.GONE);
        digit4View.setVisibility(View.GONE);
        if (pin.length() > 3) {
            digit4View.setVisibility(View.VISIBLE);
            digit4View.setText(String.valueOf(pin.charAt(3)));
        }
        if (pin.length() > 2) {
            digit3View.setVisibility(View.VISIBLE);
            digit3View.setText(String.valueOf(pin.charAt(2)));
        }
        if (pin.length() > 1) {
            digit2View.setVisibility(View.VISIBLE);
            digit2View.setText(String.valueOf(pin.charAt(1)));
        }
        if (pin.length() > 0) {
            digit1View.setVisibility(View.VISIBLE);
            digit1View.setText(String.valueOf(pin.charAt(0)));
        }
        // After the fourth set-up digit the screen switches to confirmation and retitles; the
        // recursive clear then empties confirmPin and redraws, and stops because an empty
        // confirmation buffer matches no branch.
        if (mode == PinMode.REQUEST_HASHED_PIN && enteredPin.length() == 4) {
            mode = PinMode.REQUEST_HASHED_PIN_CONFIRMATION;
            titleView.setText(getString(StringIds.confirm_pin));
            onKeyPressed(-2); // reset
        } else if (mode == PinMode.REQUEST_HASHED_PIN_CONFIRMATION && confirmPin.length() == 4) {
            if (enteredPin.equals(confirmPin)) {
                checkEnteredPin();
            } else {
                AppUtils.showErrorToast(getActivityContext(), getString(StringIds.pin_mismatch));
                confirmPin = "";
                onKeyPressed(-2);
            }
        } else if (mode != PinMode.REQUEST_HASHED_PIN &&
                mode != PinMode.REQUEST_HASHED_PIN_CONFIRMATION) {
            // Checking modes submit on their own at the fourth digit.
            if (enteredPin.length() == 4) {
                checkEnteredPin();
            }
        }
    }

    /**
     * Digit keys pass their own value and the delete key passes -1; no key sends -2, which only
     * the code itself uses to clear.
     */
    private void bindViews() {
        titleView = findViewById(ResourceIds.pin_title);
        digit1View = findViewById(ResourceIds.pin_digit_1);
        digit2View = findViewById(ResourceIds.pin_digit_2);
        digit3View = findViewById(ResourceIds.pin_digit_3);
        digit4View = findViewById(ResourceIds.pin_digit_4);
        final View _1 = findViewById(ResourceIds.key_1);
        final View _2 = findViewById(ResourceIds.key_2);
        final View _3 = findViewById(ResourceIds.key_3);
        final View _4 = findViewById(ResourceIds.key_4);
        final View _5 = findViewById(ResourceIds.key_5);
        final View _6 = findViewById(ResourceIds.key_6);
        final View _7 = findViewById(ResourceIds.key_7);
        final View _8 = findViewById(ResourceIds.key_8);
        final View _9 = findViewById(ResourceIds.key_9);
        final View _0 = findViewById(ResourceIds.key_0);
        final View del = findViewById(ResourceIds.key_delete);
        _1.setOnClickListener(v -> onKeyPressed(1));
        _2.setOnClickListener(v -> onKeyPressed(2));
        _3.setOnClickListener(v -> onKeyPressed(3));
        _4.setOnClickListener(v -> onKeyPressed(4));
        _5.setOnClickListener(v -> onKeyPressed(5));
        _6.setOnClickListener(v -> onKeyPressed(6));
        _7.setOnClickListener(v -> onKeyPressed(7));
        _8.setOnClickListener(v -> onKeyPressed(8));
        _9.setOnClickListener(v -> onKeyPressed(9));
        _0.setOnClickListener(v -> onKeyPressed(0));
        del.setOnClickListener(v -> onKeyPressed(-1));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pin_pad);
        applyLightStatusBar(this);
        // parse pin mode
        try {
            // valueOf throws on a missing extra or an unknown name, and either case falls back to
            // AUTHENTICATE.
            mode = PinMode.valueOf(getIntent().getStringExtra("mode"));
        } catch (Exception e) {
            // parsing pin mode failed => set as default mode
            mode = PinMode.AUTHENTICATE;
        }
        // bind views to activity using ids in resources
        bindViews();
        // without a stored PIN there is nothing to verify
        if (mode != PinMode.REQUEST_HASHED_PIN) {
            // Outside set-up, with no stored hash, the screen finishes straight away with
            // RESULT_OK; with one, the pad stays open and the fingerprint prompt may also appear.
            if (PreferenceStore.getInstance().getString("APOS", null) != null) {
                showFingerprintPrompt();
            } else {
                returnResult();
            }
        }
    }
}
