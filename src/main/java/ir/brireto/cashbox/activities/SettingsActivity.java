/*
 * Builds the settings screen, where most options pair a row with a switch. A tap on the row flips
 * the switch and then runs the switch's click handler, so both paths share one handler. The pin,
 * theme, notification-sound and fingerprint choices live in PreferenceStore. Pin changes pass
 * through the pin code screen, whose result arrives in onActivityResult, and fingerprint changes
 * pass through a prompt reported to FingerprintCallback. Two-factor changes open an
 * OtpVerificationFragment in a bottom sheet. While twoFactorFragment is non-null, two-factor taps
 * are ignored and back closes the sheet.
 */
package ir.brireto.cashbox.activities;

import fingerprint.FingerprintDialog;
import fingerprint.FingerprintSupport;

import bottomsheet.BottomSheetBehavior2;
import bottomsheet.BottomSheetBuilder;

import verification.OtpVerificationFragment;

import app.res.ArrayIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.dialog.MessageDialog2;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.ViewDimens;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import ir.brireto.cashbox.MyApp;

public class SettingsActivity extends BaseActivity {
    private ViewGroup tokenRow;
    private ViewGroup twoFactorRow;
    private SwitchCompat twoFactorSwitch;
    private View container;
    private BottomSheetBehavior2 loader;
    /**
     * Non-null from the moment the sheet opens until its delayed removal runs, and checked as the
     * guard against opening it twice.
     */
    private OtpVerificationFragment twoFactorFragment;
    private ViewGroup pinRow;
    private SwitchCompat pinSwitch;
    private ViewGroup notificationRow;
    private SwitchCompat notificationSwitch;
    private ViewGroup fingerprintRow;
    /**
     * Package-private so FingerprintCallback can read and flip it.
     */
    SwitchCompat fingerprintSwitch;
    private ViewGroup themeRow;
    private AppCompatSpinner themeSpinner;

    /**
     * Every view is looked up before the setup methods run. setupPin also configures the
     * fingerprint row and switch, so those have to be found first. The loader wraps the container
     * as a bottom sheet that starts hidden.
     */
    private void setupViews() {
        container = findViewById(ResourceIds.container);
        tokenRow = findViewById(ResourceIds.tokenRow);
        twoFactorRow = findViewById(ResourceIds.twoFactorRow);
        twoFactorSwitch = findViewById(ResourceIds.twoFactorSwitch);
        container.setVisibility(View.VISIBLE);
        loader = new BottomSheetBuilder(container)
                .setStartState(BottomSheetBehavior2.BottomSheetState.HIDDEN)
                .setStartGravity(80)
                .build();
        pinRow = findViewById(ResourceIds.pinRow);
        pinSwitch = findViewById(ResourceIds.pinSwitch);
        notificationRow = findViewById(ResourceIds.notificationRow);
        notificationSwitch = findViewById(ResourceIds.notificationSwitch);
        fingerprintRow = findViewById(ResourceIds.fingerprintRow);
        fingerprintSwitch = findViewById(ResourceIds.fingerprintSwitch);
        themeRow = findViewById(ResourceIds.themeRow);
        themeSpinner = findViewById(ResourceIds.themeSpinner);
        setupToken();
        setupTwoFactor();
        setupPin();
        setupNotifications();
        setupHelp();
        setupTheme();
    }

    private void setupTwoFactor() {
        twoFactorRow.setOnClickListener(v -> {
            if (twoFactorFragment != null) return;
            twoFactorSwitch.setChecked(!twoFactorSwitch.isChecked());
            twoFactorSwitch.callOnClick();
        });

        // setChecked does not fire the click listener, so only a user tap starts a change.
        twoFactorSwitch.setChecked(
                ModelManager.getInstance().getUser().isAuthType2FA()
        );
        twoFactorSwitch.setOnClickListener(v -> {
            if (twoFactorFragment != null) return;
            // The switch already shows the requested state, and that state is passed on.
            toggleTwoFactor(twoFactorSwitch.isChecked());
        });
    }

