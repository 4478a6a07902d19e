/*
 * Edits the settings of an existing cashbox loaded by the "ECBID" intent extra. onCreate wires
 * every listener in setupListeners, makes the core fields read-only when the cashbox already has
 * transactions, then copies the model into the form with populateViews. The user can change the
 * name, share value, draw period, counts, avatar and three switches; the switches' check listeners
 * are separate classes that reach back into binding and cashbox through package access. Saving
 * validates the form, writes it into the cashbox model and calls updateCashboxSettings. On success
 * it uploads a picked avatar if there is one, and onSaveComplete records an operation, queues a
 * saved message, opens the cashbox detail and finishes.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;

import app.data.constants.CategoryIdTables;

import app.ui.ShowcaseHelper;

import app.databinding.FormBinding2;

import analytics.Analytics;

import app.dialog.BankAccountDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.MembershipCountDialog;
import app.dialog.MessageDialog2;
import app.dialog.PeriodDialog;

import app.cashbox.dialogs2.PageNumberDialog;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;

public class EditCashboxActivity extends BaseActivity {
    /**
     * Package-private, like cashbox, so the switch listener classes in this package can read and
     * reset the switches.
     */
    FormBinding2 binding;
    private int cashboxId;
    private BankAccount bankAccount;
    private File avatarFile;
    private MyImagePicker imagePicker;
    /**
     * Draw days for each interval are kept apart. Interval "m" picks monthlyDay and any other
     * value picks weeklyDay, both when labelling and when saving.
     */
    private int monthlyDay = 1;
    private int weeklyDay = 1;
    private String interval = "m";
    /**
     * Avatar slot: 1 to 3 index built-in images in FIRST_LEVEL_IDS, and 4 stands for the custom
     * avatar.
     */
    private int imageId = 1;
    /**
     * -1 means no count was chosen, which validateInput reports as an error. onCreate overwrites
     * both counts from the cashbox before populateViews runs.
     */
    private int numberOfShares = -1;
    private int numberOfLoans = -1;
    Cashbox cashbox;
    /**
     * Showcase ids are offsets from this base; the tutorial uses 15, 16, 17 and 19.
     */
    private int tutorialBaseId = 15;

    /**
     * Marks every failing field instead of stopping at the first, and returns true when anything
     * is wrong, so callers abort on true. Name errors always take focus; share-value errors take
     * it only when no earlier check failed.
     */
    private boolean validateInput() {
        boolean hasError = false;
        if (binding.editText1.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.editText1, getString(ResourceIds2.ERR_NAME_REQUIRED));
            binding.editText1.requestFocus();
            hasError = true;
        }
        // Independent of the empty check: a 26-character name fails here alone, and the limit 25
        // is also passed into the message.
        if (binding.editText1.getText().toString().length() > 25) {
            TextStyler.getInstance().setErrorText(binding.editText1, String.format(getString(ResourceIds2.ERR_NAME_TOO_LONG), 25));
            binding.editText1.requestFocus();
            hasError = true;
        }
        // Valid share values run from 5000 to 50,000,000 inclusive. For example, 4999 fails this
        // check and 50,000,001 fails the next one.
        if (getShareValue() < 5000) {
            TextStyler.getInstance().setErrorText(binding.editText2, getString(ResourceIds2.ERR_MIN_SHARE_VALUE));
            if (!hasError)
                binding.editText2.requestFocus();
            hasError = true;
        }
        if (getShareValue() > 50000000) {
            TextStyler.getInstance().setErrorText(binding.editText2, getString(ResourceIds2.ERR_MAX_SHARE_VALUE));
            if (!hasError)
                binding.editText2.requestFocus();
            hasError = true;
        }
        if (interval.equals("")) {
            TextStyler.getInstance().setErrorText(binding.textView2, getString(ResourceIds2.ERR_PERIOD_REQUIRED));
            hasError = true;
        }
        if (numberOfShares == -1) {
            TextStyler.getInstance().setErrorText(binding.textView3, getString(ResourceIds2.ERR_SHARES_REQUIRED));
            hasError = true;
        }
        if (numberOfLoans == -1) {
            TextStyler.getInstance().setErrorText(binding.textView1, getString(ResourceIds2.ERR_LOANS_REQUIRED));
            hasError = true;
        }
        // Last check. With the bank switch on and no account chosen, it returns true directly,
        // whatever hasError holds.
        if (binding.switchCompat1.isChecked() && bankAccount == null) {
            TextStyler.getInstance().setErrorText(binding.textView4, getString(ResourceIds2.ERR_BANK_ACCOUNT_REQUIRED));
            return true;
        }

        return hasError;
    }

    /**
     * Copies the loaded cashbox into the form. numberOfShares and numberOfLoans must already be
     * set, since their labels are formatted from those fields, not from the model.
     */
    private void populateViews() {
        binding.editText1.setText(cashbox.getName());
        binding.editText2.setText(NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue()));
        binding.textView5.setVisibility(View.VISIBLE);
        binding.editText2.setHint("");

        // Only the day of the current interval is taken from the period. The other day keeps its
        // default of 1 until the period dialog sets it.
        interval = cashbox.getPeriod().getInterval();
        if (interval.equals("m"))
            monthlyDay = cashbox.getPeriod().getDayOfDraw();
        else
            weeklyDay = cashbox.getPeriod().getDayOfDraw();

        binding.toolbar.setTitle(getString(ResourceIds2.TOOLBAR_TITLE_EDIT));
        binding.button.setText(getString(ResourceIds2.BUTTON_SAVE));
        binding.textView3.setTextColor(Color.BLACK);
        binding.textView3.setText(String.format(getString(ResourceIds2.SHARES_COUNT_FORMAT), numberOfShares));
        binding.textView1.setTextColor(Color.BLACK);
        binding.textView1.setText(String.format(getString(ResourceIds2.LOANS_COUNT_FORMAT), numberOfLoans));
        updatePeriodLabel();

        // The SMS switch starts on only when the cashbox announces to all and its package grants
        // SMS announcement.
        binding.switchCompat2.setChecked(cashbox.isSmsAnnounceAll() && cashbox.getServicePackage().hasPermissionSmsAnnouncement());

        binding.switchCompat3.setChecked(cashbox.isTypeHybrid());

        // For a cashbox already connected to a bank, the switch is turned on and the account label
        // is frozen. setupListeners has already attached WorriedCheckListener, so switching from
        // off here runs that listener once before DisconnectCheckListener replaces it.
        if (cashbox.isWorried()) {
            binding.switchCompat1.setChecked(true);
            bankAccount = cashbox.getBankAccount();
            if (bankAccount != null)
                binding.textView4.setText(bankAccount.holderAndBank(this));
            binding.textView4.setEnabled(false);
            binding.switchCompat1.setOnCheckedChangeListener(new DisconnectCheckListener(this));
        }
    }

    /**
     * Removes the currency suffix text from the formatted amount and hands the rest to
     * PersianTextHelper.toDigitsLong to get a number. The result feeds both validation and saving.
     */
    private long getShareValue() {
        String shareValueStr = binding.editText2.getText().toString();
        shareValueStr = shareValueStr.replace(getString(ResourceIds2.CURRENCY_SUFFIX), "");
        return PersianTextHelper.toDigitsLong(shareValueStr);
    }

    private void setToolbarTitle() {
        binding.toolbar.setTitle(getString(ResourceIds2.TOOLBAR_TITLE_NEW));
    }

    /**
     * Opens the period dialog on the current interval: mode 2 with monthlyDay for "m", mode 1 with
     * weeklyDay otherwise.
     */
    private void showPeriodDialog() {
        // mode 1 is weekly, mode 2 is monthly
        int mode = 1;
        int secondValue = weeklyDay;
        if (interval.equals("m")) {
            mode = 2;
            secondValue = monthlyDay;
        }
        PeriodDialog dialog = new PeriodDialog(getActivityContext(), mode, secondValue);
        dialog.show();
        dialog.showAltPanel();
        dialog.setConfirmListener(view -> {
            // The dialog's second value goes to monthlyDay and its first value to weeklyDay
            // whatever the mode. The label is then redrawn from the new interval.
            applyPeriod(dialog.getMode(), dialog.getSecondValue(), dialog.getFirstValue());
            updatePeriodLabel();
            dialog.dismiss();
            // Moves focus to the period label and away from the amount field.
            binding.textView2.requestFocus();
            binding.editText2.clearFocus();
            Analytics.getInstance().logEvent("conf_cash_period", "new_cashbox_Account_creation");
        });
    }

    /**
     * Picks the loan count. The stored count is preselected only after show(), and confirming
     * writes it to numberOfLoans and clears any validation error on the label.
     */
    private void showCountDialog() {
        final PageNumberDialog pagePickerDialog = new PageNumberDialog(getActivityContext(), null);
        pagePickerDialog.show();
        pagePickerDialog.setOnConfirmListener(view -> {
            Analytics.getInstance().logEvent("conf_count_cash", "new_cashbox_Account_creation");
            numberOfLoans = pagePickerDialog.getSelectedPage();
            binding.textView1.setText(String.format(getString(ResourceIds2.LOANS_COUNT_LABEL), numberOfLoans));
            binding.textView1.setTextColor(Color.BLACK);
            binding.textView1.setError(null);
            pagePickerDialog.dismiss();
        });
        if (numberOfLoans != -1) {
            pagePickerDialog.setSelectedPage(numberOfLoans);
        }
    }

    /**
     * Picks the member's own share count, capped at 10 by setMaxCount. Confirm stores the shown
     * value and clears the label's error; cancel only logs and closes.
     */
    private void showManagerShareDialog() {
        final MembershipCountDialog dialog = new MembershipCountDialog(getActivityContext(), null);
        dialog.setMaxCount(10);
        dialog.show();
        dialog.switchToAlternateMode();
        dialog.hideSecondary();
        dialog.hideBadge();
        dialog.setCancelListener(view -> {
            Analytics.getInstance().logEvent("ret_mang_shr_cash", "new_cashbox_Account_creation");
            dialog.dismiss();
        });
        dialog.setOkListener(view -> {
            numberOfShares = dialog.getDisplayedValue();
            binding.textView3.setText(String.format(getString(ResourceIds2.SHARES_COUNT_FORMAT), numberOfShares));
            binding.textView3.setTextColor(Color.BLACK);
            binding.textView3.setError(null);
            Analytics.getInstance().logEvent("conf_mang_shr_cash", "new_cashbox_Account_creation");
            dialog.dismiss();
        });
        dialog.setButtonText(getString(ResourceIds2.SHARES_DIALOG_BUTTON));
        dialog.setTitle(getString(ResourceIds2.SHARES_DIALOG_TITLE));
        if (numberOfShares != -1) {
            dialog.setCurrentValue(numberOfShares);
        }
    }

    /**
     * Second stage of saving, reached only after the settings request succeeds. With no picked
     * avatar it goes straight to onSaveComplete; otherwise it uploads the file first.
     */
    private void uploadAvatarAndSave() {
        if (avatarFile != null) {
            CashboxApi.uploadCashboxAvatar(cashbox.getId(), avatarFile, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object model) {
                    onAvatarUploaded((Cashbox) model);
                }

                @Override
                public void onFailure(Throwable error, int statusCode) {
                    super.onFailure(error, statusCode);
                    // When the upload fails the settings are already saved on the server, so only
                    // the progress state is reset and the error shown.
                    setSaving(false);
                    AppUtils.showErrorDialog(getApplicationContext(), error, statusCode);
                }

                public void onAvatarUploaded(Cashbox updated) {
                    // Copies the avatar reference the server returned onto the local cashbox
                    // before finishing.
                    cashbox.setCustomAvatar(updated.getCustomAvatar());
                    onSaveComplete();
                }
            });
        } else {
            onSaveComplete();
        }
    }

    final void openSettings() {
        IntentNavigator.openStartFarashenasa(getActivityContext());
    }

    /**
     * Opens the picker. A picked file is only previewed and remembered here; uploadAvatarAndSave
     * uploads it later.
     */
    private void pickAvatar() {
        imagePicker.showDefaultSourceDialog(true, true, picked -> {
            File file = (File) picked;
            avatarFile = file;
            Glide.with(this).load(file.getPath()).into(binding.imageView1);
        });
    }

    /**
     * Ends a successful save: stores a BoxOperation for the cashbox, restores the button, and
     * queues the saved message on the cashbox list cache. It then opens the cashbox detail in a
     * new task and finishes this screen.
     */
    private void onSaveComplete() {
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));
        setSaving(false);
        NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(ResourceIds2.CASHBOX_SAVED_MESSAGE)));
        IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashboxId);
        finish();
    }

    /**
     * Validates again, so every caller, including the confirmation dialog, goes through the same
     * checks before the form is written into the model.
     */
    private void submitCashbox() {
        if (validateInput())
            return;

        int day = interval.equals("m") ? monthlyDay : weeklyDay;
        String avatarPath = avatarFile == null ? null : avatarFile.getPath();

        cashbox.setName(binding.editText1.getText().toString());
        cashbox.setImageId(imageId);
        cashbox.setImagePath(avatarPath);
        cashbox.getPeriod().setShareValue(getShareValue());
        cashbox.getPeriod().setDayOfDraw(day);
        cashbox.getPeriod().setInterval(interval);
        cashbox.getPeriod().setNumberOfLoans(numberOfLoans);
        // Total shares are adjusted by the change in this member's count: total 30, old own count
        // 3 and new count 5 give 30 - 3 + 5 = 32. This must run before the next line, which
        // overwrites the old count.
        cashbox.getPeriod().setTotalShares(cashbox.getPeriod().getTotalShares() - cashbox.getMembership().getNumberOfShares() + numberOfShares);
        cashbox.getMembership().setNumberOfShares(numberOfShares);

        // The model is already changed at this point; a failed request only restores the button
        // and shows the error.
        setSaving(true);

        // SMS scope is "all" when the switch is on, otherwise "jo". The type is "ct_hbrd" with the
        // gateway switch on, else "ct_rgst" for registrable cashboxes and "ct_hbrd_sp" for the
        // rest.
        String smsString = binding.switchCompat2.isChecked() ? "all" : "jo";
        String pchString = binding.switchCompat3.isChecked() ? "ct_hbrd" : cashbox.isTypeRegistrable() ? "ct_rgst" : "ct_hbrd_sp";
        CashboxApi.updateCashboxSettings(cashbox, numberOfShares, binding.switchCompat1.isChecked(), bankAccount, pchString, "all", smsString, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object model) {
                uploadAvatarAndSave();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                setSaving(false);
                AppUtils.showErrorDialog(getActivityContext(), error, statusCode);
            }
        });
    }

    /**
     * Mode 1 means weekly and any other mode means monthly. Both days are stored regardless, so
     * switching the interval later keeps each value.
     */
    private void applyPeriod(int mode, int value, int optionalValue) {
        if (mode == 1) {
            interval = "w";
        } else {
            interval = "m";
        }
        monthlyDay = value;
        weeklyDay = optionalValue;
    }

    /**
     * Clears the period error and shows the day. The monthly text takes the day number; the weekly
     * text takes the weekday name found by using weeklyDay as an index into WEEKDAY_IDS, so
     * weeklyDay must be a valid index there.
     */
    private void updatePeriodLabel() {
        binding.textView2.setError(null);
        binding.textView2.setTextColor(Color.BLACK);

        if (interval.equals("m")) {
            String label = String.format(getString(ResourceIds2.PERIOD_MONTHLY_FORMAT), String.valueOf(monthlyDay));
            binding.textView2.setText(label);
        } else {
            String label = String.format(getString(ResourceIds2.PERIOD_WEEKLY_FORMAT),
                    getString(CategoryIdTables.WEEKDAY_IDS[weeklyDay]));
            binding.textView2.setText(label);
        }
    }

    /**
     * Swaps the save button for the progress bar while a request runs, so the button cannot be
     * tapped twice; false reverses this.
     */
    private void setSaving(boolean isSaving) {
        binding.progressBar.setVisibility(isSaving ? View.VISIBLE : View.GONE);
        binding.button.setVisibility(!isSaving ? View.VISIBLE : View.GONE);
    }

    /**
     * Chains four showcases, each started from the previous one's completion callback, so they
     * appear strictly in order: name, amount area, period, loan count.
     */
    private void startTutorial() {
        ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.editText1,
                getString(ResourceIds2.TUTORIAL_NAME_TITLE),
                getString(ResourceIds2.TUTORIAL_NAME_TEXT), tutorialBaseId,
                () -> {
                    // Step 1 done → show step 2
                    ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.relativeLayout1,
                            getString(ResourceIds2.TUTORIAL_AVATAR_TITLE),
                            getString(ResourceIds2.TUTORIAL_AVATAR_TEXT), tutorialBaseId + 1,
                            () -> {
                                // Step 2 done → show step 3
                                ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.textView2,
                                        getString(ResourceIds2.TUTORIAL_PERIOD_TITLE),
                                        getString(ResourceIds2.TUTORIAL_PERIOD_TEXT), tutorialBaseId + 2,
                                        () -> {
                                            // Step 3 done → show step 5
                                            ShowcaseHelper.showShowcaseWithListener(getActivityContext(), binding.textView1,
                                                    getString(ResourceIds2.TUTORIAL_LOANS_TITLE),
                                                    getString(ResourceIds2.TUTORIAL_LOANS_TEXT), tutorialBaseId + 4,
                                                    () -> {});
                                        });
                            });
                });
    }

    /**
     * Wires every interactive view. onCreate calls this before populateViews and before the
     * read-only lock for cashboxes with transactions, which then removes some of these click
     * listeners.
     */
    private void setupListeners() {
        installInputFilter(binding.editText1);

        // Initial avatar: without a custom avatar, built-in ids above 3 fall back to 1, since 4 is
        // the custom slot. With a custom avatar the slot becomes 4 and the remote image loads with
        // a placeholder.
        if (cashboxId != 0) {
            if (cashbox.getCustomAvatar() == null) {
                if (cashbox.getImageId() > 3)
                    cashbox.setImageId(1);
                imageId = cashbox.getImageId();
                Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[imageId]).into(binding.imageView1);
            } else {
                imageId = 4;
                RequestBuilder<Drawable> b = Glide.with(getApplicationContext()).load(cashbox.getCustomAvatar()).placeholder(DrawableIds.CIRCLE_CROP_OPTIONS);
                b.into(binding.imageView1);
            }
        }

        // There are two watchers on the amount: the first formats the number, and the second
        // toggles between the hint and the suffix label textView5.
        binding.editText2.addTextChangedListener(new AmountFormatWatcher(binding.editText2));
        binding.editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the suffix and restores the hint. The first character after
                // that shows the suffix again and clears the hint; the visibility check stops this
                // from being redone on every keystroke.
                if (binding.editText2.getText().toString().length() == 0) {
                    binding.textView5.setVisibility(View.GONE);
                    binding.editText2.setHint(ResourceIds2.AMOUNT_HINT);
                } else if (binding.editText2.getText().toString().length() >= 1 && binding.textView5.getVisibility() == View.GONE) {
                    binding.textView5.setVisibility(View.VISIBLE);
                    binding.editText2.setHint("");
                }
            }
        });

        // Tapping the amount area focuses the field, puts the cursor at the end and raises the
        // keyboard.
        binding.relativeLayout1.setOnClickListener(v -> {
            binding.editText2.requestFocus();
            binding.editText2.setSelection(binding.editText2.getText().length());
            KeyboardUtils.showKeyboard(binding.editText2);
        });

        binding.imageView2.setOnClickListener(v -> {
            // The right arrow cycles 1, 2, 3, 4, then back to 1. Slot 4 shows the custom avatar
            // when there is one, otherwise FIRST_LEVEL_IDS[4].
            imageId++;
            if (imageId > 4)
                imageId = 1;
            if (imageId == 4 && cashbox.getCustomAvatar() != null) {
                RequestBuilder<Drawable> b = Glide.with(getApplicationContext()).load(cashbox.getCustomAvatar()).placeholder(DrawableIds.CIRCLE_CROP_OPTIONS);
                b.into(binding.imageView1);
            } else
                Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[imageId]).into(binding.imageView1);
            Analytics.getInstance().logEvent("cash_right", "new_cashbox_Account_creation");
        });
        binding.imageView3.setOnClickListener(v -> {
            // The left arrow cycles the other way: 4, 3, 2, 1, then back to 4.
            imageId--;
            if (imageId < 1)
                imageId = 4;
            if (imageId == 4 && cashbox.getCustomAvatar() != null) {
                RequestBuilder<Drawable> b = Glide.with(getApplicationContext()).load(cashbox.getCustomAvatar()).placeholder(DrawableIds.CIRCLE_CROP_OPTIONS);
                b.into(binding.imageView1);
            } else
                Glide.with(getActivityContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[imageId]).into(binding.imageView1);
            Analytics.getInstance().logEvent("cash_left", "new_cashbox_Account_creation");
        });
        // Only the custom slot opens the image picker.
        binding.imageView1.setOnClickListener(v -> {
            if (imageId == 4)
                pickAvatar();
        });

        binding.textView1.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("count_cash", "new_cashbox_Account_creation");
            showCountDialog();
        });
        binding.textView2.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("cash_period", "new_cashbox_Account_creation");
            showPeriodDialog();
        });
        binding.textView3.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("mang_shr_cash", "new_cashbox_Account_creation");
            showManagerShareDialog();
        });

        // Turning SMS on without the package permission shows the upgrade dialog and flips the
        // switch back off with this listener detached, so the reset does not trigger it again.
        // Turning the switch off needs no check.
        binding.switchCompat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !cashbox.getServicePackage().hasPermissionSmsAnnouncement()) {
                    final BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(getActivityContext(), cashbox);
                    boxOptionsDialog.show();
                    boxOptionsDialog.setMessageText(getString(ResourceIds2.BOX_LIMIT_SMS_MESSAGE));
                    boxOptionsDialog.setConfirmAction(view -> {
                        Analytics.getInstance().getEvents().add("LimSMS");
                        Analytics.getInstance().logEvent("sms_cashbox_buy", "cashbox_Setting");
                    });
                    boxOptionsDialog.setCancelAction(view -> {
                        Analytics.getInstance().logEvent("sms_cashbox_cancel", "cashbox_Setting");
                    });
                    binding.switchCompat2.setOnCheckedChangeListener(null);
                    binding.switchCompat2.setChecked(false);
                    binding.switchCompat2.setOnCheckedChangeListener(this);
                }
            }
        });
        binding.switchCompat2.setOnClickListener(view -> Analytics.getInstance().logEvent("smsbutton_cashbox", "cashbox_Setting"));
        // The gateway and bank switches delegate their checks to GatewayCheckListener and
        // WorriedCheckListener; their click listeners only log events.
        binding.switchCompat3.setOnCheckedChangeListener(new GatewayCheckListener(this));
        binding.switchCompat3.setOnClickListener(view -> Analytics.getInstance().logEvent("gatewaylim_cashbox", "cashbox_Setting"));
        binding.switchCompat1.setOnCheckedChangeListener(new WorriedCheckListener(this));
        binding.switchCompat1.setOnClickListener(view -> Analytics.getInstance().logEvent("tshmbutton_cashbox", "cashbox_Setting"));
        // Opens the account chooser with the current account preselected. Confirming without a
        // selection shows a toast and leaves bankAccount unchanged, and the dialog closes either
        // way.
        binding.textView4.setOnClickListener(view -> {
            final BankAccountDialog addAccountDialog = new BankAccountDialog(getActivityContext());
            addAccountDialog.show();
            if (bankAccount != null) {
                addAccountDialog.selectPosition(bankAccount.getId());
            }
            addAccountDialog.setAddAction(() -> {
                if (addAccountDialog.getSelectedAccount() != null) {
                    bankAccount = addAccountDialog.getSelectedAccount();
                    binding.textView4.setText(bankAccount.holderAndBank(this));
                    binding.textView4.setError(null);
                } else {
                    AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.TOAST_BANK_ACCOUNT_REQUIRED));
                }
                addAccountDialog.dismiss();
            });
        });

        // Save: after validation, a cashbox with the bank switch off, or one that is not trusted,
        // is sent at once. Otherwise the user must confirm a warning dialog first.
        binding.button.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("crat_cash", "new_cashbox_Account_creation");
            if (validateInput())
                return;
            if (!binding.switchCompat1.isChecked()) {
                submitCashbox();
                return;
            }
            if (!cashbox.isTrusted()) {
                submitCashbox();
                return;
            }
            final MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
            messageDialog.show();
            messageDialog.setActionText(getString(ResourceIds2.ACTION_CONTINUE));
            messageDialog.setTitleText(getString(ResourceIds2.TITLE_TRUST_WARNING));
            messageDialog.setMessageText(getString(ResourceIds2.DIALOG_MESSAGE_CONFIRM));
            messageDialog.setActionClickListener(view -> {
                messageDialog.dismiss();
                submitCashbox();
            });
        });

        // populateViews replaces this title with the edit title when it runs later in onCreate.
        setToolbarTitle();
        startTutorial();
    }

    /**
     * Result codes turn the bank switch on (10034), take a newly added bank account (10007), or
     * turn the gateway switch on (10053). setChecked here runs whichever check listener is
     * attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10034) {
            if (resultCode == Activity.RESULT_OK) {
                binding.switchCompat1.setChecked(true);
            }
        } else if (requestCode == 10007) {
            if (resultCode == Activity.RESULT_OK) {
                // Takes the last account in the user's list as the one just added, so the list
                // must not be empty.
                int listSize = ModelManager.getInstance().getUser().getBankAccounts().size();
                bankAccount = ModelManager.getInstance().getUser().getBankAccounts().get(listSize - 1);
                binding.textView4.setText(bankAccount.holderAndBank(this));
            }
        } else if (requestCode == 10053) {
            if (resultCode == Activity.RESULT_OK) {
                binding.switchCompat3.setChecked(true);
            }
        }
    }

    /**
     * Needs the "ECBID" extra; without it the screen closes before any view state is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.EDIT_CASHBOX_FORM);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (cashboxId == -1) {
            finish();
            return;
        }
        // The cashbox comes from ModelManager and must exist there, since setupListeners reads it
        // straight away.
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        imagePicker = new MyImagePicker(this, true);

        setupListeners();

        // Once the cashbox has transactions, the name, amount, period, share count and loan count
        // become read-only and their click listeners are removed.
        if (cashbox.getCashboxTransactionList().size() > 0) {
            binding.editText1.setEnabled(false);
            binding.editText1.setTextColor(Color.BLACK);
            binding.editText1.setBackgroundResource(DrawableIds.DRAWABLE_DISABLED);

            binding.editText2.setEnabled(false);
            binding.editText2.setTextColor(Color.BLACK);
            binding.relativeLayout1.setBackgroundResource(DrawableIds.DRAWABLE_DISABLED);
            binding.relativeLayout1.setOnClickListener(null);

            binding.textView2.setEnabled(false);
            binding.textView2.setTextColor(Color.BLACK);
            binding.textView2.setBackgroundResource(DrawableIds.DRAWABLE_DISABLED);
            binding.textView2.setOnClickListener(null);

            binding.textView3.setEnabled(false);
            binding.textView3.setTextColor(Color.BLACK);
            binding.textView3.setBackgroundResource(DrawableIds.DRAWABLE_DISABLED);
            binding.textView3.setOnClickListener(null);

            binding.textView1.setEnabled(false);
            binding.textView1.setTextColor(Color.BLACK);
            binding.textView1.setBackgroundResource(DrawableIds.DRAWABLE_DISABLED);
            binding.textView1.setOnClickListener(null);

            // Replaces the analytics click listener set in setupListeners. For a cashbox not
            // connected to a bank, tapping shows a toast and unchecks the switch, which runs
            // WorriedCheckListener again.
            binding.switchCompat1.setOnClickListener(view -> {
                if (!cashbox.isWorried()) {
                    AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.TOAST_NOT_WORRIED));
                    if (binding.switchCompat1.isChecked())
                        binding.switchCompat1.setChecked(false);
                }
            });
        }

        // Counts are loaded before populateViews, which prints them into the labels.
        numberOfShares = cashbox.getMembership().getNumberOfShares();
        binding.textView3.setVisibility(View.GONE);
        numberOfLoans = cashbox.getPeriod().getNumberOfLoans();
        populateViews();
        // Drafts hide the loan count, and the isHamyan package hides the SMS switch.
        if (cashbox.isDraft()) {
            binding.textView1.setVisibility(View.GONE);
        }
        if (cashbox.getServicePackage().isHamyan())
            binding.switchCompat2.setVisibility(View.GONE);
    }
}
