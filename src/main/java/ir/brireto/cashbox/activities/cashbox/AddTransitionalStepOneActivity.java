/*
 * Collects the settings for a new draft cashbox on the first step of a form, validates them, and
 * registers the draft with the server before moving to the second step. Taps on the form's views
 * open pickers for period, cycle count, share count and bank account. Their confirm listeners
 * write the chosen values into the activity's fields and label texts. submitDraft reads those
 * fields, builds a cashbox through ModelManager and sends it with CashboxApi.registerCashbox. On
 * success it chains saveAvatarAndContinue and saveCashboxLocally, which opens step two with the
 * server id. The value -1 marks shareCount and cycleCount as not yet chosen, and while shareCount
 * is -1 the contacts gathered into shareGroup by onActivityResult are sent in place of a count.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.Colors;
import app.res.LayoutIds;
import app.res.Strings;

import app.activity.BaseActivity;

import app.databinding.BaseFormBinding2;

import app.util.AppUtils;
import app.util.AmountFormatWatcher;
import app.util.ContactHelper;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.StringUtils;
import app.util.TextStyler;

import app.network2.ModelManager;
import app.ui.ShowcaseHelper;

import api2.ApiClient;
import api2.CashboxApi;

import analytics.Analytics;
import logging.Logger2;

import app.data.constants.CategoryIdTables;

import app.cashbox.dialogs2.ShareGroupDialog;
import app.cashbox.dialogs2.ShareTypeDialog;

import app.dialog.BankAccountDialog;
import app.dialog.MembershipCountDialog;
import app.dialog.PeriodDialog;

import app.cashbox.dialogs2.PageNumberDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTransitionalStepOneActivity extends BaseActivity {
    /**
     * Left package-private because BankAccountToggleListener reads enableSwitch and dateText
     * through it.
     */
    BaseFormBinding2 binding;
    /**
     * Static hand-off slot. When it holds a dialog, the next onActivityResult forwards the result
     * to it under request code 10025, attaches resetShareResidueText as its success callback, and
     * then clears it.
     */
    public static ShareGroupDialog pendingResultHandler;
    /**
     * Holds "m" or "w", and applyPeriodSelection is the only place that sets it. submitDraft uses
     * it to choose between monthDay and weekDay.
     */
    private String periodType = "m";
    private MyImagePicker imagePicker;
    private File avatarFile;

    /**
     * The chosen day for each period kind. Both start at 1 and both are overwritten on every
     * period confirm, but only the one matching periodType is sent.
     */
    private int monthDay = 1;
    private int weekDay = 1;
    /**
     * Built-in avatar position from 1 to 4, wrapped by the dividerTop and dividerBottom click
     * handlers. At 4, leftIcon opens the image picker instead.
     */
    private int avatarIndex = 1;
    /**
     * Stays -1 until a count is confirmed in the share dialog, and resetShareResidueText sets it
     * back to -1. While it is -1, shareGroup is sent to the server in its place.
     */
    private int shareCount = -1;
    /**
     * Stays -1 until picked in showCountPicker. validateInput fails the form while it is still -1.
     */
    private int cycleCount = -1;
    /**
     * First showcase step id. The tutorial uses this value through this value plus 6.
     */
    private int guideStepOffset = 20;
    /**
     * The last type confirmed in ShareTypeDialog, fed back into the dialog the next time it opens.
     */
    private ShareTypeDialog.ShareType selectedType = ShareTypeDialog.ShareType.TYPE_INVALID;
    ShareTypeDialog typeDialog;
    /**
     * Null until the first contact is accepted in onActivityResult, which then takes the draft
     * cashbox's first share group.
     */
    private ShareGroup shareGroup;
    /**
     * Local placeholder handed to MembershipCountDialog. Its id is -1 and its name is empty.
     */
    private Cashbox draftCashbox;
    /**
     * Built in submitDraft. saveCashboxLocally replaces its id with the server's before step two
     * opens.
     */
    private Cashbox cashbox;
    /**
     * Account picked in the bank account dialog. It is attached on submit only when enableSwitch
     * is checked.
     */
    private BankAccount bankAccount;

    private void showTypeDialog() {
        typeDialog = new ShareTypeDialog(this);
        typeDialog.show();
        typeDialog.setShareType(selectedType);

        // The dialog opens preselected with the previous choice. On confirm, a complete type opens
        // the share dialog on button 0, and any other type opens it on button 1.
        typeDialog.setOnConfirmListener(v -> {
            selectedType = typeDialog.getShareType();
            if (selectedType == ShareTypeDialog.ShareType.TYPE_COMPLETE)
                showShareManagerDialog(0);
            else
                showShareManagerDialog(1);
            typeDialog.dismiss();
        });
    }

    /**
     * Builds a placeholder cashbox with one share group whose only member is the signed-in user,
     * stored with the phone number in local form. onActivityResult later adds picked contacts to
     * this same group.
     */
    private void initDraftCashbox() {
        draftCashbox = new Cashbox();
        draftCashbox.setName("");
        draftCashbox.setId(-1);

        Contact member = new Contact();
        member.setPhoneNumber(PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber()));

        ShareGroup shareGroup = new ShareGroup();
        shareGroup.addMemberFromContact(member);

        draftCashbox.getShareGroups().add(shareGroup);
    }

    /**
     * Returns true when any check fails, so callers proceed only on false. Every failing field
     * gets an error text, but focus goes to the first failing editable field; that is why later
     * checks request focus only while hasError is still false. For example, an amount of 4,000
     * fails the 5,000 minimum, and 60,000,000 fails the 50,000,000 maximum.
     */
    private boolean validateInput() {
        boolean hasError = false;

        // phoneEdit's text is the first createCashbox argument in submitDraft, and it must be 1 to
        // 25 characters long.
        if (binding.phoneEdit.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.phoneEdit, getString(Strings.error_name_empty));
            binding.phoneEdit.requestFocus();
            hasError = true;
        }
        if (binding.phoneEdit.getText().toString().length() > 25) {
            TextStyler.getInstance().setErrorText(binding.phoneEdit, String.format(getString(Strings.error_name_too_long), 25));
            binding.phoneEdit.requestFocus();
            hasError = true;
        }
        if (getTransactionAmount() < 5000) {
            TextStyler.getInstance().setErrorText(binding.emailEdit, getString(Strings.error_amount_too_low));
            if (!hasError) binding.emailEdit.requestFocus();
            hasError = true;
        }
        if (getTransactionAmount() > 50000000) {
            TextStyler.getInstance().setErrorText(binding.emailEdit, getString(Strings.error_amount_too_high));
            if (!hasError) binding.emailEdit.requestFocus();
            hasError = true;
        }
        if (periodType.equals("")) {
            TextStyler.getInstance().setErrorText(binding.titleText, getString(Strings.error_period_empty));
            hasError = true;
        }
        // submitDraft parses nameEdit with Integer.parseInt as the draft cycle count, so it must
        // not be empty and must not be the text "0".
        if (binding.nameEdit.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.nameEdit, getString(Strings.error_cycle_count_empty));
            if (!hasError) binding.nameEdit.requestFocus();
            hasError = true;
        }
        if (binding.nameEdit.getText().toString().equals("0")) {
            TextStyler.getInstance().setErrorText(binding.nameEdit, getString(Strings.error_cycle_count_zero));
            if (!hasError) binding.nameEdit.requestFocus();
            hasError = true;
        }
        // When no share count has been chosen, the member group must carry the shares. The group
        // must exist, and its first member's share residue must be non-zero.
        if (shareCount == -1) {
            if (shareGroup == null || shareGroup.getMembers().get(0).getShareResidue() == 0) {
                TextStyler.getInstance().setErrorText(binding.priceText, getString(Strings.error_share_empty));
                hasError = true;
            }
        }
        // This is the last check, and a missing count alone is enough to fail the form.
        if (cycleCount == -1) {
            TextStyler.getInstance().setErrorText(binding.subtitleText, getString(Strings.error_count_empty));
            return true;
        }

        return hasError;
    }

    private long getTransactionAmount() {
        // Strips the amount unit text from the field, then converts the remaining digits to a long
        // with PersianTextHelper.toDigitsLong.
        return PersianTextHelper.toDigitsLong(binding.emailEdit.getText().toString().replace(getString(Strings.account_data_amount_unit), ""));
    }

    // Returns the ten-digit mobile number without the country or trunk prefix, or null if it doesn't match
    private String parseMobileNumber(String rawText) {
        // Example: "09123456789" and "+989123456789" both yield "9123456789". The anchors reject
        // any extra characters on either side.
        String pattern = "^(?:\\+?98|0)(9\\d{9})$";
        Pattern REGEX = Pattern.compile(pattern);
        Matcher matcher = REGEX.matcher(rawText);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    private void setToolbarTitle() {
        binding.toolbar.setTitle(getString(Strings.receipt_register_design));
    }

    /**
     * Second stage after registration. If a custom image was picked, it uploads avatarFile and
     * copies the returned avatar onto the cashbox before saving; with no file, it saves straight
     * away. On upload failure the progress bar is hidden and the chain stops, so step two does not
     * open.
     */
    private void saveAvatarAndContinue(Cashbox cashbox) {
        if (avatarFile != null) {
            CashboxApi.uploadCashboxAvatar(cashbox.getId(), avatarFile, new ApiClient.BaseCallback<Cashbox>() {
                @Override
                public void onSuccess(Cashbox data) {
                    cashbox.setCustomAvatar(data.getCustomAvatar());
                    saveCashboxLocally(cashbox);
                }

                @Override
                public void onFailure(Throwable error, int httpCode) {
                    super.onFailure(error, httpCode);
                    showProgress(false);
                    AppUtils.showErrorDialog(getApplicationContext(), error, httpCode);

                }
            });
        } else {
            saveCashboxLocally(cashbox);
        }
    }

    private void showPeriodPicker() {

        // 1 = weekly, 2 = monthly
        int mode;
        // Opens the dialog preset to the current period kind and its day: monthDay when periodType
        // is "m", otherwise weekDay.
        int value = weekDay;
        if (periodType.equals("m")) {
            mode = 2;
            value = monthDay;
        } else {
            mode = 1;
        }
        PeriodDialog periodDialog = new PeriodDialog(getActivityContext(), mode, value);
        periodDialog.show();
        periodDialog.showAltPanel();

        periodDialog.setConfirmListener(v -> {


            // Argument order matters here: the dialog's second value becomes monthDay and its
            // first value becomes weekDay.
            applyPeriodSelection(periodDialog.getMode(), periodDialog.getSecondValue(), periodDialog.getFirstValue());
            updatePeriodText();
            periodDialog.dismiss();

            binding.titleText.requestFocus();
            binding.emailEdit.clearFocus();

            Analytics.getInstance().logEvent("conf_cashtrn_period", "cashbox_Account_transfer");
        });
    }

    private void showCountPicker() {
        PageNumberDialog pagePickerDialog = new PageNumberDialog(getActivityContext(), null);
        pagePickerDialog.show();

        pagePickerDialog.setOnConfirmListener(v -> {
            // The confirmed page number becomes cycleCount and is shown in subtitleText, clearing
            // any error validateInput set there.
            cycleCount = pagePickerDialog.getSelectedPage();
            binding.subtitleText.setText(String.format(getString(Strings.count_format), cycleCount));
            binding.subtitleText.setTextColor(Color.BLACK);
            binding.subtitleText.setError(null);
            Analytics.getInstance().logEvent("conf_count_cashtrn", "cashbox_Account_transfer");

            pagePickerDialog.dismiss();
        });

        // Preselects the earlier choice only when one exists, since -1 means none.
        if (cycleCount != -1) {
            pagePickerDialog.setSelectedPage(cycleCount);
        }
    }

    private void showShareManagerDialog(int order) {

        // The share count dialog works on the draft cashbox and the current amount, with counts
        // limited to 999. order is the button it starts on, as chosen in showTypeDialog.
        MembershipCountDialog membershipCountDialog = new MembershipCountDialog(getActivityContext(), draftCashbox, getTransactionAmount());
        membershipCountDialog.setMaxCount(999);
        membershipCountDialog.show();

        membershipCountDialog.switchToAlternateMode();
        membershipCountDialog.setupInclusiveValues();
        membershipCountDialog.hideBadge();
        membershipCountDialog.clickButton(order);

        membershipCountDialog.setCancelListener(v -> {
            Analytics.getInstance().logEvent("ret_mang_shr_cashtrn", "cashbox_Account_transfer");
            membershipCountDialog.dismiss();
        });
        membershipCountDialog.setOkListener(v -> {
            // Setting shareCount here makes submitDraft send the count and drop shareGroup.
            shareCount = membershipCountDialog.getValue();
            binding.priceText.setText(String.format(getString(Strings.share_count_format), shareCount));
            binding.priceText.setTextColor(Color.BLACK);
            binding.priceText.setError(null);

            Analytics.getInstance().logEvent("conf_mang_shr_cashtrn", "cashbox_Account_transfer");
            membershipCountDialog.dismiss();
        });
        membershipCountDialog.setButtonText(getString(Strings.share_dialog_button));
        membershipCountDialog.setTitle(getString(Strings.share_dialog_title));

        if (shareCount != -1) {
            // On reopening, the dialog receives the stored count plus one; for example, a saved 5
            // is handed over as 6.
            membershipCountDialog.setCurrentValue(shareCount + 1);
        }
    }

    private void pickAvatarImage() {
        // This is only reachable at avatarIndex 4. The picked file is previewed in leftIcon at
        // once and kept for upload after registration.
        imagePicker.showDefaultSourceDialog(true, true, f -> {
            avatarFile = (File) f;
            Glide.with(this).load(avatarFile.getPath()).into(binding.leftIcon);
        });
    }

    /**
     * Final stage of the submit chain. It registers the server's cashbox with ModelManager, copies
     * its id into the cashbox built in submitDraft, and opens step two with that id.
     */
    private void saveCashboxLocally(Cashbox cashbox1) {
        ModelManager.getInstance().addActiveCashbox(cashbox1);

        cashbox.setId(cashbox1.getId());

        IntentNavigator.openAddTransitionalStepTwo(getActivityContext(), this.cashbox.getId());
    }

    private void submitDraft() {
        // validateInput returns true on failure, so nothing is built or sent. The later stages run
        // from the callbacks, so this method returns before the server answers.
        if (validateInput()) return;

        showProgress(true);
        // Only the day matching periodType is sent; for example, a weekly period sends weekDay.
        int periodValue = periodType.equals("m") ? monthDay : weekDay;

        cashbox = ModelManager.getInstance().createCashbox(
                binding.phoneEdit.getText().toString(),
                avatarIndex,
                avatarFile,
                getTransactionAmount(),
                periodType,
                periodValue,
                cycleCount);
        // Marks the cashbox as a draft and stores the cycle count typed into nameEdit. parseInt
        // relies on validateInput having rejected an empty field.
        cashbox.setState("dft");
        cashbox.setDraftCycleCount(Integer.parseInt(binding.nameEdit.getText().toString()));

        if (binding.enableSwitch.isChecked()) {
            if (bankAccount != null) {
                cashbox.setBankAccount(bankAccount);
            }
        }
        // Only one of a share count and a member group is sent: the group goes only while
        // shareCount is -1.
        ShareGroup groupToSend = shareGroup;
        if (shareCount != -1) {
            groupToSend = null;
        }

        CashboxApi.registerCashbox(
                cashbox,
                shareCount,
                binding.enableSwitch.isChecked(),
                bankAccount,
                groupToSend,
                new ApiClient.BaseCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        try {
                            // The chain continues only on response code 1140. From here on, the
                            // cashbox taken from the response, not the field, carries the server
                            // id.
                            if ((Integer) data.get("code") == 1140) {
                                Cashbox cashbox = (Cashbox) data.get("cashbox");

                                // ادامه پروسه: اول پروفایل را آپلود می‌کنیم بعد ذخیره سمت لوکال
                                showProgress(true);
                                saveAvatarAndContinue(cashbox);

                            } else {
                                showProgress(false);
                                AppUtils.showErrorDialog(getActivityContext(), null, 0);
                            }
                        } catch (Exception e) {
                            // Casting or unboxing the response map can throw; for example, a
                            // missing "code" entry gives null, which fails on unboxing. The
                            // progress bar is then hidden and the error is logged.
                            showProgress(false);
                            Logger2.withTag("_draft").error(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int httpCode) {
                        super.onFailure(error, httpCode);
                        // Restores the confirm button so the form can be submitted again.
                        showProgress(false);
                        AppUtils.showSuccessToast(getApplicationContext(), AppUtils.getHttpErrorMessage(getApplicationContext(), error, httpCode));
                    }
                }
        );

        // Runs right after the request is issued, before any callback, and sets the period's cycle
        // index from the draft cycle count.
        cashbox.getPeriod().setCycleIndex(cashbox.getDraftCycleCount());
    }

    private void applyPeriodSelection(int mode, int day, int week) {
        // Mode 1 means weekly and any other mode means monthly. Both days are stored whatever the
        // mode.
        if (mode == 1) {
            periodType = "w";
        } else {
            periodType = "m";
        }
        monthDay = day;
        weekDay = week;
    }

    private void updatePeriodText() {
        // Clears the period error first. A monthly period shows monthDay; a weekly one shows the
        // weekday string at index weekDay in WEEKDAY_IDS.
        binding.titleText.setError(null);
        binding.titleText.setTextColor(Color.BLACK);
        if (periodType.equals("m")) {
            String displayText = String.format(getString(Strings.period_monthly_format), String.valueOf(monthDay));
            binding.titleText.setText(displayText);
        } else {
            String weekDayText = getString(CategoryIdTables.WEEKDAY_IDS[weekDay]);
            String displayText = String.format(getString(Strings.period_weekly_format), weekDayText);
            binding.titleText.setText(displayText);
        }
    }

    private void showProgress(boolean cond) {
        // Swaps the confirm button for the loading bar while a request runs. The button stays
        // hidden until false is passed.
        if (cond) {
            binding.loadingBar.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
        } else {
            binding.loadingBar.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);

        }
    }

    private void showTutorialSequence() {
        // Walks seven showcase steps in order, each started from the listener of the one before,
        // with step ids from guideStepOffset to guideStepOffset + 6 (20 to 26 by default). The
        // last step has no listener, which ends the chain.
        ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.leftIcon, getString(Strings.guide_avatar_title),
                getString(Strings.guide_avatar_text), guideStepOffset, () -> {
                    ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.phoneEdit, getString(Strings.guide_name_title),
                            getString(Strings.guide_name_text), guideStepOffset + 1, () -> {

                                ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.contentLayout, getString(Strings.guide_amount_title),
                                        getString(Strings.guide_amount_text), guideStepOffset + 2, () -> {
                                            ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.titleText, getString(Strings.guide_period_title),
                                                    getString(Strings.guide_period_text), guideStepOffset + 3, () -> {
                                                        ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.nameEdit, getString(Strings.guide_cycle_count_title),
                                                                getString(Strings.guide_cycle_count_text), guideStepOffset + 4, () -> {
                                                                    ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.subtitleText, getString(Strings.guide_count_title),
                                                                            getString(Strings.guide_count_text), guideStepOffset + 5, () -> {
                                                                                ShowcaseHelper.showShowcase(getActivityContext(), binding.priceText, getString(Strings.guide_share_title),
                                                                                        getString(Strings.guide_share_text), guideStepOffset + 6);
                                                                            }
                                                                    );
                                                                }
                                                        );
                                                    }
                                            );
                                        }
                                );
                            }
                    );
                }
        );
    }

    private void setupListeners() {
        imagePicker = new MyImagePicker(this, true);
        installInputFilter(binding.phoneEdit);
        // Loads the starting built-in avatar for avatarIndex 1 before any arrow taps.
        Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[avatarIndex]).into(binding.leftIcon);
        TextStyler.getInstance().setTextColor(binding.titleText, ContextCompat.getColor(getActivityContext(), Colors.black));
        TextStyler.getInstance().setTextColor(binding.priceText, ContextCompat.getColor(getActivityContext(), Colors.black));
        TextStyler.getInstance().setTextColor(binding.subtitleText, ContextCompat.getColor(getActivityContext(), Colors.black));

        // Two watchers run on each change. First, AmountFormatWatcher runs. Second, a watcher
        // shows countText and clears the hint once the field has text, and hides countText and
        // restores the hint when the field is empty.
        binding.emailEdit.addTextChangedListener(new AmountFormatWatcher(binding.emailEdit));

        binding.emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.emailEdit.getText().toString().length() == 0) {
                    binding.countText.setVisibility(View.GONE);
                    binding.emailEdit.setHint(Strings.amount_hint);
                } else if (binding.emailEdit.getText().toString().length() >= 1) {
                    // Checked so the hint is cleared only on the change from empty to filled, not
                    // on every keystroke.
                    if (binding.countText.getVisibility() == View.GONE) {
                        binding.countText.setVisibility(View.VISIBLE);
                        binding.emailEdit.setHint("");
                    }

                }
            }
        });

        // Tapping the amount area focuses the field, puts the cursor at its end and opens the
        // keyboard.
        binding.contentLayout.setOnClickListener(v -> {
            binding.emailEdit.requestFocus();
            binding.emailEdit.setSelection(binding.emailEdit.getText().length());
            KeyboardUtils.showKeyboard(binding.emailEdit);
        });

        binding.leftIcon.setOnClickListener(v -> {
            // Index 4 is the custom slot and the only one that opens the image picker.
            int customIndex = 4;
            if (avatarIndex == customIndex) {
                pickAvatarImage();
            }
        });
        binding.dividerTop.setOnClickListener(v -> {
            // Steps forward through 1 to 4, wrapping 4 back to 1.
            avatarIndex++;
            if (avatarIndex > 4) {
                avatarIndex = 1;
            }
            Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[avatarIndex]).into(binding.leftIcon);
            Analytics.getInstance().logEvent("right_cashtrn", "cashbox_Account_transfer");
        });
        binding.dividerBottom.setOnClickListener(v -> {
            // Steps back, wrapping 1 to 4.
            avatarIndex--;
            if (avatarIndex < 1) {
                avatarIndex = 4;
            }
            Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[avatarIndex]).into(binding.leftIcon);
            Analytics.getInstance().logEvent("left_cashtrn", "cashbox_Account_transfer");
        });
        binding.priceText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("mang_shr_cashtrn", "cashbox_Account_transfer");
            // The share dialogs need a non-zero amount, because MembershipCountDialog is built
            // with it.
            if (getTransactionAmount() != 0) {
                showTypeDialog();

            } else {
                AppUtils.showSuccessToast(this, getString(Strings.error_enter_amount_first));
            }
        });

        binding.titleText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("period_cashtrn", "cashbox_Account_transfer");
            showPeriodPicker();
        });
        binding.subtitleText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("count_cashtrn", "cashbox_Account_transfer");
            showCountPicker();
        });
        binding.confirmButton.setOnClickListener(v -> {
            Analytics.track("asweg");
            Analytics.getInstance().logEvent("select_member");
            // submitDraft returns before the server replies, so the lines below run right away.
            submitDraft();

            if (AddBoxActivity.activeInstance != null)
                AddBoxActivity.activeInstance.finish();

        });

        binding.nameEdit.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("given_cashtrn", "cashbox_Account_transfer");
        });

        // Changes go through BankAccountToggleListener, which can turn the switch back off when
        // the profile name is incomplete.
        binding.enableSwitch.setOnCheckedChangeListener(new BankAccountToggleListener(this));

        binding.dateText.setOnClickListener(v -> {
            // Opens the bank account picker preselected with the current account. Confirming with
            // no selection keeps the previous account and shows a message.
            BankAccountDialog bankAccountDialog = new BankAccountDialog(getActivityContext());

            bankAccountDialog.show();
            if (bankAccount != null)
                bankAccountDialog.selectPosition(bankAccount.getId());

            bankAccountDialog.setAddAction(() -> {
                if (bankAccountDialog.getSelectedAccount() != null) {
                    bankAccount = bankAccountDialog.getSelectedAccount();
                    binding.dateText.setText(bankAccount.holderAndBank(AddTransitionalStepOneActivity.this));
                    binding.dateText.setError(null);
                } else {
                    AppUtils.showSuccessToast(getActivityContext(), getString(Strings.error_no_bank_account));
                }
                bankAccountDialog.dismiss();
            });
        });

        showTutorialSequence();
    }

    public void resetShareResidueText() {
        // Called after a ShareGroupDialog succeeds, and shareGroup must be non-null here. It shows
        // the first member's share residue in priceText and sets shareCount back to -1, so
        // submitDraft will send shareGroup instead of a count.
        binding.priceText.setText(shareGroup.getMembers().get(0).getShareResidue() + " " + getResources().getString(Strings.share_residue_unit));
        binding.priceText.setTextColor(Color.BLACK);
        binding.priceText.setError(null);
        shareCount = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 10016 passes OK up to this screen's caller and closes this
        // screen.
        if (requestCode == 10016 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // An OK result for request 10034 checks the bank switch, which runs
        // BankAccountToggleListener.
        if (requestCode == 10034 && resultCode == RESULT_OK) {
            binding.enableSwitch.setChecked(true);
        }

        // A picked contact is accepted only when its phone, in local form, matches the mobile
        // pattern. Names that fail isValidName are blanked.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            showProgress(false);
            Contact contact = ContactHelper.readContact(this, data);
            if (contact.isValid()) {

                String phoneNumber = parseMobileNumber(PersianTextHelper.toLocalPhone(contact.getPhoneNumber()));
                if (phoneNumber != null) {
                    if (!StringUtils.isValidName(contact.getName())) {
                        contact.setName("");
                    }

                    // The first accepted contact adopts the draft cashbox's only share group,
                    // which already holds the signed-in user.
                    if (shareGroup == null && draftCashbox != null)
                        shareGroup = draftCashbox.getShareGroups().get(0);

                    // if not exists add to member list
                    boolean isMember = false;

                    // Compares both numbers after toLocalPhone, so a contact already in the group
                    // is reported instead of added twice.
                    for (Member deanMemberShip : shareGroup.getMembers()) {
                        if (PersianTextHelper.toLocalPhone(deanMemberShip.getPhoneNumber()).equals(
                                PersianTextHelper.toLocalPhone(contact.getPhoneNumber()))) {
                            isMember = true;
                            break;
                        }
                    }
                    if (isMember) {
                        AppUtils.showSuccessToast(this, getString(Strings.contact_message_prefix) + " " + contact.getDisplayName(this) + " " + getString(Strings.contact_already_member));
                    } else {
                        shareGroup.addMemberFromContact(contact);
                    }

                } else {
                    AppUtils.showErrorToast(this, getString(Strings.contact_message_prefix) + " " + contact.getName() + " " + getString(Strings.contact_invalid_phone));
                    contact.setValid(false);
                }

            }
        }

        // Runs for every result, whatever the request code. The stored dialog receives the result
        // as 10025, gets resetShareResidueText as its success callback, and is cleared so it is
        // used only once.
        if (pendingResultHandler != null) {
            pendingResultHandler.onActivityResult(10025, resultCode);
            pendingResultHandler.setSuccessCallback(this::resetShareResidueText);
            pendingResultHandler = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupListeners wires its views. The draft cashbox is built
        // after that, before any tap can open a dialog that reads it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_add_transitional_step_one);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        setToolbarTitle();
        setupListeners();
        initDraftCashbox();
    }

}
