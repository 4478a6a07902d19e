/*
 * Turns seven switches into a TransparencySettings object and back. onCreate sets up the title and
 * the save listener, then reads the mode from the "EMPID" extra. In server mode it looks the
 * zenmetec up in the model cache, and loadSettings fetches the stored values behind a loading
 * dialog. In local mode any non-empty JSON in the "transparency" extra is applied straight to the
 * switches. saveSettings reads the switches when save is pressed and either posts them, then opens
 * the box detail screen, or returns them to the caller.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.TransparencySettings;

import app.databinding.SwitchSettingsBinding;

import app.dialog.LoadingDialog;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.ModelManager;

import analytics.Analytics;

/**
 * Edits seven transparency switches in one of two modes: with a zenmetec id ("EMPID") the values
 * are loaded from and saved to the server; without one (-1) they arrive and leave as JSON in the
 * "transparency" extra.
 */
public class ZenmetecTransparencyActivity extends BaseActivity {

    private SwitchSettingsBinding binding;
    private Zenmetec zenmetec;
    private LoadingDialog loadingDialog;
    /**
     * Holds the raw extra value so saveSettings can choose its path without re-reading the intent.
     */
    private int zenmetecId;

    private void hideProgress() {
        loadingDialog.dismiss();
    }

    private void setupTitle() {
        binding.toolbar.setTitle(getString(StringIds.transparency_title));
    }

    private void showProgress() {
        loadingDialog.show();
    }

    /**
     * Switch states are read only at the moment of saving; no change is tracked in between.
     */
    private void saveSettings() {
        Analytics.getInstance().logEvent("save_transparency");

        // The setter calls here must stay paired with the getters in applySettings, one per
        // switch, so that saved and shown values match.
        TransparencySettings transparency = new TransparencySettings();
        transparency.setShowOthersLoans(binding.showOthersLoansSwitch.isChecked());
        transparency.setShowOthersLoanDemands(binding.showOthersLoanDemandsSwitch.isChecked());
        transparency.setShowOthersTransactions(binding.showOthersTransactionsSwitch.isChecked());
        transparency.setShowOtherMembers(binding.showOtherMembersSwitch.isChecked());
        transparency.setShowOthersToBePaid(binding.showOthersToBePaidSwitch.isChecked());
        transparency.setShowBoxBalance(binding.showBoxBalanceSwitch.isChecked());
        transparency.setShowOthersInstallments(binding.showOthersInstallmentsSwitch.isChecked());

        // -1 is the no-zenmetec mode set in onCreate; the server path relies on zenmetec having
        // been found there.
        if (zenmetecId != -1) {
            ZenmetecApi.updateTransparencySettings(zenmetec.getId(), transparency, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    onSaveSuccess((ZenmetecSettings) response);
                }

                @Override
                public void onFailure(Throwable t, int status) {
                    super.onFailure(t, status);
                    // On failure the screen stays open with the switches unchanged, so saving can
                    // be retried.
                    AppUtils.showHttpErrorToast(getApplicationContext(), t, status);
                }

                public void onSaveSuccess(ZenmetecSettings settings) {
                    AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.settings_saved));
                    // On success the box detail screen is opened before this screen finishes.
                    IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
                    finish();
                }
            });
        } else {
            // Without a zenmetec the settings go back to the caller as JSON.
            Intent data = new Intent();
            String transparencyState = new Gson().toJson(transparency);
            data.putExtra("transparency", transparencyState);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Maps each setting onto its switch, in the same order as saveSettings; adding a switch means
     * updating both methods.
     */
    private void applySettings(TransparencySettings settings) {
        binding.showOthersLoansSwitch.setChecked(settings.isShowOthersLoans());
        binding.showOthersLoanDemandsSwitch.setChecked(settings.isShowOthersLoanDemands());
        binding.showOthersTransactionsSwitch.setChecked(settings.isShowOthersTransactions());
        binding.showOtherMembersSwitch.setChecked(settings.isShowOtherMembers());
        binding.showOthersToBePaidSwitch.setChecked(settings.isShowOthersToBePaid());
        binding.showBoxBalanceSwitch.setChecked(settings.isShowBoxBalance());
        binding.showOthersInstallmentsSwitch.setChecked(settings.isShowOthersInstallments());
    }

    private void setupListeners() {
        // The listener is attached before the mode is read, so save is clickable before settings
        // finish loading.
        binding.saveButton.setOnClickListener(v -> saveSettings());
    }

    public void loadSettings() {
        // The dialog is created only here, so show/hideProgress are usable only in the zenmetec
        // mode.
        loadingDialog = new LoadingDialog(getActivityContext());
        showProgress();

        ZenmetecApi.getZenmetecSettings(zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onLoadSuccess((ZenmetecSettings) response);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);

                // The dialog is dismissed on both the failure and success paths before any further
                // UI work.
                ZenmetecTransparencyActivity.this.hideProgress();
                AppUtils.showHttpErrorToast(getActivityContext(), t, status);
            }

            public void onLoadSuccess(ZenmetecSettings response) {
                ZenmetecTransparencyActivity.this.hideProgress();
                // Until this arrives the switches show their layout defaults, and a save made
                // earlier would send those.
                applySettings(response.getTransparencySettings());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SwitchSettingsBinding) DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_transparency);
        this.applyLightStatusBar(this);

        setupTitle();
        setupListeners();

        // -1 is both the default for a missing extra and the marker for local mode.
        zenmetecId = getIntent().getIntExtra("EMPID", -1);
        if (zenmetecId != -1) {
            zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
            loadSettings();
        } else {
            String transparencyState = getIntent().getStringExtra("transparency");
            // A null or empty extra leaves the switches at their layout defaults.
            if (transparencyState != null && transparencyState.length() > 0) {
                TransparencySettings transparency = new Gson().fromJson(getIntent().getStringExtra("transparency"), TransparencySettings.class);
                applySettings(transparency);
            }
        }
    }
}
