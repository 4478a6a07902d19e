/*
 * Lets the user edit an existing apartment box that onCreate looks up in AppSession by the int
 * extra "EABID", finishing at once when the extra is absent. bindViews attaches the view listeners
 * and fillFields then copies the box into the form, in that order, because fillFields replaces the
 * tashim listener that bindViews installed. The create button runs validateInput, may ask for
 * tashim confirmation, and then calls submitForm, which sends AptboxApi.editAptbox; on success
 * finishSave uploads any picked image, records a BoxOperation, opens the box and closes this
 * screen. selectedBankAccount is shared by the payout and tashim account pickers, and the picker
 * dialogs are kept in fields so their selections survive between openings.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.dialog.SupportDialog;
import app.dialog.PayoutAccountDialog;
import app.dialog.ButtonDialog;
import app.dialog.MessageDialog;
import app.dialog.PeriodDialog;
import app.dialog.BoxOptionsDialog;

import cj.ChargeTypePickerDialog;
import cj.IntervalPickerDialog;

import com.bumptech.glide.Glide;

import ek.ApiCallback;
import ek.AptboxApi;
import api2.CashboxApi2;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import app.util.IntentNavigator;
import app.util.UpgradeType;
import app.util.TextStyler;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.activity.BaseActivity;

import analytics.Analytics;

import ri.AptboxIcons;

import app.ui.ShowcaseHelper;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.User;

import zj.Aptbox;
import zj.AptboxChargeTypeItem;
import zj.Aptship;

/**
 * Most form state lives in the fields below and is read only when submitForm builds the edit
 * request, so each picker writes into a field rather than saving anything itself.
 */
public class EditAptboxActivity extends BaseActivity {

    private ImageView imageView;
    private EditText nameEdit;
    private ViewGroup initialBalanceLayout;
    private ViewGroup fixedAmountLayout, residentCountLayout, areaCoefLayout;
    private EditText fixedAmountEdit, residentCountEdit, areaCoefEdit;
    private SwitchCompat smsSwitch;
    private SwitchCompat gatewaySwitch, tashimSwitch;
    private TextView bankAccountText, tashimBankAccountText, intervalText, chargeTypeText, chargingPeriodText;
    private Button createButton;
    private ProgressBar progressBar;
    private View prevTouchView, nextTouchView;
    private MyImagePicker imagePicker;
    private File imageFile;
    /**
     * Number of months taken from the month picker and sent as the box interval; fillFields
     * overwrites the default of 1 with the stored value.
     */
    private int intervalMonths = 1;
    /**
     * Which picture the box shows: 1 to 3 pick an entry of AptboxIcons.ICONS, and 4 stands for a
     * custom image, which is the only value at which a tap on the image opens the picker.
     */
    private int iconIndex = 1;
    /**
     * One account shared by setBankAccount and the tashim picker; validateInput rejects a save
     * with tashim on while this is still null.
     */
    private BankAccount selectedBankAccount;
    private PayoutAccountDialog bankAccountDialog;
    private IntervalPickerDialog intervalDialog;
    private ChargeTypePickerDialog chargeTypeDialog;
    private Aptbox.IntervalType intervalType;
    /**
     * Set while an edit request is in flight so that a second tap cannot send a duplicate; both
     * callbacks of the request clear it.
     */
    private boolean saving = false;
    /**
     * Id handed to the first showcase step; the second step uses this value plus one.
     */
    private int showcaseBaseId = 10;
    /**
     * Cache for buildUnitsText: null means not yet computed, and an empty string means computed
     * with no unit missing an area.
     */
    private String unitsText = null;

    private int boxId;
    private Aptbox aptbox;


    /**
     * Shows a PeriodDialog seeded with the current month count and switched to its second mode
     * after show(); on confirm, the dialog's second value becomes intervalMonths and the label is
     * redrawn.
     */
    private void showMonthPicker() {
        PeriodDialog monthPickerDialog = new PeriodDialog(activityContext(), 2, intervalMonths);
        monthPickerDialog.show();
        monthPickerDialog.switchToModeTwo();
        monthPickerDialog.setConfirmListener(view -> {
            intervalMonths = monthPickerDialog.getSecondValue();
            showIntervalUpdate();
            monthPickerDialog.dismiss();
            intervalText.requestFocus();
        });
    }


