/*
 * Collects the settings for a new cashbox and hands them as a Bundle to a result listener. The
 * settings are name, logo, per-share amount, draw interval and day, loan count, owner share, goal,
 * and an optional loan-sharing bank account. onCreateView builds a placeholder Cashbox with the
 * current user as its only member, then bindViews wires each input to a dialog that writes back
 * into the fields. The create button and createCashbox both run validateForm, ask for confirmation
 * when loan sharing is on, then call submit. onActivityResult feeds results from other screens
 * back in: it enables the loan switch, picks the newest bank account, adds a picked contact to the
 * share group, and relays results to the open share dialogs.
 */
package cashbox;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.util.AppUtils;
import app.util.ContactHelper;
import app.util.GoalChipHelper;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.StringUtils;
import app.util.TextStyler;
import app.util.AmountFormatWatcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;

import analytics.Analytics;


import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.ShowcaseHelper;

import app.data.constants.CategoryIdTables;

import app.network2.ModelManager;

import app.dialog.BankAccountDialog;
import app.dialog.MembershipCountDialog;
import app.dialog.MessageDialog2;
import app.dialog.PeriodDialog;

import app.cashbox.dialogs2.ShareGroupDialog;
import app.cashbox.dialogs2.ShareTypeDialog;

import app.cashbox.dialogs2.PageNumberDialog;

import verification.BaseVerificationFragment;

public class CreateCashboxFragment extends BaseVerificationFragment {


    /**
     * Draw days for the two intervals, defaulting to 1. Both are kept, but submit sends only the
     * one matching interval: monthDrawDay for "m", weekDrawDay otherwise.
     */
    private int monthDrawDay = 1;
    private int weekDrawDay = 1;
    /**
     * "m" for monthly or "w" for weekly, written by setDrawDay; validateForm still reports an
     * error if it is empty.
     */
    private String interval = "m";

    /**
     * Goal code from the goal chips. An empty goal is rejected by validateForm and hides the
     * description section. The description is trimmed only when submitted.
     */
    private String goal = "";
    private String goalDescription = "";

    /**
     * Position 1 to 4 into CategoryIdTables.FIRST_LEVEL_IDS, cycled by the arrow buttons. At 4,
     * tapping the image opens the picker, and logoFile then holds the chosen file.
     */
    private int logoIndex = 1;
    /**
     * -1 means no owner share was chosen. validateForm accepts -1 only while the first share-group
     * member has a non-zero share residue.
     */
    private int ownerShare = -1;


    /**
     * -1 means no loan count was picked in the page-number dialog, which validateForm rejects.
     */
    private int loanCount = -1;

    private File logoFile;


    private ImageView logoImage;


    private MyImagePicker imagePicker;

    private View nextLogoButton;

    private View previousLogoButton;

    private EditText nameInput;

    private LinearLayout shareInputRow;

    private EditText shareInput;

    private TextView intervalText;


    private TextView ownerShareText;

    private TextView loansText;

    private Cashbox cashbox;

    /**
     * Base number for the showcase hints in showHints, which pass 15, 16, 17, 19 and 18 in display
     * order.
     */
    private int defaultPeriod = 15;

    private BankAccount bankAccount;

    private Button createButton;
    private ProgressBar progressBar;

    private ChipGroup goalChips;
    private TextView goalError;
    private View descriptionSection;
    private TextView goalDescriptionLabel;
    private EditText goalDescriptionInput;

    private boolean transferBox;
    /**
     * Stays TYPE_INVALID until the account-type dialog is confirmed. It is also fed back into that
     * dialog to preselect the last choice.
     */
    private ShareTypeDialog.ShareType accountType = ShareTypeDialog.ShareType.TYPE_INVALID;

    /**
     * Receives the submit Bundle; while unset, submit validates but delivers nothing.
     */
    private AppUtils.Callback resultListener;

    /**
     * Static so that a result arriving in onActivityResult can reach the dialog. It is cleared after one use.
     */
    public static ShareGroupDialog activeCallbacks;

    /**
     * The group built in onCreateView is a local added to cashbox. This field therefore stays null
     * until onActivityResult copies cashbox's first group into it when a contact is picked, which
     * is why validateForm null-checks it.
     */
    private ShareGroup shareGroup;

