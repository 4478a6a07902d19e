/*
 * Edits two income settings of a zenmetec: the default loan interest and the box income. onCreate
 * resolves the zenmetec from ModelManager, and setupListeners loads the current settings from the
 * server into the state fields and labels. Each setting has a switch that shows or hides its
 * controls, and a picker dialog that records either a half-percent step or a typed fixed amount.
 * Saving is a chain: updateDefaultSettings sends the loan interest, and only its success triggers
 * updateBoxIncome. Success of that second call opens the box detail screen and closes this one,
 * while either failure restores the save button and shows the HTTP error.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;

import app.databinding.ChatRoomBinding;

import app.dialog.LoadingDialog;
import app.dialog.MembershipCountDialog;

import app.network2.ModelManager;

import res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import ir.brireto.cashbox.models.zenmetec.DefaultSettings;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;

/**
 * Edits a zenmetec's default loan interest and its box income. Each one can be a percentage
 * picked in half-percent steps or a fixed amount typed into the same dialog.
 */
public class ZenmetecIncomeActivity extends BaseActivity {

    private ChatRoomBinding binding;
    private Zenmetec zenmetec;
    private LoadingDialog loadingDialog;
    /**
     * Percent sent when loanInterestFixed is false, derived from the picker step or loaded from
     * the server.
     */
    private float loanInterestPercent;
    private float boxIncomePercent;
    /**
     * Picker step last chosen, or -1 before any pick; used only to preselect the step when the
     * dialog reopens.
     */
    private int loanInterestIndex = -1;
    /**
     * Typed fixed amount kept as text, with "" meaning none; it is parsed to a number only when
     * saving or displaying.
     */
    private String loanInterestFixedValue = "";
    /**
     * Decides whether the fixed value or the percent is sent, and which type string goes with it.
     */
    private boolean loanInterestFixed = false;
    /**
     * These three fields play the same roles for the box income as the loan interest fields above.
     */
    private int boxIncomeIndex = -1;
    private String boxIncomeFixedValue = "";
    private boolean boxIncomeFixed = false;