    /**
     * The account must be non-null, since its bank name and IBAN/Sheba are read at once; callers
     * check getSelectedAccount or the box account first. Both the payout label and the tashim
     * label show the same account.
     */
    private void setBankAccount(BankAccount account) {
        selectedBankAccount = account;
        // The payout picker stays in a field so that picking an account can close it from here; on
        // the first call from loadBankAccounts no dialog exists yet.
        if (bankAccountDialog != null)
            bankAccountDialog.dismiss();
        bankAccountText.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedBankAccount.getBankName(), selectedBankAccount.ibanOrSheba()));
        tashimBankAccountText.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedBankAccount.getBankName(), selectedBankAccount.ibanOrSheba()));
    }

    /**
     * Runs only after the edit has succeeded, and works on the activity's aptbox field for the id
     * and the operation record. A picked image is uploaded as a separate request, and the screen
     * stays open until that upload answers.
     */
    private void finishSave(Aptbox box) {
        if (imageFile != null) {
            AptboxApi.uploadImage(aptbox.getId(), imageFile, new ApiCallback.ResponseCallback<Aptbox>() {
                @Override
                public void onSuccess(Aptbox aptbox2) {
                    // The returned box supplies only the new image URL, which is copied onto the
                    // cached box before it is recorded as a BoxOperation and reopened.
                    aptbox.setImageUrl((aptbox2.getImageUrl()));
                    DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(aptbox));
                    AppUtils.showSuccessToast(activityContext(), getString(R.string.add_aptbox_edit_scss_toast));
                    AptboxNavigator.openAptbox(activityContext(), aptbox.getId());
                    finish();
                }

                @Override
                public void onFailure(Throwable t, int statusCode) {
                    super.onFailure(t, statusCode);
                    // A failed upload leaves the screen open with an error toast; the edit itself
                    // has already been saved, and saving was cleared before this call.
                    AppUtils.showErrorToast(getApplicationContext(), getString(R.string.error_general));
                }
            });


        } else {
            // With no new image the same record, toast, navigation and finish happen straight
            // away.
            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(aptbox));
            AppUtils.showSuccessToast(activityContext(), getString(R.string.add_aptbox_edit_scss_toast));
            AptboxNavigator.openAptbox(activityContext(), aptbox.getId());
            finish();
        }
    }


    /**
     * Sends the edit. onCreateClick has already validated, but validation runs again here because
     * onTashimConfirm also reaches this method after a dialog.
     */
    private void submitForm() {
        if (saving)
            return;

        boolean validationError = validateInput();
        if (validationError)
            return;
        saving = true;
        setLoading(true);

        String imagePath = imageFile == null ? null : imageFile.getPath();
        String boxName = nameEdit.getText().toString();
        int boxInterval = intervalMonths;
        // The switches map to fixed status strings: SMS on sends "all", off sends "jo". With the
        // gateway switch on the value is "at_hbrd"; with it off, a box whose gateway is registered
        // sends "at_rgst" and any other box "at_hbrd_sp".
        String smsStatus = smsSwitch.isChecked() ? "all" : "jo";
        String paymentGatewayStatus = gatewaySwitch.isChecked() ? "at_hbrd" : aptbox.isGatewayRegistered() ? "at_rgst" : "at_hbrd_sp";
        // If the charge type picker was never opened, the box's stored type is sent unchanged.
        String chargeType = chargeTypeDialog != null ? chargeTypeDialog.getSelectedType() : aptbox.getChargeTypeItem().getType();
        // Each amount is read only when its layout is visible, otherwise zero is sent. For
        // example, with "act_fxd" only the fixed amount layout is shown, so the resident count and
        // area coefficient go out as 0 whatever their fields hold.
        AptboxChargeTypeItem aptboxChargeTypeItem = new AptboxChargeTypeItem(chargeType,
                Long.valueOf(fixedAmountLayout.getVisibility() == View.VISIBLE ? PersianTextHelper.toDigitsLong(fixedAmountEdit.getText().toString()) : 0L),
                Float.valueOf(residentCountLayout.getVisibility() == View.VISIBLE ? PersianTextHelper.toDigitsLong(residentCountEdit.getText().toString()) : 0.0F),
                Float.valueOf(areaCoefLayout.getVisibility() == View.VISIBLE ? PersianTextHelper.toDigitsLong(areaCoefEdit.getText().toString()) : 0.0F));

        // When the user never opened the interval picker, one is still built, shown, dismissed at
        // once and given the current intervalType, so that a selected day index can be read from
        // it below.
        if (intervalDialog == null) {
            intervalDialog = new IntervalPickerDialog(EditAptboxActivity.this);
            intervalDialog.show();
            intervalDialog.dismiss();
            intervalDialog.setSelectedType(intervalType);
        }
        // The dialog's day index starts at zero and the request expects a day number, so index 0
        // is sent as day 1.
        int billDay = intervalDialog.getSelectedDayIndex() + 1;

        // The box's own hamyan balance is sent back as is, along with the tashim switch state, the
        // months, the day, the shared account and the fixed strings "mnt" and "all".
        AptboxApi.editAptbox(aptbox.getId(), boxName, iconIndex, imagePath, aptbox.getHamyanBalance(), tashimSwitch.isChecked(),
                "mnt", boxInterval, billDay, selectedBankAccount,
                paymentGatewayStatus, "all", smsStatus,
                aptboxChargeTypeItem, new ApiCallback.ResponseCallback<Aptbox>() {
                    @Override
                    public void onSuccess(Aptbox aptbox) {
                        setLoading(false);
                        saving = false;
                        // Loading and saving are reset before finishSave, so a failed image upload
                        // there leaves the form ready to be sent again.
                        finishSave(aptbox);
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        // On failure only the spinner and the saving flag are reset, so the user
                        // can tap again with the form unchanged.
                        super.onFailure(t, statusCode);
                        setLoading(false);
                        saving = false;
                    }
                });
    }


    /**
     * Clears any validation error on the interval label before writing the month count into its
     * format string.
     */
    private void showIntervalUpdate() {
        intervalText.setError(null);
        String text = String.format(getString(R.string.add_activity_box_interval_month), String.valueOf(intervalMonths));
        intervalText.setText(text);
    }

    /**
     * Bound as the click handler of the whole area coefficient row, so a tap anywhere in the row
     * moves the cursor to the end of the field and opens the keyboard.
     */
    private void focusAreaCoef(View view) {
        areaCoefEdit.requestFocus();
        areaCoefEdit.setSelection(areaCoefEdit.getText().length());
        KeyboardUtils.showKeyboard(areaCoefEdit);
    }

    private void setupAreaCoefInput() {
        // The amount formatter is added before the label watcher, so the label watcher sees the
        // text the formatter has produced.
        areaCoefEdit.addTextChangedListener(new AmountFormatWatcher(areaCoefEdit));
        areaCoefEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                View charge_type_area_coef_currency = findViewById(R.id.tv_charge_type_area_coef_currency);
                if (areaCoefEdit.getText().toString().length() == 0) {
                    charge_type_area_coef_currency.setVisibility(View.GONE);
                    areaCoefEdit.setHint(R.string.add_aptbox_area_coef_hint);
                } else if (areaCoefEdit.getText().toString().length() >= 1) {
                    if (charge_type_area_coef_currency.getVisibility() == View.GONE) {
                        charge_type_area_coef_currency.setVisibility(View.VISIBLE);
                        areaCoefEdit.setHint("");
                    }

                }
            }
        });
        areaCoefLayout.setOnClickListener(this::focusAreaCoef);
    }

    private void setupFixedAmountInput() {
        // Same pattern as the area coefficient: formatting first, then a watcher that swaps the
        // hint for the currency label once the field is not empty.
        fixedAmountEdit.addTextChangedListener(new AmountFormatWatcher(fixedAmountEdit));
        fixedAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                View chartge_type_fixed_amount_currency = findViewById(R.id.tv_charge_type_fixed_amount_currency);
                if (fixedAmountEdit.getText().toString().length() == 0) {
                    chartge_type_fixed_amount_currency.setVisibility(View.GONE);
                    fixedAmountEdit.setHint(R.string.add_aptbox_value_hint);
                } else if (fixedAmountEdit.getText().toString().length() >= 1) {
                    if (chartge_type_fixed_amount_currency.getVisibility() == View.GONE) {
                        chartge_type_fixed_amount_currency.setVisibility(View.VISIBLE);
                        fixedAmountEdit.setHint("");
                    }

                }
            }
        });
        // A tap on the fixed amount row focuses its field, as the area row does.
        fixedAmountLayout.setOnClickListener(this::focusFixedAmount);
    }

    /**
     * Puts the cursor after the last character so that typing continues the existing number.
     */
    private void focusFixedAmount(View view) {
        fixedAmountEdit.requestFocus();
        fixedAmountEdit.setSelection(fixedAmountEdit.getText().length());
        KeyboardUtils.showKeyboard(fixedAmountEdit);
    }

    private void focusResidentCount(View view) {
        residentCountEdit.requestFocus();
        residentCountEdit.setSelection(residentCountEdit.getText().length());
        KeyboardUtils.showKeyboard(residentCountEdit);
    }

    private void setupResidentCountInput() {
        // Third field with the same formatter and label logic, here for the resident count
        // coefficient.
        residentCountEdit.addTextChangedListener(new AmountFormatWatcher(residentCountEdit));
        residentCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                View chartge_type_resident_count_coef_currency = findViewById(R.id.tv_charge_type_resident_count_coef_currency);
                if (residentCountEdit.getText().toString().length() == 0) {
                    chartge_type_resident_count_coef_currency.setVisibility(View.GONE);
                    residentCountEdit.setHint(R.string.add_aptbox_resident_count_coef_hint);
                } else if (residentCountEdit.getText().toString().length() >= 1) {
                    if (chartge_type_resident_count_coef_currency.getVisibility() == View.GONE) {
                        chartge_type_resident_count_coef_currency.setVisibility(View.VISIBLE);
                        residentCountEdit.setHint("");
                    }

                }
            }
        });
        residentCountLayout.setOnClickListener(this::focusResidentCount);
    }

    /**
     * The button is hidden while the spinner shows, so the form cannot be resent from the button
     * during a request.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        createButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts a two-step guide: the first step points at the name field, and its listener opens the
     * second step on the interval label.
     */
    private void showShowcase() {
        ShowcaseHelper.showShowcaseWithListener(activityContext(), nameEdit, getString(R.string.add_aptbox_showcase_title_1),
                getString(R.string.add_aptbox_showcase_content_1), showcaseBaseId, this::showShowcaseSecond);
    }

    private void showShowcaseSecond() {
        ShowcaseHelper.showShowcase(activityContext(), intervalText, getString(R.string.add_aptbox_showcase_title_2),
                getString(R.string.add_aptbox_showcase_content_2), showcaseBaseId + 1);
    }

    /**
     * A new payout dialog is built from the user's current account list each time, preselecting
     * the shared account if one exists. Its add-click listener acts as the pick confirmation.
     */
    private void showBankAccountPicker() {
        bankAccountDialog = new PayoutAccountDialog(activityContext(), ModelManager.getInstance().getUser().getBankAccounts(), ModelManager.getInstance().getUser().getId(), null);
        bankAccountDialog.show();
        if (selectedBankAccount != null)
            bankAccountDialog.setSelectedId(selectedBankAccount.getId());
        bankAccountDialog.setAddClickListener(v -> onBankAccountDialogPicked());
    }

    /**
     * Closes the interval picker only once a type has been chosen; with nothing selected the
     * dialog stays open.
     */
    private void onIntervalPicked(View v) {
        if (intervalDialog.getSelectedType() != null) {
            intervalDialog.dismiss();
            showIntervalType(intervalDialog.getSelectedType());
        }

    }

    /**
     * type is the selection the dialog had when it was opened. Picking "act_dmc" while some unit
     * has no area shows those units in red and puts that earlier type back, leaving the picker
     * open; any other pick closes it and refreshes the form.
     */
    private void onChargeTypePicked(String type, View v) {
        if (chargeTypeDialog.getSelectedType() != null) {
            if (chargeTypeDialog.getSelectedType().equals("act_dmc") && aptbox != null && buildUnitsText() != null) {
                final MessageDialog messageDialog = new MessageDialog(activityContext());
                messageDialog.show();
                messageDialog.setMessage(getString(R.string.aptbox_add_cost_error_following_have_wrong_unit_area) + "\n" + buildUnitsText());
                messageDialog.setMessageColor(ContextCompat.getColor(activityContext(), R.color.hamyan_red));
                messageDialog.setButtonText(PersianTextHelper.createColorSpan(getString(R.string.add_dialog_back), Color.WHITE));
                chargeTypeDialog.setSelectedType(type);
            } else {
                chargeTypeDialog.dismiss();
                showChargeType(chargeTypeDialog.getSelectedType());
            }

        }
    }

    /**
     * Must run after aptbox is loaded, since the icon code and every switch listener read it. The
     * three amount rows start hidden; showChargeType, called later from fillFields, decides which
     * of them appear.
     */
    private void bindViews() {
        imageView = findViewById(R.id.aptbox_image_view);
        nameEdit = findViewById(R.id.aptbox_name_et);
        smsSwitch = findViewById(R.id.sms_switch);
        createButton = findViewById(R.id.create_btn);
        progressBar = findViewById(R.id.progress);
        nextTouchView = findViewById(R.id.next_touch_view);
        prevTouchView = findViewById(R.id.prev_touch_view);
        intervalText = findViewById(R.id.interval_text_view);
        initialBalanceLayout = findViewById(R.id.lyt_initial_balance_et);
        chargeTypeText = findViewById(R.id.charge_type_text_view);
        chargingPeriodText = findViewById(R.id.charging_period_text_view);
        fixedAmountLayout = findViewById(R.id.lyt_charge_type_fixed_amount);
        fixedAmountEdit = findViewById(R.id.charge_type_fixed_amount_et);
        residentCountLayout = findViewById(R.id.lyt_charge_type_resident_count_coef);
        residentCountEdit = findViewById(R.id.aptbox_chartge_type_resident_count_coef_et);
        areaCoefLayout = findViewById(R.id.lyt_charge_type_area_coef_coef);
        areaCoefEdit = findViewById(R.id.aptbox_chartge_type_area_coef_et);
        bankAccountText = findViewById(R.id.bank_account_tv);
        gatewaySwitch = findViewById(R.id.gataway_pay_switch);
        tashimSwitch = findViewById(R.id.tashim_switch);
        tashimBankAccountText = findViewById(R.id.tashim_bank_account_text_view);

        installInputFilter(nameEdit);
        initialBalanceLayout.setVisibility(View.GONE);
        setupFixedAmountInput();
        setupResidentCountInput();
        setupAreaCoefInput();
        fixedAmountLayout.setVisibility(View.GONE);
        residentCountLayout.setVisibility(View.GONE);
        areaCoefLayout.setVisibility(View.GONE);

        // Without a custom image, a stored icon above 3 is reset to 1 so that iconIndex stays
        // within the built-in icons 1 to 3; a box with an image URL starts at index 4 and loads
        // that URL.
        if (boxId != 0) {
            if (aptbox.getImageUrl() == null) {
                if (aptbox.getIcon() > 3)
                    aptbox.setIcon(1);
                iconIndex = aptbox.getIcon();
                Glide.with(activityContext()).load(AptboxIcons.ICONS[iconIndex]).into(imageView);
            } else {
                iconIndex = 4;
                Glide.with(getApplicationContext()).load(aptbox.getImageUrl()).placeholder(R.drawable.android_app_icon_correct_gray).into(imageView);
            }
        }

        nextTouchView.setOnClickListener(this::onNextIcon);
        prevTouchView.setOnClickListener(this::onPrevIcon);
        imageView.setOnClickListener(this::onImageClick);
        bankAccountText.setOnClickListener(this::onBankAccountClick);
        intervalText.setOnClickListener(this::onMonthClick);
        smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only turning SMS on is checked. When the box lacks the feature, a dialog
                // explains it and the switch is forced off; that call re-enters this listener with
                // false, which does nothing.
                if (b) {
                    if (!aptbox.getFeatures().isSmsAvailable()) {
                        BoxOptionsDialog dialog = new BoxOptionsDialog(activityContext(), aptbox);
                        dialog.show();
                        dialog.setMessageText(getString(R.string.unavailable_feature_sms_announcement));
                        dialog.setConfirmAction(this::onSmsInfoClick);
                        dialog.setCancelAction(this::onSmsCancelClick);
                        smsSwitch.setChecked(false);
                        smsSwitch.setOnCheckedChangeListener(this);
                    }
                }
            }

            private void onSmsInfoClick(View view) {
                Analytics.getInstance().getTracker().trackEvent("LimSMS");
            }

            private void onSmsCancelClick(View view) {
                smsSwitch.setOnCheckedChangeListener(null);
            }
        });
        // Turning the gateway on is allowed when the box is already registered or the user's KYC
        // is approved or not needed, and even then it is undone if the box lacks the feature. In
        // every other KYC state the switch is undone.
        gatewaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    boolean shouldUnCheck = false;
                    User profile = ModelManager.getInstance().getUser();
                    if (aptbox.isGatewayRegistered() || profile.isKycStatusApproved() || profile.isKycStatusNotNeeded()) {
                        if (!aptbox.getFeatures().isGatewayAvailable()) {
                            shouldUnCheck = true;
                            BoxOptionsDialog dialog = new BoxOptionsDialog(activityContext(), aptbox);
                            dialog.show();
                            dialog.setMessageText(getString(R.string.unavailable_feature_gateway));
                            dialog.setConfirmAction(this::onGatewayInfoClick);
                        }
                    } else {
                        shouldUnCheck = true;
                        // The KYC state picks the dialog: needed offers a start button, in
                        // progress offers retry, and not approved offers support or retry. Retry
                        // and start both open the profile screen; any other state only reverts the
                        // switch.
                        if (profile.isKycStatusNeeded()) {
                            ButtonDialog kycDialog = new ButtonDialog(activityContext());
                            kycDialog.show();
                            kycDialog.setMessage(kycDialog.getContext().getString(R.string.kyc_approval_needed))
                                    .setMessageGravity(Gravity.START)
                                    .styleSecondaryButton()
                                    .stylePrimaryButton()
                                    .setPrimaryText(kycDialog.getContext().getString(R.string.start))
                                    .setPrimaryClickListener(v1 -> onStartKycClick(kycDialog, v1));
                        } else if (profile.isKycStatusInprogress()) {
                            ButtonDialog kycDialog = new ButtonDialog(activityContext());
                            kycDialog.show();
                            kycDialog.setMessage(getString(R.string.kyc_approval_inprogress))
                                    .setMessageGravity(Gravity.START)
                                    .setPrimaryText(getString(R.string.retry))
                                    .setPrimaryClickListener(v1 -> onRetryKycClick(kycDialog, v1));
                        } else if (profile.isKycStatusNotApproved()) {
                            ButtonDialog kycDialog = new ButtonDialog(activityContext());
                            kycDialog.show();
                            kycDialog.setMessage(getString(R.string.kyc_approval_failed))
                                    .setMessageGravity(Gravity.START)
                                    .setPrimaryText(getString(R.string.support_dialog_title))
                                    .setSecondaryText(getString(R.string.retry))
                                    .setPrimaryClickListener(v1 -> onSupportKycClick(kycDialog, v1))
                                    .setSecondaryClickListener(v1 -> onCancelKycClick(kycDialog, v1));
                        }
                    }
                    // Revert the switch without triggering this listener again
                    if (shouldUnCheck) {
                        gatewaySwitch.setOnCheckedChangeListener(null);
                        gatewaySwitch.setChecked(false);
                        gatewaySwitch.setOnCheckedChangeListener(this);
                    }
                }
            }

            private void onGatewayInfoClick(View view) {
                Analytics.getInstance().getTracker().trackEvent("LimGateway");
            }

            private void onStartKycClick(ButtonDialog dialog, View view) {
                dialog.dismiss();
                openAccountSettings();
            }

            private void onRetryKycClick(ButtonDialog dialog, View view) {
                dialog.dismiss();
                openAccountSettings();
            }

            private void onSupportKycClick(ButtonDialog dialog, View view) {
                dialog.dismiss();
                SupportDialog.showDefault(activityContext());
            }

            private void onCancelKycClick(ButtonDialog dialog, View view) {
                dialog.dismiss();
                openAccountSettings();
            }
        });
        // Runs on both directions of the switch. An unavailable feature or a missing national code
        // or birth date shows a dialog and forces the switch off, detaching the listener so that
        // this check is not run again for false.
        tashimSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!aptbox.getFeatures().isTashimAvailable()) {
                    BoxOptionsDialog dialog = new BoxOptionsDialog(activityContext(), aptbox);
                    dialog.show();
                    dialog.setMessageText(getString(R.string.unavailable_feature_create_worried_box));
                    dialog.setConfirmAction(this::onTashimInfoClick);
                    tashimSwitch.setOnCheckedChangeListener(null);
                    tashimSwitch.setChecked(false);
                    tashimSwitch.setOnCheckedChangeListener(this);
                } else if (ModelManager.getInstance().getUser().getNationalCode() == null
                        || ModelManager.getInstance().getUser().getNationalCode().length() == 0
                        || ModelManager.getInstance().getUser().getBirthDate() == null
                        || ModelManager.getInstance().getUser().getBirthDate().length() == 0) {
                    ButtonDialog rulesDialog = new ButtonDialog(activityContext());
                    rulesDialog.show();
                    rulesDialog.setMessage(getString(R.string.tashim_profile_is_not_completed));
                    rulesDialog.setPrimaryText(getString(R.string.ok));
                    rulesDialog.setSecondaryText(getString(R.string.cancel));
                    rulesDialog.stylePrimaryButton();
                    rulesDialog.styleSecondaryButton();
                    rulesDialog.setPrimaryClickListener(v1 -> onTashimConfirmClick(rulesDialog, v1));
                    rulesDialog.setSecondaryClickListener(v1 -> onTashimCancelClick(rulesDialog, v1));
                    tashimSwitch.setOnCheckedChangeListener(null);
                    tashimSwitch.setChecked(false);
                    tashimSwitch.setOnCheckedChangeListener(this);
                } else {
                    // With the feature available and the profile complete, the description and the
                    // account label swap places: on shows the account label, off shows the
                    // description.
                    View tashimSwitchDescTextView = findViewById(R.id.tashim_switch_desc_text_view);
                    if (b) {
                        tashimSwitchDescTextView.setVisibility(View.GONE);
                        tashimBankAccountText.setVisibility(View.VISIBLE);
                    } else {
                        tashimSwitchDescTextView.setVisibility(View.VISIBLE);
                        tashimBankAccountText.setVisibility(View.GONE);
                    }
                }
            }

            private void onTashimConfirmClick(ButtonDialog dialog, View view) {
                // Logs the choice, then opens the complete-profile screen so the user can fill in
                // the missing national code or birth date.
                Analytics.getInstance().logEvent("conf_pop_editinfo", "edit_info");
                IntentNavigator.openCompleteProfileForTashim(activityContext());
                dialog.dismiss();
            }

            private void onTashimCancelClick(ButtonDialog dialog, View view) {
                Analytics.getInstance().logEvent("back_pop_editinfo", "edit_info");
                dialog.dismiss();
            }

            private void onTashimInfoClick(View view) {
                Analytics.getInstance().getTracker().trackEvent("LimTashim");
            }
        });
        // The tashim account label opens its own picker, and the create button starts validation.
        tashimBankAccountText.setOnClickListener(this::onTashimAccountClick);
        createButton.setOnClickListener(this::onCreateClick);
        setupToolbar();
        showShowcase();
        chargeTypeText.setOnClickListener(this::onChargeTypeClick);
        chargingPeriodText.setOnClickListener(this::onIntervalClick);
    }

    private void onIntervalClick(View view) {
        showIntervalDialog();
    }

    private void onBankAccountClick(View view) {
        showBankAccountPicker();
    }

    private void onMonthClick(View view) {
        showMonthPicker();
    }

    private void onChargeTypeClick(View view) {
        showChargeTypeDialog();
    }

    /**
     * The start, retry and KYC retry buttons all lead to the profile screen.
     */
    private void openAccountSettings() {
        IntentNavigator.openProfile(activityContext());
    }

    /**
     * Writes to the same selectedBankAccount as the payout picker, so choosing here also changes
     * the account sent in the request. With nothing selected only a toast is shown, and the dialog
     * closes in either case.
     */
    private void onTashimAccountPicked(PayoutAccountDialog dialog) {
        if (dialog.getSelectedAccount() != null) {
            selectedBankAccount = dialog.getSelectedAccount();
            tashimBankAccountText.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedBankAccount.getBankName(), selectedBankAccount.ibanOrSheba()));
            tashimBankAccountText.setError(null);
        } else {
            AppUtils.showErrorToast(activityContext(), getString(R.string.bank_account_is_not_exist));
        }
        dialog.dismiss();
    }

    /**
     * A fresh dialog for each tap, seeded with the user's accounts and preselecting the shared
     * account.
     */
    private void onTashimAccountClick(View view) {
        PayoutAccountDialog dialog = new PayoutAccountDialog(activityContext(), ModelManager.getInstance().getUser().getBankAccounts(), ModelManager.getInstance().getUser().getId(), null);
        dialog.show();
        if (selectedBankAccount != null)
            dialog.setSelectedId(selectedBankAccount.getId());
        dialog.setAddClickListener(v -> onTashimAccountPicked(dialog));
    }

    /**
     * Returns true when any check fails, so callers stop on true. All checks run, so every bad
     * field is marked at once; focus goes to the first failing field among the name and the fixed
     * amount. For example, an empty name together with a fixed amount of "0" marks both, focuses
     * the name and returns true.
     */
    private boolean validateInput() {
        boolean cancel = false;
        int nameEditLen = nameEdit.getText().toString().length();
        if (nameEditLen == 0) {
            TextStyler.getInstance().setErrorText(nameEdit, getString(R.string.add_activity_name_error));
            nameEdit.requestFocus();
            cancel = true;
        }

        // The limit is 25 characters of the raw text; a name of 26 characters gets the length
        // error, with 25 passed into its format string.
        if (nameEdit.getText().toString().length() > 25) {
            TextStyler.getInstance().setErrorText(nameEdit,
                    String.format(getString(R.string.add_activity_name_length_error), 25));
            if (!cancel) {
                nameEdit.requestFocus();
            }
            cancel = true;
        }

        if (tashimSwitch.isChecked() && selectedBankAccount == null) {
            TextStyler.getInstance().setErrorText(tashimBankAccountText, getString(R.string.add_activity_manager_account_error));
            cancel = true;
        }

        // An empty charge type label is marked with an empty error message, so it is flagged
        // without any text.
        if (chargeTypeText.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(chargeTypeText, "");
            cancel = true;
        }

        // Only the literal text "0" or an empty field is rejected, and only while the fixed amount
        // row is visible.
        if (fixedAmountLayout.getVisibility() == View.VISIBLE && (fixedAmountEdit.getText().length() == 0
                || fixedAmountEdit.getText().toString().equals("0"))) {
            TextStyler.getInstance().setErrorText(fixedAmountEdit, getString(R.string.add_activity_charge_type_fixed_amount_error));
            if (!cancel) {
                fixedAmountEdit.requestFocus();
            }
            cancel = true;
        }

        return cancel;
    }

    /**
     * With tashim on and the box needing confirmation, the rules dialog is shown and its OK button
     * sends the form through onTashimConfirm; in every other valid case the form is sent at once.
     */
    private void onCreateClick(View view) {
        boolean validationError = validateInput();
        if (!validationError) {
            if (tashimSwitch.isChecked()) {
                if (aptbox.needsTashimConfirmation()) {
                    ButtonDialog rulesDialog = new ButtonDialog(activityContext());
                    rulesDialog.show();
                    rulesDialog.setPrimaryText(getString(R.string.ok));
                    rulesDialog.setSecondaryText(getString(R.string.cancel));
                    rulesDialog.setMessage(getString(R.string.add_activity_box_tashim_info_dialog));
                    rulesDialog.stylePrimaryButton();
                    rulesDialog.styleSecondaryButton();
                    rulesDialog.setPrimaryClickListener(v -> onTashimConfirm(rulesDialog, v));
                } else {
                    submitForm();
                }
            } else {
                submitForm();
            }
        }
    }

    private void onTashimConfirm(ButtonDialog dialog, View view) {
        dialog.dismiss();
        submitForm();
    }

    /**
     * Without a selection only a toast appears and the payout dialog stays open; setBankAccount
     * closes it when an account was picked.
     */
    private void onBankAccountDialogPicked() {
        if (bankAccountDialog.getSelectedAccount() != null) {
            setBankAccount(bankAccountDialog.getSelectedAccount());
            bankAccountText.setError(null);
        } else {
            AppUtils.showErrorToast(activityContext(), getString(R.string.bank_account_is_not_exist));
        }
    }

    /**
     * Copies the box into the form after bindViews, so the setChecked calls below run the SMS and
     * gateway listeners and repeat their checks against the stored values.
     */
    private void fillFields() {
        nameEdit.setText(aptbox.getName());
        intervalMonths = aptbox.getIntervalMonths();
        showIntervalUpdate();
        String chargeType = aptbox.getChargeTypeItem().getType();
        showChargeType(chargeType);
        // Charging periods 1, 2 and 3 map to the three interval types; any other value leaves
        // intervalType as it was, which is null on a new screen.
        if (aptbox.getChargingPeriod() == 1) {
            showIntervalType(Aptbox.IntervalType.TYPE_1_MONTH);
        } else if (aptbox.getChargingPeriod() == 2) {
            showIntervalType(Aptbox.IntervalType.TYPE_2_MONTH);
        } else if (aptbox.getChargingPeriod() == 3) {
            showIntervalType(Aptbox.IntervalType.TYPE_3_MONTH);
        }
        createButton.setText(R.string.add_aptbox_edit_btn);
        smsSwitch.setChecked(aptbox.isSmsAnnounceAll());
        gatewaySwitch.setChecked(aptbox.isGatewayEnabled());
        // bindViews has already attached the tashim listener. For a box with tashim on, it is
        // detached while the switch is restored and then replaced, so the feature and profile
        // checks no longer run and any toggle is forced back on.
        if (aptbox.isTashimEnabled()) {
            tashimSwitch.setOnCheckedChangeListener(null);
            tashimSwitch.setChecked(true);
            findViewById(R.id.tashim_switch_desc_text_view).setVisibility(View.GONE);
            tashimBankAccountText.setVisibility(View.VISIBLE);
            selectedBankAccount = aptbox.getBankAccount();
            if (selectedBankAccount != null) {
                tashimBankAccountText.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedBankAccount.getBankName(), selectedBankAccount.ibanOrSheba()));
            }
            // The tashim account label is disabled, so its picker cannot be opened for a box that
            // already has tashim on.
            tashimBankAccountText.setEnabled(false);
            // Once connected, the bank account can only be disconnected through support
            tashimSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    tashimSwitch.setOnCheckedChangeListener(null);
                    tashimSwitch.setChecked(true);
                    tashimSwitch.setOnCheckedChangeListener(this);
                    ButtonDialog disconnectDialog = new ButtonDialog(activityContext());
                    disconnectDialog.show();
                    disconnectDialog.setMessage(activityContext().getString(R.string.box_disconnect_bank_account_dialog))
                            .setPrimaryText(activityContext().getString(R.string.support_dialog_title))
                            .setSecondaryText(activityContext().getString(R.string.add_dialog_back))
                            .stylePrimaryButton()
                            .styleSecondaryButton()
                            .setPrimaryClickListener(v -> onDisconnectConfirm(disconnectDialog, v));
                }

                private void onDisconnectConfirm(ButtonDialog disconnectDialog, View view) {
                    SupportDialog.showForBox(activityContext(), UpgradeType.DISCONNECT_BANK_ACCOUNT, aptbox);
                    disconnectDialog.dismiss();
                }
            });
        }
    }


    /**
     * A tap on the picture opens the image source picker only when index 4, the custom image slot,
     * is showing.
     */
    private void onImageClick(View view) {
        if (iconIndex == 4) {
            pickImage();
        }
    }

    // Lists the units without an area; the result is cached
    private String buildUnitsText() {
        // A cached empty string means no unit lacked an area, so null is returned, matching the
        // first computation.
        if (unitsText != null)
            return unitsText.length() > 0 ? unitsText : null;
        StringBuilder unitsTextBuilder = new StringBuilder();
        boolean hasUnit = false;

        // Units with an area of zero are joined after a fixed prefix with the separator shown. For
        // units A (area 0), B (area 50) and C (area 0) the text is the prefix, A, the separator
        // and C. The cache is never cleared, so later changes to the units are not seen.
        for (Aptship unit : aptbox.getAptships()) {
            if (unit.getUnitArea() == 0) {
                hasUnit = true;
                if (unitsTextBuilder.length() == 0)
                    unitsTextBuilder.append("واحد ");
                else
                    unitsTextBuilder.append("، ");

                unitsTextBuilder.append(unit.getName());
            }
        }
        unitsText = unitsTextBuilder.toString();
        return hasUnit ? unitsText : null;
    }

    /**
     * Steps forward through 1, 2, 3, 4 and back to 1. At 4 the box's image URL is shown when it
     * has one, otherwise ICONS[4].
     */
    private void onNextIcon(View view) {
        if (++iconIndex > 4) {
            iconIndex = 1;
        }
        if (iconIndex == 4 && aptbox.getImageUrl() != null) {
            Glide.with(getApplicationContext()).load(aptbox.getImageUrl()).placeholder(R.drawable.android_app_icon_correct_gray).into(imageView);
        } else
            Glide.with(activityContext()).load(AptboxIcons.ICONS[iconIndex]).into(imageView);
    }

    /**
     * Steps backward, wrapping from 1 to 4, with the same choice between the image URL and the
     * icon table at 4.
     */
    private void onPrevIcon(View view) {
        if (--iconIndex < 1)
            iconIndex = 4;
        if (iconIndex == 4 && aptbox.getImageUrl() != null) {
            Glide.with(getApplicationContext()).load(aptbox.getImageUrl()).placeholder(R.drawable.android_app_icon_correct_gray).into(imageView);
        } else {
            Glide.with(activityContext()).load(AptboxIcons.ICONS[iconIndex]).into(imageView);
        }
    }

    private void setupToolbar() {
        ((MyToolbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.add_aptbox_edit_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10007 with RESULT_OK, the last account in the user's list is taken as
        // the newly added one and selected; this expects the list to hold at least one account.
        if (requestCode == 10007) {
            if (resultCode == Activity.RESULT_OK) {
                int bankAccountIndex = ModelManager.getInstance().getUser().getBankAccounts().size() - 1;
                setBankAccount(ModelManager.getInstance().getUser().getBankAccounts().get(bankAccountIndex));
            }
        } else if (requestCode == 10034) {
            // RESULT_OK for 10034 or 10053 turns the tashim or gateway switch on, which runs
            // whatever listener is attached to that switch at the time.
            if (resultCode == Activity.RESULT_OK) {
                tashimSwitch.setChecked(true);
            }
        } else if (requestCode == 10053) {
            if (resultCode == Activity.RESULT_OK) {
                gatewaySwitch.setChecked(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_aptbox);

        // The id defaults to -1 when the extra is missing, and the screen closes before any view
        // is touched.
        boxId = getIntent().getIntExtra("EABID", -1);
        if (boxId == -1) {
            finish();
            return;
        }
        aptbox = AppSession.getInstance().getAptbox(boxId);
        imagePicker = new MyImagePicker(this, false);
        // The account request starts before the views are bound; its callback writes the box's
        // account into both labels through setBankAccount.
        loadBankAccounts();
        bindViews();
        setupToolbar();
        fillFields();
        // SMS is hidden only after fillFields has set its state, so the stored value is still
        // applied to the hidden switch.
        if (aptbox.getFeatures().isSmsHidden())
            smsSwitch.setVisibility(View.GONE);
    }

    private void pickImage() {
        // Both sources are offered, and the picked object is cast to a File before it is stored.
        imagePicker.showDefaultSourceDialog(true, true, picked -> onImageSelected((File) picked));
    }

    /**
     * Replaces the user's cached account list with the "bank_accounts" entry of the response, then
     * selects the box's own account when it has one. No failure handler is given here.
     */
    private void loadBankAccounts() {
        CashboxApi2.getBankAccounts(null, new ApiCallback.ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> contentModel) {
                String type = "bank_accounts";
                ModelManager.getInstance().getUser().loadBankAccounts((ArrayList<BankAccount>) contentModel.get(type));
                if (aptbox.getBankAccount() != null) {
                    setBankAccount(aptbox.getBankAccount());
                }
            }
        });
    }

    /**
     * Only keeps the file and previews it; the upload waits until finishSave, after the edit has
     * succeeded.
     */
    private void onImageSelected(File imageFile) {
        this.imageFile = imageFile;
        Glide.with(this).load(imageFile.getPath()).into(imageView);
    }

    /**
     * On the first opening the dialog is built and preselects the current intervalType; later
     * openings reuse it and remember its present selection. The remembered value is restored on
     * cancel, so cancelling undoes changes made since this opening.
     */
    private void showIntervalDialog() {
        Aptbox.IntervalType tmpIntervalType = intervalType;
        if (intervalDialog == null) {
            intervalDialog = new IntervalPickerDialog(this);
            intervalDialog.show();
            intervalDialog.setSelectedType(tmpIntervalType);
        } else {
            tmpIntervalType = intervalDialog.getSelectedType();
            intervalDialog.show();
        }

        intervalDialog.setOnConfirmListener(this::onIntervalPicked);
        final Aptbox.IntervalType previousIntervalType = tmpIntervalType;
        intervalDialog.setOnCancelListener(d -> onIntervalCancel(previousIntervalType, d));
    }

    /**
     * Works like the interval picker: first opening seeds the box's charge type ("act_mnl" when
     * there is no box), and later openings remember the dialog's current type. That type is
     * restored on cancel and passed to onChargeTypePicked for its revert.
     */
    private void showChargeTypeDialog() {
        String chargeType;
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypePickerDialog(activityContext());
            chargeTypeDialog.show();
            if (aptbox != null)
                chargeType = aptbox.getChargeTypeItem().getType();
            else
                chargeType = "act_mnl";
            chargeTypeDialog.setSelectedType(chargeType);
        } else {
            chargeType = chargeTypeDialog.getSelectedType();
            chargeTypeDialog.show();
        }

        chargeTypeDialog.setOnConfirmListener(v -> onChargeTypePicked(chargeType, v));
        chargeTypeDialog.setOnCancelListener(d -> onChargeTypeCancel(chargeType, d));
    }

    /**
     * Puts back the selection the interval dialog had when it was opened.
     */
    private void onIntervalCancel(Aptbox.IntervalType tmpIntervalType, DialogInterface dialog) {
        intervalDialog.setSelectedType(tmpIntervalType);
    }

    private void onChargeTypeCancel(String tmpChargeType, DialogInterface dialog) {
        chargeTypeDialog.setSelectedType(tmpChargeType);
    }

    /**
     * Sets the label and the visible amount rows for the type: "act_fxd" shows only the fixed
     * amount, "act_dmc" shows all three rows with the base value hint, and any other type hides
     * all three. Each call refills the fields from the stored box, replacing what the user typed.
     */
    public void showChargeType(String chargeType) {
        chargeTypeText.setError(null);

        if (chargeType.equals("act_fxd")) {
            chargeTypeText.setText(getString(R.string.aptbox_charge_type_picker_type3));
            fixedAmountLayout.setVisibility(View.VISIBLE);
            fixedAmountEdit.setHint(R.string.add_aptbox_value_hint);
            residentCountLayout.setVisibility(View.GONE);
            areaCoefLayout.setVisibility(View.GONE);
            if (aptbox != null) {
                fixedAmountEdit.setText(aptbox.getChargeTypeItem().getFixedAmount() != null ? NumberFormatUtils.formatWithCommas(aptbox.getChargeTypeItem().getFixedAmount().longValue()) : "");
            }
        } else if (chargeType.equals("act_dmc")) {
            chargeTypeText.setText(getString(R.string.aptbox_charge_type_picker_type2));
            fixedAmountLayout.setVisibility(View.VISIBLE);
            fixedAmountEdit.setHint(R.string.add_aptbox_base_value_hint);
            residentCountLayout.setVisibility(View.VISIBLE);
            areaCoefLayout.setVisibility(View.VISIBLE);
            if (aptbox != null) {
                fixedAmountEdit.setText(aptbox.getChargeTypeItem().getFixedAmount() != null ? NumberFormatUtils.formatWithCommas(aptbox.getChargeTypeItem().getFixedAmount().longValue()) : "");
                // Coefficients are shown through intValue, so a stored coefficient of 1.5 appears
                // as 1.
                residentCountEdit.setText(aptbox.getChargeTypeItem().getResidentCountCoef() != null ? NumberFormatUtils.formatWithCommas(aptbox.getChargeTypeItem().getResidentCountCoef().intValue()) : "");
                areaCoefEdit.setText(aptbox.getChargeTypeItem().getAreaCoef() != null ? NumberFormatUtils.formatWithCommas(aptbox.getChargeTypeItem().getAreaCoef().intValue()) : "");
            }

        } else {
            chargeTypeText.setText(getString(R.string.aptbox_charge_type_picker_type1));
            fixedAmountLayout.setVisibility(View.GONE);
            residentCountLayout.setVisibility(View.GONE);
            areaCoefLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the type for submitForm and showIntervalDialog. Any type other than one or two months
     * gets the third label.
     */
    public void showIntervalType(Aptbox.IntervalType type) {
        chargingPeriodText.setError(null);

        this.intervalType = type;
        if (type.equals(Aptbox.IntervalType.TYPE_1_MONTH))
            chargingPeriodText.setText(getString(R.string.aptbox_charing_type_picker_type1));
        else if (type.equals(Aptbox.IntervalType.TYPE_2_MONTH))
            chargingPeriodText.setText(getString(R.string.aptbox_charing_type_picker_type2));
        else
            chargingPeriodText.setText(getString(R.string.aptbox_charing_type_picker_type3));
    }
}