    ShareTypeDialog accountTypeDialog;
    private MembershipCountDialog shareDialog;

    AddCashboxActivity addCashboxActivity;
    TextView bankAccountText;
    private View memberSection;
    SwitchCompat loanSwitch;

    /**
     * Opens the account-type dialog preset to the last choice. On confirm it stores the type and
     * opens the owner-share dialog with button 0 for TYPE_COMPLETE and button 1 for any other
     * type.
     */
    private void showAccountTypePicker() {
        accountTypeDialog = new ShareTypeDialog(getContext());
        accountTypeDialog.show();
        accountTypeDialog.setShareType(accountType);
        accountTypeDialog.setOnConfirmListener(view -> {

            accountType = accountTypeDialog.getShareType();
            if (accountType == ShareTypeDialog.ShareType.TYPE_COMPLETE) {
                showShareDialog(0);
            } else {
                showShareDialog(1);
            }
            accountTypeDialog.dismiss();
        });
    }

    /**
     * Runs every check rather than stopping at the first, marking each failing field. It returns
     * true when any check failed, so callers proceed only on false. The name checks always take
     * focus; the share checks take focus only if no earlier check failed.
     */
    private boolean validateForm() {
        boolean hasError = false;

        if (goal.isEmpty()) {

            goalError.setVisibility(View.VISIBLE);
            AppUtils.showErrorToast(addCashboxActivity, getString(StringIds.error_goal_required));
            hasError = true;
        }
        if (nameInput.getText().toString().length() == 0) {

            TextStyler.getInstance().setErrorText(nameInput, getString(StringIds.error_name_empty));
            nameInput.requestFocus();

            hasError = true;
        }
        if (nameInput.getText().toString().length() > 25) {
            TextStyler.getInstance().setErrorText(nameInput, String.format(getString(StringIds.error_name_too_long), 25));
            nameInput.requestFocus();

            hasError = true;
        }
        // The share amount must lie in 5000..50000000 inclusive: 4999 fails, 5000 passes, and
        // 50000001 fails the next check.
        if (getShareAmount() < 5000) {
            TextStyler.getInstance().setErrorText(shareInput, getString(StringIds.error_share_too_low));
            if (!hasError) shareInput.requestFocus();
            hasError = true;
        }
        if (getShareAmount() > 50000000) {
            TextStyler.getInstance().setErrorText(shareInput, getString(StringIds.error_share_too_high));
            if (!hasError) shareInput.requestFocus();
            hasError = true;
        }
        if (interval.equals("")) {

            TextStyler.getInstance().setErrorText(intervalText, getString(StringIds.error_interval_empty));

            hasError = true;
        }


        // With ownerShare at -1 and shareGroup null, the error always shows. After the share-group
        // flow resets ownerShare to -1, the check passes only while the first member's residue is
        // non-zero.
        if (ownerShare == -1 && (shareGroup == null || shareGroup.getMembers().get(0).getShareResidue() == 0)) {
            TextStyler.getInstance().setErrorText(ownerShareText, getString(StringIds.error_owner_share_empty));
            hasError = true;

        }

        if (loanCount == -1) {
            TextStyler.getInstance().setErrorText(loansText, getString(StringIds.error_loans_empty));

            hasError = true;
        }

        // A bank account is required only when loan sharing is switched on.
        if (loanSwitch.isChecked()) {
            if (bankAccount == null) {
                TextStyler.getInstance().setErrorText(bankAccountText, getString(StringIds.error_bank_account_empty));

                hasError = true;
            }


        }


        return hasError;
    }

    /**
     * Removes the separator string from the formatted text, then parses the digits. For example,
     * with a comma separator, "1,250,000" becomes 1250000.
     */
    private long getShareAmount() {
        return PersianTextHelper.toDigitsLong(
                shareInput.getText().toString().replace(getString(StringIds.amount_separator), "")
        );
    }