    /**
     * Reverses showLoadingIndicator once either save request ends.
     */
    private void resetSaveButton() {
        binding.progressBar.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        // Settings load first. If the response arrives after this method returns, setChecked in
        // applyDefaultSettings fires the switch listeners below and brings visibility in line with
        // the loaded values.
        loadSettings();

        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.labelText.setVisibility(View.VISIBLE);
                    binding.badgeImage.setVisibility(View.VISIBLE);
                    binding.spacerView.setVisibility(View.VISIBLE);
                } else {
                    binding.labelText.setVisibility(View.GONE);
                    binding.badgeImage.setVisibility(View.GONE);
                    binding.spacerView.setVisibility(View.GONE);
                }
            }
        });

        // Besides visibility, this switch's state decides in submitBoxIncome whether the box
        // income is sent as zero.
        binding.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.valueText.setVisibility(View.VISIBLE);
                    binding.avatarImage.setVisibility(View.VISIBLE);
                    binding.boxIncomeDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.valueText.setVisibility(View.GONE);
                    binding.avatarImage.setVisibility(View.GONE);
                    binding.boxIncomeDivider.setVisibility(View.GONE);
                }
            }
        });

        ZenmetecIncomeActivity activity = this;
        binding.submitButton.setOnClickListener(v -> activity.saveDefaultSettings());
        binding.avatarImage.setOnClickListener(v -> activity.showBoxIncomePicker());
        // Both the badge and the label open the same loan interest picker.
        binding.badgeImage.setOnClickListener(v -> activity.onLoanInterestSubtitleClick());
        binding.labelText.setOnClickListener(v -> activity.showLoanInterestPicker());
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.title_income_settings));
    }

    private void onLoanInterestSubtitleClick() {
        showLoanInterestPicker();
    }

    /**
     * Each OK press either takes a typed fixed amount, when the dialog flag is set, or takes the
     * selected percent step. A previous choice is restored into the dialog before it is used.
     */
    private void showBoxIncomePicker() {
        MembershipCountDialog countDialog = new MembershipCountDialog(getActivityContext(), null);
        countDialog.setMaxCount(9);
        countDialog.show();
        countDialog.switchToAlternateMode();
        countDialog.setLabels();
        countDialog.hideTitle();
        countDialog.hideBadge();
        countDialog.setTitle(getString(StringIds.interest_dialog_title));
        countDialog.setupMixedValues(getString(StringIds.percent_format_int), getString(StringIds.percent_format_decimal));
        countDialog.hideBadge();

        countDialog.setCancelListener(v -> countDialog.dismiss());

        countDialog.setOkListener(v -> {
            if (countDialog.isFlagSet()) {
                // An empty fixed amount is rejected with a toast and no state changes; the dialog
                // still closes below.
                if (countDialog.getNote().equals("")) {
                    AppUtils.showSuccessToast(ZenmetecIncomeActivity.this, getString(StringIds.error_box_income_required));
                } else {
                    long boxIncomeAmount = PersianTextHelper.toDigitsLong(countDialog.getNote());
                    // A fixed box income may not exceed the zenmetec's share value. A larger
                    // value changes neither boxIncomeFixed nor boxIncomeFixedValue.
                    if (boxIncomeAmount > ZenmetecIncomeActivity.this.zenmetec.getShareValueAmount()) {
                        AppUtils.showSuccessToast(ZenmetecIncomeActivity.this, getString(StringIds.error_amount_exceeds_share));
                    } else {
                        ZenmetecIncomeActivity.this.boxIncomeFixed = true;
                        ZenmetecIncomeActivity.this.boxIncomeFixedValue = countDialog.getNote();
                        binding.valueText.setText(String.format(ZenmetecIncomeActivity.this.getString(StringIds.fixed_amount_format),
                                NumberFormatUtils.formatWithCommas(PersianTextHelper.toDigitsLong(countDialog.getNote()))));
                        countDialog.setNoteWithFlag(ZenmetecIncomeActivity.this.boxIncomeFixedValue, false);
                    }
                }
            } else {
                // Picking a percent turns fixed mode off and clears any stored fixed amount.
                ZenmetecIncomeActivity.this.boxIncomeFixed = false;
                countDialog.setNoteWithFlag("0", false);

                // The picker steps in half percents: value 1 is 0%, 2 is 0.5%, 3 is 1%, ...
                ZenmetecIncomeActivity.this.boxIncomeIndex = countDialog.getDisplayedValue();
                ZenmetecIncomeActivity.this.boxIncomeFixedValue = "";
                // For example, index 4 gives (4 - 1) / 2.0 = 1.5, shown in the decimal format.
                // Index 5 gives 2.0, and the integer format shows (5 - 1) / 2 = 2.
                ZenmetecIncomeActivity.this.boxIncomePercent = (ZenmetecIncomeActivity.this.boxIncomeIndex - 1) / 2.0f;
                // An even index - 1 means a whole percent, so integer division gives the exact
                // value.
                if ((ZenmetecIncomeActivity.this.boxIncomeIndex - 1) % 2 == 0) {
                    binding.valueText.setText(String.format(ZenmetecIncomeActivity.this.getString(StringIds.percent_format_int),
                            (ZenmetecIncomeActivity.this.boxIncomeIndex - 1) / 2));
                } else {
                    binding.valueText.setText(String.format(ZenmetecIncomeActivity.this.getString(StringIds.percent_format_decimal),
                            ZenmetecIncomeActivity.this.boxIncomePercent));
                }

                // Clears any earlier error color or error mark on the value label.
                binding.valueText.setTextColor(ContextCompat.getColor(ZenmetecIncomeActivity.this.getApplicationContext(), ColorIds.text_normal));
                binding.valueText.setError(null);
            }

            // Reached on every OK press, including rejected input, so the user must reopen the
            // dialog to try again.
            countDialog.dismiss();
        });

        countDialog.setButtonText(getString(StringIds.confirm));

        // Reopening preselects the last picked step, and the fixed amount is refilled with digit
        // grouping.
        if (boxIncomeIndex != -1) {
            countDialog.setCurrentValue(boxIncomeIndex);
        }

        if (boxIncomeFixedValue != null && !boxIncomeFixedValue.equals("")) {
            countDialog.setNote(NumberFormatUtils.formatWithCommas(PersianTextHelper.toDigitsLong(boxIncomeFixedValue)));
        }
    }

    /**
     * Works like showBoxIncomePicker, but a fixed loan interest has no share value cap, and the
     * result goes to labelText.
     */
    private void showLoanInterestPicker() {
        MembershipCountDialog countDialog = new MembershipCountDialog(getActivityContext(), null);
        countDialog.setMaxCount(9);
        countDialog.show();
        countDialog.switchToAlternateMode();
        countDialog.setLabels();
        countDialog.hideTitle();
        countDialog.hideBadge();
        countDialog.setTitle(getString(StringIds.interest_dialog_title));
        countDialog.setupMixedValues(getString(StringIds.percent_format_int), getString(StringIds.percent_format_decimal));
        countDialog.hideBadge();

        countDialog.setCancelListener(v -> countDialog.dismiss());

        countDialog.setOkListener(v -> {
            if (countDialog.isFlagSet()) {
                if (countDialog.getNote().equals("")) {
                    AppUtils.showSuccessToast(ZenmetecIncomeActivity.this, getString(StringIds.error_loan_interest_required));
                } else {
                    ZenmetecIncomeActivity.this.loanInterestFixed = true;
                    ZenmetecIncomeActivity.this.loanInterestFixedValue = countDialog.getNote();
                    ZenmetecIncomeActivity.this.binding.labelText.setText(String.format(
                            ZenmetecIncomeActivity.this.getString(StringIds.fixed_amount_format),
                            NumberFormatUtils.formatWithCommas(PersianTextHelper.toDigitsLong(countDialog.getNote()))));
                    countDialog.setNoteWithFlag(ZenmetecIncomeActivity.this.loanInterestFixedValue, false);
                }
            } else {
                ZenmetecIncomeActivity.this.loanInterestFixed = false;
                countDialog.setNoteWithFlag("0", false);

                ZenmetecIncomeActivity.this.loanInterestIndex = countDialog.getDisplayedValue();
                ZenmetecIncomeActivity.this.loanInterestFixedValue = "";
                // The same half-percent mapping as the box income: index 3 gives (3 - 1) / 2.0 =
                // 1.0, and index 6 gives 2.5.
                ZenmetecIncomeActivity.this.loanInterestPercent = (ZenmetecIncomeActivity.this.loanInterestIndex - 1) / 2.0f;
                if ((ZenmetecIncomeActivity.this.loanInterestIndex - 1) % 2 == 0) {
                    ZenmetecIncomeActivity.this.binding.labelText.setText(String.format(
                            ZenmetecIncomeActivity.this.getString(StringIds.percent_format_int),
                            (ZenmetecIncomeActivity.this.loanInterestIndex - 1) / 2));
                } else {
                    ZenmetecIncomeActivity.this.binding.labelText.setText(String.format(
                            ZenmetecIncomeActivity.this.getString(StringIds.percent_format_decimal),
                            ZenmetecIncomeActivity.this.loanInterestPercent));
                }

                ZenmetecIncomeActivity.this.binding.labelText.setTextColor(ContextCompat.getColor(
                        ZenmetecIncomeActivity.this.getApplicationContext(), ColorIds.text_normal));
                ZenmetecIncomeActivity.this.binding.labelText.setError(null);
            }

            countDialog.dismiss();
        });

        countDialog.setButtonText(getString(StringIds.confirm));

        if (loanInterestIndex != -1) {
            countDialog.setCurrentValue(loanInterestIndex);
        }
        if (loanInterestFixedValue != null && !loanInterestFixedValue.equals("")) {
            countDialog.setNote(NumberFormatUtils.formatWithCommas(PersianTextHelper.toDigitsLong(loanInterestFixedValue)));
        }
    }

    /**
     * When notifySwitch is off, both values are zeroed first. The type is still chosen by
     * boxIncomeFixed, so fixed mode sends the parsed "0" and percentage mode sends 0.0.
     */
    private void submitBoxIncome() {
        if (!binding.notifySwitch.isChecked()) {
            boxIncomePercent = 0.0f;
            boxIncomeFixedValue = "0";
        }

        // Fixed mode sends the typed text parsed to a long; percentage mode sends the float
        // percent.
        ZenmetecApi.updateBoxIncome(zenmetec.getId(),
                boxIncomeFixed ? "fixed" : "percentage",
                boxIncomeFixed ? PersianTextHelper.toDigitsLong(boxIncomeFixedValue) : (float) boxIncomePercent,
                new ApiClient.BaseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorCode) {
                        super.onFailure(t, errorCode);
                        resetSaveButton();
                        AppUtils.showHttpErrorToast(getActivityContext(), t, errorCode);
                    }

                    public void handleSuccess(JsonObject res) {
                        resetSaveButton();
                        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.settings_saved));
                        // The box detail screen is opened before this one finishes.
                        IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
                        finish();
                    }
                });
    }

    private void showLoadingIndicator() {
        binding.submitButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The loading indicator stays up across both chained requests, and only a failure or the final
     * success removes it.
     */
    private void saveDefaultSettings() {
        showLoadingIndicator();

        DefaultSettings defaultSettings = new DefaultSettings();
        if (loanInterestFixed) {
            defaultSettings.setDefaultLoanInterestType("fixed");
            // A fixed amount is parsed from its text and sent as a float, in the same value field
            // used for a percent.
            defaultSettings.setDefaultLoanInterestValue((float) PersianTextHelper.toDigitsLong(loanInterestFixedValue));
        } else {
            defaultSettings.setDefaultLoanInterestType("percentage");
            defaultSettings.setDefaultLoanInterestValue(loanInterestPercent);
        }

        // Only the enabled flag reflects the switch; unlike the box income, the loan interest
        // values are not zeroed when it is off.
        defaultSettings.setDefaultLoanInterestEnabled(binding.enableSwitch.isChecked());

        // The box income is saved only after the default settings went through
        ZenmetecApi.updateDefaultSettings(zenmetec.getId(), defaultSettings,
                new ApiClient.BaseCallback<ZenmetecSettings>() {
            @Override
            public void onSuccess(ZenmetecSettings response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                resetSaveButton();
                AppUtils.showHttpErrorToast(getActivityContext(), t, errorCode);
            }

            public void handleSuccess(ZenmetecSettings res) {
                ZenmetecIncomeActivity.this.submitBoxIncome();
            }
        });
    }

    /**
     * Fills both the state fields and the labels, so saving without opening either picker sends
     * back the loaded values. The index fields stay -1, so the pickers open without a preselected
     * step. A type other than "fixed" or "percentage" leaves the earlier state untouched.
     */
    private void applyDefaultSettings(DefaultSettings defaultSettings) {
        binding.enableSwitch.setChecked(defaultSettings.isDefaultLoanInterestEnabled());
        if (defaultSettings.getDefaultLoanInterestType().equals("fixed")) {
            loanInterestFixed = true;
            // The value is rounded to a whole amount, so 150000.4 is stored as "150000".
            loanInterestFixedValue = String.valueOf(Math.round(defaultSettings.getDefaultLoanInterestValue()));
            binding.labelText.setText(String.format(getString(StringIds.fixed_amount_format),
                    NumberFormatUtils.formatWithCommas((long) Math.round(defaultSettings.getDefaultLoanInterestValue()))));
        } else if (defaultSettings.getDefaultLoanInterestType().equals("percentage")) {
            loanInterestFixed = false;
            loanInterestPercent = defaultSettings.getDefaultLoanInterestValue();
            // A loaded percent is always shown in the decimal format, even when it is whole.
            binding.labelText.setText(String.format(getString(StringIds.percent_format_decimal), loanInterestPercent));
        }

        // The switch is on for any nonzero box income. These box income values come from the
        // cached zenmetec, not from the settings response.
        binding.notifySwitch.setChecked(zenmetec.getBoxIncomeValue() != 0.0f);
        if (zenmetec.getBoxIncomeType().equals("fixed")) {
            boxIncomeFixed = true;
            // The cast drops any fraction toward zero, as in the label below.
            boxIncomeFixedValue = String.valueOf((long) zenmetec.getBoxIncomeValue());
            binding.valueText.setText(String.format(getString(StringIds.fixed_amount_format),
                    NumberFormatUtils.formatWithCommas((long) zenmetec.getBoxIncomeValue())));
        } else if (zenmetec.getBoxIncomeType().equals("percentage")) {
            boxIncomeFixed = false;
            boxIncomePercent = zenmetec.getBoxIncomeValue();
            binding.valueText.setText(String.format(getString(StringIds.percent_format_decimal), (float) zenmetec.getBoxIncomeValue()));
        }
    }

    /**
     * A loading dialog covers the screen until the request ends; it is dismissed on both success
     * and failure.
     */
    public void loadSettings() {
        loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        ZenmetecApi.getZenmetecSettings(zenmetec.getId(), new ApiClient.BaseCallback<ZenmetecSettings>() {
            @Override
            public void onSuccess(ZenmetecSettings response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), t, errorCode);
            }

            public void handleSuccess(ZenmetecSettings res) {
                loadingDialog.dismiss();
                // Only the default-setting part of the response is applied here.
                ZenmetecIncomeActivity.this.applyDefaultSettings(res.getDefaultSetting());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_income);
        setContentView(binding.getRoot());

        int zenmetecId = getIntent().getIntExtra("EMPID", -1);
        // Without a zenmetec id there is nothing to load, so the screen closes.
        if (zenmetecId == -1) {
            finish();
            return;
        }

        // The zenmetec must be resolved before setupListeners, whose loadSettings call uses its
        // id.
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        setupListeners();
        setupToolbar();
    }
}