    private void setupTheme() {
        // Below Android 10 the row is hidden and no listener is installed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            themeRow.setVisibility(View.GONE);
            return;
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this.getActivityContext(),
                LayoutIds.spinnerItem,
                getResources().getStringArray(ArrayIds.themeModes)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Drop-down entries get 8 dp of padding at the sides and 4 dp at top and bottom,
                // with centred text. The cast expects the item layout's root to be a TextView.
                view.setPadding(ViewDimens.dpToPx(8.0F),
                        ViewDimens.dpToPx(4.0F),
                        ViewDimens.dpToPx(8.0F),
                        ViewDimens.dpToPx(4.0F));

                TextView textView = (TextView) view;
                textView.setGravity(Gravity.CENTER);

                return view;
            }
        };
        themeSpinner.setAdapter(arrayAdapter);
        themeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PreferenceStore.getInstance().putInt("DM", position);

                // Position 1 forces light mode, 2 forces dark mode, anything else follows the system.
                int mode = -1;
                if (position == 1) mode = AppCompatDelegate.MODE_NIGHT_NO;
                else if (position == 2) mode = AppCompatDelegate.MODE_NIGHT_YES;

                AppCompatDelegate.setDefaultNightMode(mode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Restores the stored position, or 1 (light) when nothing is saved.
        themeSpinner.setSelection(PreferenceStore.getInstance().getInt("DM", 1));
    }

    private void setupNotifications() {
        notificationRow.setOnClickListener(v -> {
            notificationSwitch.setChecked(!notificationSwitch.isChecked());
            notificationSwitch.callOnClick();
        });

        notificationSwitch.setOnClickListener(v -> {
            if (notificationSwitch.isChecked()) PreferenceStore.getInstance().putBoolean("NOTIFSOUND", true);
            else PreferenceStore.getInstance().putBoolean("NOTIFSOUND", false);
        });

        // The sound defaults to on when nothing is stored.
        notificationSwitch.setChecked(PreferenceStore.getInstance().getBoolean("NOTIFSOUND", true));
    }

    private void setupPin() {
        pinRow.setOnClickListener(v -> {
            pinSwitch.setChecked(!pinSwitch.isChecked());
            pinSwitch.callOnClick();
        });

        // Checking the switch opens the pin screen to create a pin, and unchecking it opens the
        // same screen to authenticate first.
        pinSwitch.setOnClickListener(v -> {
            if (pinSwitch.isChecked()) IntentNavigator.openPinCode(getActivityContext(), PinCodeActivity.PinMode.REQUEST_HASHED_PIN);
            else IntentNavigator.openPinCode(getActivityContext(), PinCodeActivity.PinMode.AUTHENTICATE_BY_PIN);
        });

        // A pin counts as set whenever "APOS" holds any non-null string.
        pinSwitch.setChecked(PreferenceStore.getInstance().getString("APOS", null) != null);

        // The fingerprint option only becomes usable once a pin is set.
        if (pinSwitch.isChecked()) {
            fingerprintRow.setBackgroundResource(DrawableIds.rowEnabledBackground);
            fingerprintSwitch.setEnabled(true);
        } else {
            fingerprintRow.setBackgroundResource(DrawableIds.rowDisabledBackground);
            fingerprintSwitch.setEnabled(false);
        }

        fingerprintRow.setOnClickListener(v -> {
            if (fingerprintSwitch.isEnabled()) {
                fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                fingerprintSwitch.callOnClick();
            }
        });

        // Each tap, with the switch already flipped, starts a new prompt. FingerprintCallback then
        // saves the new state or flips the switch back.
        fingerprintSwitch.setOnClickListener(v -> new FingerprintDialog.Builder(getActivityContext())
                .setTitle("\u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a")
                .setDescription("\u0644\u0637\u0641\u0627\u064b \u0627\u0646\u06af\u0634\u062a \u062e\u0648\u062f \u0631\u0627 \u0631\u0648\u06cc \u062d\u0633\u06af\u0631 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u0642\u0631\u0627\u0631 \u062f\u0647\u06cc\u062f")
                .setNegativeButtonText("\u0627\u0646\u0635\u0631\u0627\u0641")
                .build()
                .authenticate(new FingerprintCallback(this)));

        fingerprintSwitch.setChecked(PreferenceStore.getInstance().getBoolean("APOSB", false));

        // The row shows only when fingerprints are enrolled, permission is granted and the device
        // runs API 23 or above, and any exception from these checks hides it too. This sets only
        // visibility; the enabled state comes from the pin check above.
        try {
            if (!FingerprintSupport.hasEnrolledFingerprints(getActivityContext()) ||
                    !FingerprintSupport.hasFingerprintPermission(getActivityContext()) ||
                    !FingerprintSupport.isApi23OrAbove()) {
                fingerprintRow.setVisibility(View.GONE);
            } else {
                fingerprintRow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            fingerprintRow.setVisibility(View.GONE);
        }
    }

    private void setupToken() {
        // Only premium users see the token row, and a tap copies the stored user's token to the
        // clipboard.
        if (MyApp.isPremium()) {
            tokenRow.setVisibility(View.VISIBLE);

            tokenRow.setOnClickListener(v -> {
                IntentNavigator.copyToClipboard(this.getActivityContext(), ModelManager.getInstance().getUser().getToken());
                AppUtils.showSuccessToast(this.getActivityContext(), this.getString(ResourceIds2.tokenCopied));
            });
        } else {
            tokenRow.setVisibility(View.GONE);
        }
    }

    private void setupHelp() {
        this.findViewById(ResourceIds.helpRow).setOnClickListener(v -> {
            IntentNavigator.openNotificationSettings(getActivityContext(), null, null, "settings");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the pin code screen; the pin switch is reverted unless the pin was set or removed.
        if (requestCode == 10048) {
            if (resultCode == RESULT_OK && data != null) {
                PinCodeActivity.PinMode pinMode = (PinCodeActivity.PinMode) data.getSerializableExtra("mode");
                String pin = data.getStringExtra("hashed_pin");

                // Example: switching on and confirming returns REQUEST_HASHED_PIN_CONFIRMATION,
                // and the hashed pin is stored under "APOS" and fingerprint is unlocked. Switching
                // off and authenticating returns a pin with the switch unchecked, so the next
                // branch runs and clears the fingerprint flag as well.
                if (pinSwitch.isChecked() && pinMode == PinCodeActivity.PinMode.REQUEST_HASHED_PIN_CONFIRMATION) {
                    PreferenceStore.getInstance().putString("APOS", pin);
                    fingerprintRow.setBackgroundResource(DrawableIds.rowEnabledBackground);
                    fingerprintSwitch.setEnabled(true);
                } else if (pin != null) {
                    PreferenceStore.getInstance().putString("APOS", null);
                    PreferenceStore.getInstance().putBoolean("APOSB", false);
                    fingerprintSwitch.setChecked(false);
                    fingerprintRow.setBackgroundResource(DrawableIds.rowDisabledBackground);
                    fingerprintSwitch.setEnabled(false);
                } else {
                    // An OK result with no pin changes nothing, so the switch flips back.
                    pinSwitch.setChecked(!pinSwitch.isChecked());
                }
            } else {
                pinSwitch.setChecked(!pinSwitch.isChecked());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activitySettings);

        applyLightStatusBar(this);

        // backCallback is a field initialiser, so it already exists when onCreate registers it.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setupViews();
    }

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // While the sheet is open, back cancels it and flips the switch back to where it was
            // before the tap.
            if (twoFactorFragment != null) {
                twoFactorSwitch.toggle();
                closeTwoFactorFragment();
            } else {
                finish();
            }
        }
    };

    /**
     * Hides the sheet and keyboard at once but removes the fragment only after 200 ms.
     * twoFactorFragment stays non-null until then, so two-factor taps are still ignored during
     * that time. It must only be called while twoFactorFragment is set.
     */
    public void closeTwoFactorFragment() {
        twoFactorFragment.resetInput();

        if (loader.isVisible()) loader.hide();

        SettingsActivity activity = this;
        new Handler().postDelayed(() -> {
            getSupportFragmentManager().beginTransaction()
                    .remove(activity.twoFactorFragment)
                    .commit();
            activity.twoFactorFragment = null;
        }, 200L);
        KeyboardUtils.hideKeyboard(container);
    }

    public void toggleTwoFactor(boolean check) {
        // Two-factor authentication needs an e-mail address, so send the user to the profile first.
        if (check && TextUtils.isEmpty(ModelManager.getInstance().getUser().getEmail())) {
            twoFactorSwitch.toggle();
            MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
            messageDialog.show();
            messageDialog.setMessageText(this.getString(ResourceIds2.emailRequired));
            messageDialog.setActionText(this.getString(ResourceIds2.completeProfile));

            SettingsActivity activity = this;

            messageDialog.setActionClickListener(v1 -> {
                IntentNavigator.openProfile(activity.getActivityContext());

                messageDialog.dismiss();
            });

            return;
        }

        // The fragment receives the requested state, is added to the container and is revealed
        // through the loader sheet.
        twoFactorFragment = new OtpVerificationFragment(check);
        getSupportFragmentManager().beginTransaction()
                .add(container.getId(), twoFactorFragment)
                .commit();

        loader.show();

        SettingsActivity activity = this;

        // Leaving the fragment closes the sheet and flips the switch back.
        twoFactorFragment.setBackClickListener(v -> {
            activity.closeTwoFactorFragment();
            activity.twoFactorSwitch.toggle();
        });

        twoFactorFragment.setCallback(result -> {
            // The result reads as whether the change went through: the switch ends at check when
            // it is true and at the opposite otherwise. Example: turning off (check false) with a
            // false result leaves the switch on.
            twoFactorSwitch.setChecked(check == (Boolean) result);
            closeTwoFactorFragment();
        });
    }
}
