/*
 * Verifies a one-time code for the phone number passed in the "EUN" extra, then sends the user on
 * according to the server's reply. onCreate binds the layout, registers the double-press back
 * handler, wires the views and starts a two-minute ResendTimer, which later lets the user call
 * requestOtp. Typing four or more characters starts a silent automatic verifyOtp; the confirm
 * button starts a manual one that shows loading and error feedback. The verifying flag blocks a
 * second request until a failure clears it. A reply beginning with "2fa " opens TwoFACheckActivity
 * with the rest as its token; any other reply is saved as the login token, then syncDevice loads
 * account data before StartProfileActivity opens.
 */
package ir.brireto.cashbox.activities;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianTextHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import api2.CashboxApi2;
import api2.ApiClient;

import analytics.Analytics;



import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.databinding.OtpVerifyBinding;

import ir.brireto.cashbox.models.Client;

import java.util.ArrayList;
import java.util.Map;

public class OtpCheckActivity extends BaseActivity {

    /**
     * Package-visible so ResendTimer can update timerText through it.
     */
    OtpVerifyBinding binding;

    /**
     * Read from the "EUN" extra in setupViews. It is sent with every verify and resend request and
     * passed on to LoginActivity and TwoFACheckActivity.
     */
    private String phoneNumber;

    /**
     * Holds the time of the last back press that showed the toast. It starts at 0, so the first
     * press always shows the toast instead of leaving.
     */
    private long lastSendTime;

