/*
 * Lets the user see and submit their national code. On create it loads the KYC status under a
 * loading dialog and sets the field, the button and the first panel from it. The action button
 * checks the length and submits through NationalCodeSubmitCallback, which calls loadKycStatus
 * again after a successful submission. If the status cannot be loaded, the screen closes.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.TextStyler;

import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.models.KycStatusRequestBody;
import ir.brireto.cashbox.models.KycStatusResponse;
import ir.brireto.cashbox.models.User;

import androidx.databinding.DataBindingUtil;

import app.databinding.ToolbarFormBinding3;

import app.dialog.LoadingDialog;

import app.network2.ModelManager;

import api2.ApiClient;
import api2.CashboxApi2;

public class NationalCodeVerificationActivity extends BaseActivity {

    private ToolbarFormBinding3 binding;
    private final User user = ModelManager.getInstance().getUser();

    /**
     * Only the length is checked: fewer than 10 characters shows the error text and focuses the
     * field; the characters themselves are not checked.
     */
    private boolean validateNationalCode() {
        if (binding.inputField.length() < 10) {
            TextStyler.getInstance().setErrorText(binding.inputField, getString(StringIds.invalid_national_code));
            binding.inputField.requestFocus();
            return false;
        }
        return true;
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.national_code_title));
        binding.toolbar.applyWhiteStyle();
    }

    /**
     * Package-private so that NationalCodeSubmitCallback can reload the status after a successful
     * submission.
     */
    final void loadKycStatus() {
        var loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();

        CashboxApi2.getKycStatus(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleKycStatus((KycStatusResponse) object);
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
                loadingDialog.dismiss();
                // Without a known status the form cannot be set up, so the screen closes after the
                // error toast.
                finish();
            }

            public void handleKycStatus(KycStatusResponse response) {
                loadingDialog.dismiss();
                // "ksip" and "ksin" leave the field editable, "ksia" locks it and shows the first
                // panel, and "ksnn" locks it with the panel hidden. Any other status only updates
                // the text and leaves the enabled state as it was.
                if (response != null && response.getKycStatus() != null) {
                    binding.inputField.setText(response.getNationalCode());
                    switch (response.getKycStatus()) {
                        case "ksip":
                        case "ksin":
                            binding.inputField.setEnabled(true);
                            binding.actionButton.setEnabled(true);
                            binding.firstPanel.setVisibility(View.GONE);
                            break;
                        case "ksia":
                            binding.inputField.setEnabled(false);
                            binding.actionButton.setEnabled(false);
                            binding.firstPanel.setVisibility(View.VISIBLE);
                            break;

                        case "ksnn":
                            binding.inputField.setEnabled(false);
                            binding.actionButton.setEnabled(false);
                            binding.firstPanel.setVisibility(View.GONE);
                            break;

                    }

                } else {
                    // A null response or a null status falls back to an editable form, and the
                    // text is filled only when a national code is present.
                    binding.inputField.setEnabled(true);
                    binding.actionButton.setEnabled(true);
                    binding.firstPanel.setVisibility(View.GONE);
                    if (response != null && response.getNationalCode() != null)
                        binding.inputField.setText(response.getNationalCode());
                }
            }
        });
    }

    private void submitNationalCode() {
        // Checked again here so the length rule holds for any caller, not only the button
        // listener.
        if (!validateNationalCode()) return;

        final var loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        var kycStatusRequestBody = new KycStatusRequestBody();
        kycStatusRequestBody.setNationalCode(binding.inputField.getText().toString());

        // The callback takes over the loading dialog and is responsible for dismissing it on both
        // success and failure.
        CashboxApi2.submitKycStatus(kycStatusRequestBody, new NationalCodeSubmitCallback(this, loadingDialog));
    }

    private void setupListeners() {
        binding.actionButton.setOnClickListener(v -> {
            if (validateNationalCode())
                submitNationalCode();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_national_code);
        setContentView(binding.getRoot());
        applyAccentStatusBar(this);
        // Listeners and toolbar are set up before the status load, so the form is interactive
        // until the loading dialog appears.
        setupListeners();
        setupToolbar();
        loadKycStatus();
    }

}