    // Matches an Iranian mobile number and returns it without the country code or leading zero
    private String extractPhone(String input) {
        // "+989121234567", "989121234567" and "09121234567" all yield "9121234567". A bare
        // "9121234567" has no prefix, so it gives null.
        Pattern pattern = Pattern.compile("^(?:\\+?98|0)(9\\d{9})$");
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) return matcher.group(1);
        else return null;
    }

    /**
     * Sends data only when validateForm reports no error. The keys shareGroup, bankAccount and
     * boxLogoPath are present only when their values are set, so the receiver must treat them as
     * optional.
     */
    private void submit() {
        if (!validateForm()) {
            int drawDay = interval.equals("m") ? monthDrawDay : weekDrawDay;
            Bundle data = new Bundle();
            data.putBoolean("is_transfer_box", transferBox);
            data.putString("name", nameInput.getText().toString());
            data.putInt("image", logoIndex);
            data.putString("interval", interval);
            data.putLong("share", getShareAmount());
            data.putInt("loans", loanCount);
            data.putInt("drawDay", drawDay);
            data.putInt("ownerShare", ownerShare);
            data.putBoolean("tashim", loanSwitch.isChecked());
            data.putString("goal", goal);
            data.putString("goalDescription", goalDescription.trim());

            if (shareGroup != null) data.putSerializable("shareGroup", shareGroup);
            if (bankAccount != null) data.putInt("bankAccount", bankAccount.getId());
            if (logoFile != null) data.putString("boxLogoPath", logoFile.getPath());

            if (resultListener != null) {
                resultListener.onResult(data);
            }
        }
    }

    /**
     * Finds every view, loads the current logo, attaches the listeners and starts the hints.
     * addCashboxActivity must already be set, because Glide and the dialogs use it.
     */
    private void bindViews(View view) {
        logoImage = view.findViewById(ViewIds.image_logo);
        nameInput = view.findViewById(ViewIds.input_name);
        shareInputRow = view.findViewById(ViewIds.layout_share);
        shareInput = view.findViewById(ViewIds.input_share);
        createButton = view.findViewById(ViewIds.button_create);
        progressBar = view.findViewById(ViewIds.progress_create);
        nextLogoButton = view.findViewById(ViewIds.button_next_logo);
        previousLogoButton = view.findViewById(ViewIds.button_previous_logo);
        intervalText = view.findViewById(ViewIds.text_interval);
        loansText = view.findViewById(ViewIds.text_loans);
        ownerShareText = view.findViewById(ViewIds.text_owner_share);
        loanSwitch = view.findViewById(ViewIds.switch_tashim);
        bindGoalViews(view);
        memberSection = view.findViewById(ViewIds.layout_members);
        bankAccountText = view.findViewById(ViewIds.text_bank_account);
        imagePicker = new MyImagePicker(requireActivity(), true);

        applyInputFilter(nameInput);
        Glide.with(addCashboxActivity).load(CategoryIdTables.FIRST_LEVEL_IDS[logoIndex]).into(logoImage);

        // The first watcher formats the amount. The second shows the unit label and clears the
        // hint once text exists, and hides the label and restores the hint when the field is
        // empty. The GONE check makes the show branch run only on the first character, not on
        // every keystroke.
        shareInput.addTextChangedListener(new AmountFormatWatcher(shareInput));
        shareInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                View shareUnderline = view.findViewById(ViewIds.text_share_unit);
                if (shareInput.getText().toString().length() == 0) {
                    shareUnderline.setVisibility(View.GONE);
                    shareInput.setHint(StringIds.hint_share_amount);
                } else if (shareInput.getText().toString().length() >= 1 && shareUnderline.getVisibility() == View.GONE) {
                    shareUnderline.setVisibility(View.VISIBLE);
                    shareInput.setHint("");
                }
            }
        });

        // Tapping anywhere on the row focuses the field, puts the cursor at the end and opens the
        // keyboard.
        shareInputRow.setOnClickListener(v -> {
            shareInput.requestFocus();
            shareInput.setSelection(shareInput.getText().length());
            KeyboardUtils.showKeyboard(shareInput);
        });

        // Only the fourth logo slot accepts a custom image.
        logoImage.setOnClickListener(v -> {
            if (logoIndex == 4)
                pickLogo();
        });
        // Wraps within 1..4: from 4, next gives 5 and resets to 1; from 1, previous gives 0 and
        // resets to 4.
        nextLogoButton.setOnClickListener(v -> {
            if (++logoIndex > 4)
                logoIndex = 1;
            Glide.with(addCashboxActivity).load(CategoryIdTables.FIRST_LEVEL_IDS[logoIndex]).into(logoImage);
            Analytics.getInstance().logEvent("cash_right", "new_cashbox_Account_creation");
        });
        previousLogoButton.setOnClickListener(v -> {
            if (--logoIndex < 1)
                logoIndex = 4;
            Glide.with(addCashboxActivity).load(CategoryIdTables.FIRST_LEVEL_IDS[logoIndex]).into(logoImage);
            Analytics.getInstance().logEvent("cash_left", "new_cashbox_Account_creation");
        });

        loansText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("count_cash", "new_cashbox_Account_creation");
            showLoansDialog();
        });
        intervalText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("cash_period", "new_cashbox_Account_creation");
            showPeriodDialog();
        });
        // The owner-share dialog is built from the share amount, so it opens only after a non-zero
        // amount is entered. Otherwise a toast asks for the amount first.
        ownerShareText.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("mang_shr_cash", "new_cashbox_Account_creation");
            if (getShareAmount() != 0) {
                showAccountTypePicker();
            } else {
                AppUtils.showSuccessToast(getContext(), getString(StringIds.error_share_amount_first));
            }
        });


        // The check listener may revert the switch; the click listener only logs the tap.
        loanSwitch.setOnCheckedChangeListener(new EditInfoCheckListener(this, view));
        loanSwitch.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("tshmbutton_cashbox", "cashbox_Setting");
        });

        // Preselects the stored account by id. The add action keeps the selection and clears the
        // field's error, or shows a toast when nothing is selected; either way the dialog closes.
        bankAccountText.setOnClickListener(v -> {

            BankAccountDialog d = new BankAccountDialog(addCashboxActivity);
            d.show();
            d.setMessage(getString(StringIds.title_bank_account));
            if (bankAccount != null)
                d.selectPosition(bankAccount.getId());
            d.setAddAction(() -> {

                if (d.getSelectedAccount() != null) {
                    bankAccount = d.getSelectedAccount();
                    bankAccountText.setText(bankAccount.holderAndBank(requireContext()));
                    bankAccountText.setError(null);

                } else
                    AppUtils.showSuccessToast(addCashboxActivity, getString(StringIds.error_bank_account_not_selected));
                d.dismiss();
            });

        });


        // Same flow as createCashbox. When validation passes and loan sharing is on, submit waits
        // for the confirmation dialog's action button; otherwise it submits at once.
        createButton.setOnClickListener(v -> {
            Analytics.getInstance().logSimpleEvent("final_create_cash_box");
            if (!validateForm()) {
                if (loanSwitch.isChecked()) {
                    MessageDialog2 messageDialog2 = new MessageDialog2(addCashboxActivity);
                    messageDialog2.show();

                    messageDialog2.setActionText(getString(StringIds.button_confirm));
                    messageDialog2.setTitleText(getString(StringIds.button_cancel));
                    messageDialog2.setMessageText(getString(StringIds.message_tashim_confirm));
                    messageDialog2.setActionClickListener(actionView -> {
                        messageDialog2.dismiss();
                        submit();

                    });
                } else
                    submit();


            }
        });
        showHints();
    }

    /**
     * Choosing a chip sets goal, hides the goal error and updates the description section, and the
     * watcher mirrors the description text into goalDescription. The final updateGoalUi call sets
     * the initial state before any chip event fires.
     */
    private void bindGoalViews(View rootView) {
        goalChips = rootView.findViewById(ViewIds.chip_group_goal);
        goalError = rootView.findViewById(ViewIds.text_goal_error);
        descriptionSection = rootView.findViewById(ViewIds.layout_goal_description);
        goalDescriptionLabel = rootView.findViewById(ViewIds.text_goal_description_label);
        goalDescriptionInput = rootView.findViewById(ViewIds.input_goal_description);

        GoalChipHelper.setupGoalChips(goalChips, goal, "cashbox", selectedGoal -> {
            goal = selectedGoal;
            goalError.setVisibility(View.GONE);
            updateGoalUi(selectedGoal);
        });

        goalDescriptionInput.setText(goalDescription);
        goalDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                goalDescription = s.toString();
            }
        });

        updateGoalUi(goal);
    }

    /**
     * Opens the dialog in mode 2 with monthDrawDay for a monthly interval, or in mode 1 with
     * weekDrawDay otherwise.
     */
    private void showPeriodDialog() {
        int drawDay = weekDrawDay;
        int mode = 1;
        if (interval.equals("m")) {
            mode = 2;
            drawDay = monthDrawDay;
        }

        PeriodDialog d = new PeriodDialog(addCashboxActivity, mode, drawDay);
        d.show();
        d.showAltPanel();
        d.setConfirmListener(view -> {
            // setDrawDay takes the dialog's second value as the month day and its first value as
            // the week day. Focus then moves from the share input to the interval text.
            setDrawDay(d.getMode(), d.getSecondValue(), d.getFirstValue());
            updateIntervalText();
            d.dismiss();
            intervalText.requestFocus();
            shareInput.clearFocus();
            Analytics.getInstance().logEvent("conf_cash_period", "new_cashbox_Account_creation");


        });
    }

    /**
     * Stores the selected page as loanCount, shows it and clears the error. A previously chosen
     * count is preselected once the confirm listener is attached.
     */
    private void showLoansDialog() {
        PageNumberDialog p = new PageNumberDialog(addCashboxActivity, null);
        p.show();
        p.setOnConfirmListener(view -> {


            Analytics.getInstance().logEvent("conf_count_cash", "new_cashbox_Account_creation");
            loanCount = p.getSelectedPage();
            loansText.setText(String.format(getString(StringIds.format_loan_count), loanCount));

            loansText.setTextColor(Color.BLACK);
            loansText.setError(null);

            p.dismiss();
        });
        if (loanCount != -1)
            p.setSelectedPage(loanCount);
    }


    /**
     * Opens the owner-share dialog for the current share amount and the placeholder cashbox,
     * capped at 999, with the button for the given mode pressed.
     */
    private void showShareDialog(int mode) {

        shareDialog = new MembershipCountDialog(addCashboxActivity, cashbox, getShareAmount());
        shareDialog.setMaxCount(999);
        shareDialog.show();
        shareDialog.switchToAlternateMode();
        shareDialog.setupInclusiveValues();
        shareDialog.hideBadge();
        shareDialog.clickButton(mode);

        shareDialog.setCancelListener(v -> {
            Analytics.getInstance().logEvent("ret_mang_shr_cash", "new_cashbox_Account_creation");
            shareDialog.dismiss();
        });

        // OK stores the dialog value as ownerShare and shows it; cancel only logs and closes.
        shareDialog.setOkListener(view -> {
            ownerShare = shareDialog.getValue();
            ownerShareText.setText(String.format(getString(StringIds.format_owner_share), ownerShare));
            ownerShareText.setTextColor(Color.BLACK);
            ownerShareText.setError(null);
            Analytics.getInstance().logEvent("conf_mang_shr_cash", "new_cashbox_Account_creation");
            shareDialog.dismiss();
        });

        shareDialog.setTitle(getString(StringIds.title_owner_share));
        shareDialog.setButtonText(getString(StringIds.button_owner_share));

        // A stored share is passed in plus one, so an ownerShare of 3 is passed as 4.
        if (ownerShare != -1)
            shareDialog.setCurrentValue(ownerShare + 1);
    }


    /**
     * The picker result is cast to File, kept in logoFile for submit's boxLogoPath, and previewed
     * in the logo image.
     */
    private void pickLogo() {
        imagePicker.showDefaultSourceDialog(true, true, result -> {
            File file = (File) result;
            logoFile = file;
            Glide.with(addCashboxActivity).load(file.getPath()).into(logoImage);
        });
    }

    /**
     * Mode 1 means weekly ("w") and any other mode means monthly ("m"). Both draw days are
     * overwritten whatever the mode.
     */
    private void setDrawDay(int mode, int day, int weekDay) {
        if (mode == 1)
            interval = "w";
        else
            interval = "m";
        monthDrawDay = day;
        weekDrawDay = weekDay;

    }

    /**
     * Clears any validation error, then shows the month day as a number or looks up the weekday
     * name through WEEKDAY_IDS[weekDrawDay].
     */
    private void updateIntervalText() {
        intervalText.setError(null);
        intervalText.setTextColor(Color.BLACK);
        if (interval.equals("m")) {
            String intervalString = String.format(getString(StringIds.format_monthly_interval), String.valueOf(monthDrawDay));
            intervalText.setText(intervalString);
        } else {
            String intervalString = String.format(getString(StringIds.format_weekly_interval), getString(CategoryIdTables.WEEKDAY_IDS[weekDrawDay]));
            intervalText.setText(intervalString);
        }
    }

    /**
     * Hides the description section when no goal is chosen. The "oth" goal gets its own label and
     * hint; every other goal gets the general ones.
     */
    private void updateGoalUi(String selectedGoal) {
        boolean noGoalSelected = selectedGoal.isEmpty();
        descriptionSection.setVisibility(noGoalSelected ? View.GONE : View.VISIBLE);
        if (noGoalSelected) return;

        boolean isOtherGoal = "oth".equals(selectedGoal);
        goalDescriptionLabel.setText(getString(isOtherGoal ? StringIds.label_other_goal_description : StringIds.label_goal_description) + " " + getString(StringIds.label_description_suffix));
        goalDescriptionInput.setHint(isOtherGoal ? StringIds.hint_other_goal_description : StringIds.hint_goal_description);
    }

    /**
     * Swaps the create button and the progress bar; a contact result turns loading off.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            createButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            createButton.setVisibility(View.VISIBLE);
        }
    }

    // Chained showcase hints; the owner share hint is numbered before the loans hint
    private void showHints() {
        ShowcaseHelper.showShowcaseWithListener(addCashboxActivity, nameInput, getString(StringIds.showcase_name_title), getString(StringIds.showcase_name_description), defaultPeriod, () -> {
            ShowcaseHelper.showShowcaseWithListener(addCashboxActivity, shareInputRow, getString(StringIds.showcase_share_title), getString(StringIds.showcase_share_description), defaultPeriod + 1, () -> {
                ShowcaseHelper.showShowcaseWithListener(addCashboxActivity, intervalText, getString(StringIds.showcase_interval_title), getString(StringIds.showcase_interval_description), defaultPeriod + 2, () -> {
                    ShowcaseHelper.showShowcaseWithListener(addCashboxActivity, loansText, getString(StringIds.showcase_loans_title), getString(StringIds.showcase_loans_description), defaultPeriod + 4, () -> {
                        ShowcaseHelper.showShowcase(addCashboxActivity, ownerShareText, getString(StringIds.showcase_owner_share_title), getString(StringIds.showcase_owner_share_description), defaultPeriod + 3);

                    });
                });
            });
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Checking the switch fires EditInfoCheckListener, which turns it back off if the profile
        // name is incomplete.
        if (requestCode == 10034 && resultCode == Activity.RESULT_OK) {
            loanSwitch.setChecked(true);
        }
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            // Takes the last bank account in the user's list, so with 3 accounts it picks index 2.
            // The list must not be empty.
            int index = ModelManager.getInstance().getUser().getBankAccounts().size();

            bankAccount = ModelManager.getInstance().getUser().getBankAccounts().get(index - 1);

            bankAccountText.setText(bankAccount.holderAndBank(requireContext()));


        }


        // Normalizes the contact's phone and extracts the mobile part, and blanks a name that
        // fails isValidName. shareGroup falls back to cashbox's first group. The contact is added
        // only if no member has the same normalized phone; otherwise a toast says it is already a
        // member. A number the pattern rejects gives an error toast and marks the contact invalid.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            setLoading(false);
            Contact contact = ContactHelper.readContact(getContext(), data);
            if (contact.isValid()) {
                String phone = PersianTextHelper.toLocalPhone(contact.getPhoneNumber());
                phone = extractPhone(phone);
                if (phone != null) {
                    if (!StringUtils.isValidName(contact.getName()))
                        contact.setName("");
                    if (shareGroup == null && cashbox != null)
                        shareGroup = cashbox.getShareGroups().get(0);
                    boolean found = false;
                    for (Member m : shareGroup.getMembers()) {
                        if (PersianTextHelper.toLocalPhone(m.getPhoneNumber()).equals(PersianTextHelper.toLocalPhone(contact.getPhoneNumber()))) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        AppUtils.showSuccessToast(getContext(), getString(StringIds.label_contact) + " " + contact.getDisplayName(getContext()) + " " + getString(StringIds.message_already_member));

                    } else {
                        shareGroup.addMemberFromContact(contact);
                    }

                } else {
                    AppUtils.showErrorToast(getContext(), getString(StringIds.label_contact) + " " + contact.getName() + " " + getString(StringIds.message_invalid_phone));
                    contact.setValid(false);
                }
            }
        }

        // Every result, whatever its code, is relayed to the owner-share dialog if one was opened.
        if (shareDialog != null)
            shareDialog.updateProgress(requestCode, resultCode);

        // The pending share-group dialog always receives code 10025, whatever the request code
        // was. Its success callback closes the owner-share dialog and shows the first member's
        // residue. It then resets ownerShare to -1, so validateForm relies on that residue, and
        // runs createCashbox.
        if (activeCallbacks != null) {
            activeCallbacks.onActivityResult(10025, resultCode);
            activeCallbacks.setSuccessCallback(() -> {
                if (shareDialog != null)
                    shareDialog.dismiss();
                ownerShareText.setText(shareGroup.getMembers().get(0).getShareResidue() + " " + getResources().getString(StringIds.unit_share));
                ownerShare = -1;
                createCashbox();
            });
            activeCallbacks = null;


        }
    }

    /**
     * is_transfer_box stays false when there are no arguments. addCashboxActivity is set before
     * bindViews, which needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_create_cashbox, container, false);
        addCashboxActivity = (AddCashboxActivity) getActivity();

        if (getArguments() != null)
            transferBox = getArguments().getBoolean("is_transfer_box");
        Analytics.capture("cashbox_create_started", Analytics.newProperties().put("is_transitional", transferBox));

        // Placeholder cashbox with id -1 and a blank name. Its single share group holds the
        // current user by local phone number. The owner-share dialog and the contact flow work on
        // it.
        cashbox = new Cashbox();
        cashbox.setName("");
        cashbox.setId(-1);

        Contact contact = new Contact();
        contact.setPhoneNumber(PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber()));
        ShareGroup shareGroup = new ShareGroup();
        shareGroup.addMemberFromContact(contact);


        cashbox.getShareGroups().add(shareGroup);


        bindViews(view);
        return view;
    }


    /**
     * Public entry to the same validate, confirm and submit flow as the create button. The
     * share-group success callback and refreshShareResidue call it.
     */
    public void createCashbox() {
        Analytics.getInstance().logEvent("crat_cash", "new_cashbox_Account_creation");
        if (!validateForm()) {
            if (loanSwitch.isChecked()) {
                MessageDialog2 messageDialog2 = new MessageDialog2(addCashboxActivity);
                messageDialog2.show();

                messageDialog2.setActionText(getString(StringIds.button_confirm));
                messageDialog2.setTitleText(getString(StringIds.button_cancel));
                messageDialog2.setMessageText(getString(StringIds.message_tashim_confirm));
                messageDialog2.setActionClickListener(v -> {
                    messageDialog2.dismiss();
                    submit();

                });
            } else
                submit();
        }
    }

    public void setResultListener(AppUtils.Callback listener) {
        this.resultListener = listener;
    }

    /**
     * Shows the first member's share residue as the owner share, resets ownerShare to -1 and
     * starts creation. shareGroup must be non-null here.
     */
    public void refreshShareResidue() {
        ownerShareText.setText(shareGroup.getMembers().get(0).getShareResidue() + " " + getResources().getString(StringIds.unit_share));
        ownerShare = -1;
        createCashbox();
    }


}