    // a second back press within two seconds leaves the screen
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Example: a press at 10000 ms stores 10000. A press at 11500 satisfies 12000 > 11500
            // and goes home. A press at 12500 shows the toast again and restarts the window.
            if (lastSendTime + 2000 > System.currentTimeMillis()) {
                IntentNavigator.goHome(getActivityContext());
            } else {
                AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.press_back_again));
                lastSendTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Set just before the server call and cleared only in onFailure. After a successful verify,
     * further edits or taps send nothing while the screen navigates away.
     */
    private boolean verifying = false;

    /**
     * Hides the error title and restores the normal line colour. Used when the input falls under
     * four characters and when verification succeeds.
     */
    private void resetInputStyle() {
        binding.titleText.setVisibility(View.GONE);
        binding.otpInput.setItemBackgroundColor(ContextCompat.getColor(getActivityContext(), ResourceIds2.screen_background));
        binding.otpInput.setLineColor(ContextCompat.getColor(getActivityContext(), ResourceIds2.otp_line_normal));
    }

    private void setConfirmEnabled(boolean enabled) {
        binding.logoStart.setClickable(enabled);
        binding.logoStart.setEnabled(enabled);
        binding.logoStart.setBackground(ContextCompat.getDrawable(getActivityContext(), enabled ? DrawableIds.bg_button_enabled : DrawableIds.bg_button_disabled));
    }

    /**
     * Only makes the title visible and colours the lines; callers set the title text themselves.
     */
    private void showErrorState() {
        binding.titleText.setVisibility(View.VISIBLE);
        binding.otpInput.setItemBackgroundColor(ContextCompat.getColor(getActivityContext(), ResourceIds2.screen_background));
        binding.otpInput.setLineColor(ContextCompat.getColor(getActivityContext(), ResourceIds2.otp_line_error));
    }

    /**
     * Swaps the confirm button for the progress view; hideLoading reverses it.
     */
    private void showLoading() {
        binding.verifyProgress.setVisibility(View.VISIBLE);
        binding.logoStart.setVisibility(View.GONE);
    }

    private void setupViews() {
        // Confirm starts disabled and is enabled by the text watcher once four characters are
        // present.
        setConfirmEnabled(false);

        phoneNumber = getIntent().getStringExtra("EUN");
        binding.hintText.setText(getString(StringIds.otp_sent_to, PersianTextHelper.toLocalPhone(phoneNumber)));

        binding.logoStart.setOnClickListener(v -> {
            Analytics.getInstance().logAction("confirmation", "Entrance");
            // A manual confirm with an empty field shows the required-code message instead of
            // calling the server.
            if (binding.otpInput.length() == 0) {
                showErrorState();
                binding.titleText.setText(StringIds.otp_code_required);
                return;
            }
            verifyOtp(false);
        });

        binding.logoEnd.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("OTP_CHANGE_NUMBER");
            Analytics.getInstance().logAction("change_number", "Entrance");
            openLogin();
        });

        binding.otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At four or more characters the code is checked at once. Example: typing "1234"
                // fires verifyOtp(true). Extra characters after that are dropped by the verifying
                // guard while a request is pending. A null Editable is treated like a complete
                // code.
                if (s == null || s.length() >= 4) {
                    setConfirmEnabled(true);
                    verifyOtp(true);
                    return;
                }
                // Under four characters, e.g. after deleting back to "123", any error styling is
                // cleared and confirm is disabled again.
                resetInputStyle();
                setConfirmEnabled(false);
            }
        });
    }

    /**
     * Passes the phone number back so the login screen can start from it. finish removes this
     * screen from the back stack.
     */
    private void openLogin() {
        Intent i = new Intent(getActivityContext(), LoginActivity.class);
        i.putExtra("EUN", phoneNumber);
        startActivity(i);
        finish();
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12". ResendTimer uses it for both minutes and
     * seconds.
     */
    final String padTime(long minute) {
        return minute < 10 ? "0" + minute : String.valueOf(minute);
    }

    private void hideLoading() {
        binding.verifyProgress.setVisibility(View.GONE);
        binding.logoStart.setVisibility(View.VISIBLE);
    }

    /**
     * 120000 ms in total with a tick every 1000 ms. It runs on create and again after each
     * successful resend.
     */
    private void startCountdown() {
        new ResendTimer(this, 120000, 1000).start();
    }

    private void goToStartProfile() {
        startActivity(new Intent(getActivityContext(), StartProfileActivity.class));
        finish();
    }

    /**
     * With 2FA, the token goes to TwoFACheckActivity and no login data is saved here. Otherwise
     * the token is stored as the user's session, analytics are tagged with the phone number, and
     * device sync starts.
     */
    private void onVerified(boolean requires2fa, String token) {
        resetInputStyle();
        if (requires2fa) {
            Analytics.capture("login_requires_2fa");
            Intent intent = new Intent(getActivityContext(), TwoFACheckActivity.class);
            intent.putExtra("EUN", phoneNumber);
            intent.putExtra("two_factor_token", token);
            startActivity(intent);
            finish();
        } else {
            saveToken(token);
            Analytics.track(phoneNumber,
                    Analytics.properties().put("phone_number", phoneNumber));
            Analytics.capture("login_completed",
                    Analytics.properties().put("method", "otp"));
            loadUserData();
        }
    }

    /**
     * Expects the sync response map to hold "bank_accounts", "banks", "client" and "device_id";
     * the casts fail if these have other types. The device id is stored only the first time, while
     * the "SSDEVICE_IMEI" flag is still false. The flag is set in the same step, so later logins
     * keep the first id.
     */
    private void saveLoginData(Map response) {
        boolean exists = PreferenceStore.getInstance().getBoolean("SSDEVICE_IMEI", false);
        ModelManager.getInstance().getUser().loadBankAccounts((ArrayList) response.get("bank_accounts"));
        ModelManager.getInstance().setBanks((ArrayList) response.get("banks"));
        ModelManager.getInstance().updateClient((Client) response.get("client"));
        if (!exists) {
            PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", true);
            PreferenceStore.getInstance().putString("DEVICE_DB_ID", String.valueOf((int) response.get("device_id")));
        }
        goToStartProfile();
    }

    /**
     * Package-visible because ResendTimer's resend click calls it. Success restarts the countdown.
     * Failure only hides loading, so the resend text stays clickable.
     */
    final void requestOtp() {
        showLoading();
        Analytics.capture("otp_requested", Analytics.properties().put("is_resend", true));
        CashboxApi2.requestOtp(phoneNumber, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                startCountdown();
                hideLoading();
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                Analytics.capture("otp_request_failed",
                        Analytics.properties().put("status", code).put("is_resend", true));
                hideLoading();
            }
        });
    }

    /**
     * Phone number and token are set on the shared user model before save persists them.
     */
    private void saveToken(String token) {
        ModelManager.getInstance().getUser().setPhoneNumber(phoneNumber);
        ModelManager.getInstance().getUser().setToken(token);
        ModelManager.getInstance().getUser().save();
    }

    /**
     * autoCheck true means the call came from typing: no loading view, and no error message on
     * failure. A manual check shows loading and, on failure, the invalid-code error. Both modes
     * clear verifying on failure so the next attempt can run.
     */
    private void verifyOtp(boolean autoCheck) {
        if (verifying) {
            return;
        }
        Analytics.log("ncevm");
        if (!autoCheck) {
            Analytics.getInstance().logEvent("OTP_CONFIRM_BUTTON");
            showLoading();
        }
        verifying = true;

        CashboxApi2.verifyOtp(phoneNumber, binding.otpInput.getText().toString(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The reply is a String. Example: "2fa abc" needs 2FA with token "abc" (the prefix
                // is 4 characters). "xyz" is taken as the login token as is.
                String resp = (String) response;
                boolean requires2fa = resp.startsWith("2fa ");
                onVerified(requires2fa, requires2fa ? resp.substring(4) : resp);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                Analytics.capture("otp_verification_failed",
                        Analytics.properties().put("status", code).put("auto_check", autoCheck));
                verifying = false;
                if (!autoCheck) {
                    hideLoading();
                    binding.titleText.setText(StringIds.otp_code_invalid);
                    showErrorState();
                }
            }
        });
    }

    /**
     * Loading stays visible until navigation. If the sync fails, the user still goes to
     * StartProfileActivity, just without the account data saveLoginData would load.
     */
    private void loadUserData() {
        PreferenceStore.getInstance().getBoolean("SSDEVICE_IMEI", false);
        showLoading();
        CashboxApi2.syncDevice(getActivityContext(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                saveLoginData((Map) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                goToStartProfile();
                hideLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_otp_check);
        setContentView(binding.getRoot());

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        AppUtils.setStatusBarColor(getActivityContext(), ResourceIds2.screen_background);

        setupViews();
        // The resend option stays locked for the first two minutes on this screen.
        startCountdown();
        Analytics.log("gtnyi");
    }
}
