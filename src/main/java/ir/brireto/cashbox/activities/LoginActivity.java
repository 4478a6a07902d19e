/*
 * Takes a mobile number in +98 form, checks it against a single pattern and asks the server to
 * send a one-time code to it. Typing enables the continue button only while the text matches; the
 * continue button or the keyboard Go key hides the keyboard, checks the text again and, if it is
 * valid, sends the request with the number in international form. On success the number is handed
 * to OtpCheckActivity under the "EUN" extra and this screen closes; on failure a message is shown
 * and the continue button comes back. Leaving needs two back presses within two seconds.
 */
package ir.brireto.cashbox.activities;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.TypefaceStyleSpan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics;


import api2.CashboxApi2;
import api2.ApiClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.InputFormBinding2;

public class LoginActivity extends BaseActivity {

    InputFormBinding2 binding;
    /**
     * Built once in setupListeners with the regular typeface over its full length, and shown as
     * the field error when the number fails the pattern.
     */
    private SpannableStringBuilder errorMessage;
    /**
     * Starts at zero, so the first back press always shows the hint toast and records the time.
     */
    private long lastBackPressTime;
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // A second press within 2000 ms of the recorded one goes home; a later press only
            // restarts the two-second window.
            if (lastBackPressTime + 2000 > System.currentTimeMillis())
                IntentNavigator.goHome(getActivityContext());
            else {
                AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.press_back_again));
                lastBackPressTime = System.currentTimeMillis();
            }

        }
    };
    private boolean requestInProgress = false;

    private void requestOtp() {

        // Accepts +98, 98 or 0 followed by ten digits starting with 9, and group 1 keeps those ten
        // digits. For example, "0" followed by "9" and nine more digits matches, and the phone
        // that is sent becomes "+98" followed by the same ten digits.
        Matcher matcher = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$").matcher(binding.inputField.getText().toString());
        if (!matcher.find()) {
            binding.inputField.setError(errorMessage);
            binding.inputField.requestFocus();
            return;
        }

        final String phone = "+98" + matcher.group(1);

        // The guard is checked only after validation, so a bad number still shows its error even
        // while a request is running.
        if (requestInProgress)
            return;

        requestInProgress = true;
        showProgress();
        Analytics.capture("otp_requested", Analytics.newProperties().put("is_resend", false));

        CashboxApi2.requestOtp(phone, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // Opens the code screen with the normalized phone and finishes this one, so
                // pressing back there does not return here.
                var intent = new Intent(getActivityContext(), OtpCheckActivity.class);
                intent.putExtra("EUN", phone);
                startActivity(intent);
                finish();
                requestInProgress = false;
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                Analytics.capture("otp_request_failed", Analytics.newProperties().put("status", code));
                AppUtils.showSuccessToast(getApplicationContext(), throwable.getMessage());
                requestInProgress = false;
                // Swaps the progress bar back for the continue button so the user can try again.
                showContinueButton();
            }
        });
    }

    private void setupTermsText() {
        String longText = getString(StringIds.terms_full_text);
        String clickable = getString(StringIds.terms_prefix);
        String underlined = getString(StringIds.terms_link);

        Spannable spannableString = new SpannableString(longText);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(getActivityContext(), ColorIds.terms_link));
        // Colours from the end of the prefix text over the link text's length plus one character,
        // which relies on the full terms string starting with the prefix.
        spannableString.setSpan(foregroundColorSpan, clickable.length(),
                clickable.length() + underlined.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.errorText.setText(spannableString, TextView.BufferType.SPANNABLE);

    }

    private void showContinueButton() {
        binding.progressBar.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.VISIBLE);
    }

    private void onContinueClicked() {
        // Hide the keyboard, log the entrance and request a code
        KeyboardUtils.hideKeyboard(binding.container);
        Analytics.getInstance().sendEvent("login", "Entrance");
        requestOtp();
    }

    private void setContinueEnabled(boolean enabled) {
        binding.closeButton.setClickable(enabled);
        binding.closeButton.setEnabled(enabled);
        binding.closeButton.setBackground(ContextCompat.getDrawable(getActivityContext(), enabled ? DrawableIds.button_enabled : DrawableIds.button_disabled));
    }

    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.GONE);
    }

    private void setupListeners() {
        setupTermsText();
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Matcher matcher = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$").matcher(binding.inputField.getText().toString());
                // Uses the same pattern that requestOtp checks; 11 is the length of the shortest
                // accepted form, a leading 0 plus ten digits.
                setContinueEnabled(s.length() >= 11 && matcher.find());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prefills the field from the "EUN" extra, converted to the local phone form, and puts the
        // cursor at the end.
        String phoneNumber = PersianTextHelper.toLocalPhone(getIntent().getStringExtra("EUN"));
        binding.inputField.setText(phoneNumber);
        binding.inputField.setSelection(binding.inputField.length());

        errorMessage = new SpannableStringBuilder(getString(StringIds.invalid_phone_number));
        errorMessage.setSpan(new TypefaceStyleSpan("", TextStyler.getInstance().getRegularTypeface()),
                0, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                onContinueClicked();
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after Go.
            return false;
        });
        // Tapping the terms text opens the policy page in the in-app web view.
        binding.errorText.setOnClickListener(v -> IntentNavigator.openWebView(getActivityContext(), "https://app.example/policy"));
        binding.closeButton.setOnClickListener(v -> onContinueClicked());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_login);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        AppUtils.setStatusBarColor(getActivityContext(), ColorIds.login_status_bar);
        setupListeners();
    }

}
