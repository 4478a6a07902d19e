/*
 * Takes a second-factor code for a user whose number and two-factor token arrive as the intent
 * extras "EUN" and "two_factor_token". Submitting sends both with the typed code to
 * CashboxApi2.loginWithPassword. On success, onLoginSuccess saves the returned JWT on the
 * ModelManager user, records analytics and starts a device sync, and handleUserData then loads
 * bank accounts, banks and the client before opening StartProfileActivity. A contact-support
 * dialog requests an email code through VerifyCallback. The shared submitting flag stops one flow
 * from starting a request while the other's request is pending.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.TextStyler;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.Client;

import analytics.Analytics;

import api2.CashboxApi2;
import api2.ApiClient;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.dialog.LoadingDialog;
import app.dialog.InputDialog;

import java.util.ArrayList;
import java.util.Map;

public class TwoFACheckActivity extends BaseActivity {

    private ProgressBar progressBar;
    private EditText codeInput;
    private TextView contactSupportView;
    private Button submitButton;
    private TextView backToLoginView;
    private MyToolbar toolbar;
    /**
     * Left package-private so VerifyCallback can clear it. Code submission and the email dialog
     * share this flag, so while either request is pending the other's trigger returns at once.
     */
    boolean submitting = false;
    /**
     * Read from the "EUN" extra in initViews and null if the extra is absent. It is passed back to
     * LoginActivity and stored as the user's phone number.
     */
    private String userNumber;
    private String twoFactorToken;
    /**
     * Starts at 0, so the first back press always falls into the toast branch, because 0 + 2000 is
     * far below the current time.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_two_fa_check);
        applyAccentStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        progressBar = findViewById(ResourceIds.progress_bar);
        codeInput = findViewById(ResourceIds.code_input);
        contactSupportView = findViewById(ResourceIds.contact_support);
        submitButton = findViewById(ResourceIds.submit_button);
        toolbar = findViewById(ResourceIds.toolbar);
        backToLoginView = findViewById(ResourceIds.back_to_login);

        // Must run after the findViewById calls above, since it attaches listeners to those views.
        initViews();
    }

    /**
     * Hiding the submit button while the progress bar shows keeps it from being tapped again
     * during a request.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }

    private void navigateToStartProfile() {
        startActivity(new Intent(getActivityContext(), StartProfileActivity.class));
        finish();
    }

    /**
     * Saves the token, records analytics, then starts the device sync that leads on to
     * StartProfileActivity.
     */
    private void onLoginSuccess(String jwtToken) {
        saveToken(jwtToken);

        Analytics.track(userNumber, Analytics.newProperties()
                .put("phone_number", userNumber));
        Analytics.capture("login_completed", Analytics.newProperties()
                .put("method", "2fa"));

        fetchUserData();
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(ResourceIds2.two_fa_title));
        toolbar.applyTitle();
    }

    private void initViews() {
        contactSupportView.setOnClickListener(v ->
                showContactSupportDialog());

        submitButton.setOnClickListener(v ->
                submitCode());

        backToLoginView.setOnClickListener(v ->
                navigateToLogin());

        // getStringExtra gives null for a missing extra, and that null is then sent to the login
        // call as is.
        userNumber = getIntent().getStringExtra("EUN");
        twoFactorToken = getIntent().getStringExtra("two_factor_token");

        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after submitCode.
        codeInput.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_GO) {
                submitCode();
            }
            return false;
        });

        setupToolbar();
    }

    private void navigateToLogin() {
        Intent intent = new Intent(getActivityContext(), LoginActivity.class);
        intent.putExtra("EUN", userNumber);
        startActivity(intent);
        finish();
    }

    private void showCodeError() {
        TextStyler.getInstance().setErrorText(codeInput,
                getString(ResourceIds2.two_fa_code_error));
    }

    private void showContactSupportDialog() {
        InputDialog inputDialog = new InputDialog(getActivityContext());
        inputDialog.show();
        inputDialog.setTitleText(getString(ResourceIds2.email_dialog_title));
        // Web e-mail address keyboard
        inputDialog.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

        inputDialog.setConfirmListener(v -> {
            // Ignores the confirm tap while any request is pending, including a code submission.
            if (submitting) {
                return;
            }
            submitting = true;
            LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
            loadingDialog.show();
            // VerifyCallback later clears submitting and dismisses the loading dialog, whether the
            // request succeeds or fails.
            CashboxApi2.sendEmailCode(inputDialog.getInputText(),
                    new VerifyCallback(this, loadingDialog, inputDialog));
        });
    }

    /**
     * The map's values are cast straight to ArrayList, Client and Integer, so the sync payload
     * must carry those types under these keys.
     */
    private void handleUserData(Map data) {
        boolean deviceRegistered = PreferenceStore.getInstance()
                .getBoolean("SSDEVICE_IMEI", false);

        ModelManager.getInstance().getUser().loadBankAccounts(
                (ArrayList) data.get("bank_accounts"));
        ModelManager.getInstance().setBanks((ArrayList)
                data.get("banks"));
        ModelManager.getInstance().updateClient((Client) data.get("client"));

        // device_id is stored only the first time, while the SSDEVICE_IMEI flag is still false.
        // Later syncs keep the DEVICE_DB_ID saved then. For example, a device_id of 57 is stored
        // as the string "57".
        if (!deviceRegistered) {
            PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", true);
            PreferenceStore.getInstance().putString(
                    "DEVICE_DB_ID",
                    String.valueOf(((Integer) data.get("device_id")).intValue()));
        }

        navigateToStartProfile();
    }

    private void saveToken(String jwtToken) {
        ModelManager.getInstance().getUser().setPhoneNumber(userNumber);
        ModelManager.getInstance().getUser().setToken(jwtToken);
        ModelManager.getInstance().getUser().save();
    }

    /**
     * On success submitting stays true, because the screen moves on to the device sync and then
     * away.
     */
    private void submitCode() {
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading();
        CashboxApi2.loginWithPassword(
                userNumber,
                codeInput.getText().toString(),
                twoFactorToken,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The success payload is taken to be the JWT string.
                        onLoginSuccess((String) data);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        Analytics.capture("two_factor_failed", Analytics.newProperties()
                                .put("status", code));
                        // Clearing the flag and restoring the button lets the user correct the
                        // code and try again.
                        submitting = false;
                        hideLoading();
                        showCodeError();
                    }
                });
    }

    private void fetchUserData() {
        PreferenceStore.getInstance().getBoolean("SSDEVICE_IMEI", false);
        showLoading();
        CashboxApi2.syncDevice(getActivityContext(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserData((Map) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // A failed sync still moves on to StartProfileActivity, just without the bank and
                // client data.
                navigateToStartProfile();
                hideLoading();
            }
        });
    }

    // A second back press within two seconds leaves the app
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // For example, a press at 10000 ms shows the toast and records 10000. A press at 11500
            // sees 12000 > 11500 and goes home. A press at 12500 instead shows the toast again and
            // records the new time.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                IntentNavigator.goHome(getActivityContext());
            } else {
                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.press_back_again_to_exit));
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    };
}
