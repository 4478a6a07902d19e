/*
 * Collects an amount, a tag and an optional payout bank account, then sends a transfer from the
 * aptbox identified by the "EABID" extra to that box's default receiver. onCreate looks up the
 * box, and findViews wires the controls and calls bindReceiver, which starts a paged load of bank
 * accounts into the shared accounts list for the account picker. A confirm path and an in-app path
 * validate the form, show a ConfirmDialog and hand off to AptboxNavigator.startCashoutPayment. The
 * outside-payment path calls AptboxApi.createTransfer, records a BoxOperation on success and
 * finishes.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.PayoutAccountDialog;
import bj.ConfirmDialog;
import app.dialog.MessageDialog;

import ek.ApiCallback;
import ek.AptboxApi;
import api2.CashboxApi2;

import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.NumberFormatUtils;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;

import java.util.ArrayList;
import java.util.Map;

import app.activity.BaseActivity;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.User;

import fk.AptboxNavigator;

import zj.Aptbox;
import zj.Aptship;
import zj.CashinTypes;

public class AptboxAddTransferActivity extends BaseActivity {

    /**
     * Looked up from AppSession in onCreate before findViews runs, because findViews and the
     * button handlers read its tashim flag, balance and receiver.
     */
    private Aptbox cashBox;
    private EditText amountEditText;
    private LinearLayout loanValueLayout;

    private TextView receiverTextView, ibanTextView;
    /**
     * Set by bindReceiver to the box's default receiver; validateForm rejects the form while it is
     * null.
     */
    private Aptship receiver = null;
    /**
     * Null until the user picks an account or one comes back through onActivityResult;
     * bindReceiver resets it.
     */
    private BankAccount selectedAccount = null;
    /**
     * Accumulates every page of loaded bank accounts; it is cleared only when the first page (null
     * cursor) arrives.
     */
    private ArrayList<BankAccount> accounts = new ArrayList<>();

    private EditText tagEditText;
    private ProgressBar confirmProgress;
    private Button confirmButton;

    private TextView payInAppButton;
    private ImageView payInAppInfoImage;
    private TextView payOutsideButton;
    private ImageView payOutsideInfoImage;
    private View tashimButtonsLayout;
    private TextView walletBalanceLabel;
    private TextView walletBalanceValue;

    /**
     * Read from the "EABID" intent extra; -1 means the extra was absent, and onCreate then
     * finishes.
     */
    private int eabId;

    /**
     * True while any page request of the account load is in flight; openAccountPicker refuses to
     * open during that time.
     */
    private boolean loadingBankAccounts;

    /**
     * Removes the currency label text from the field before parsing, so a formatted value with its
     * currency suffix still converts to a number.
     */
    private long readAmount() {
        return PersianTextHelper.toDigitsLong(amountEditText.getText().toString().replace(getString(R.string.currency_edit_text_name), ""));
    }

    /**
     * Passing true returns the user's tag unchanged, for the server transfer that carries no
     * account. Passing false appends a newline and the formatted owner, IBAN and bank of the
     * selected account unless the tag already contains that text, so repeated calls never add it
     * twice. With no selected account the text is "", and contains("") is true, so nothing is
     * appended.
     */
    private String buildTagText(boolean isInitialClickEvent) {
        String userInputtedTag = tagEditText.getText().toString();
        if (isInitialClickEvent) {
            return userInputtedTag;
        }
        String acronym = "";
        if (selectedAccount != null) {
            acronym = String.format(getString(R.string.aptbox_add_transfer_tag_receiver_info), selectedAccount.getOwnerName(), selectedAccount.ibanOrSheba(), selectedAccount.getBankName());
        }
        if (!userInputtedTag.contains(acronym)) {
            userInputtedTag += "\n" + acronym;
        }
        return userInputtedTag;
    }

    /**
     * Reverses showProgress: hides the spinner and restores whichever button set matches the box's
     * tashim mode.
     */
    private void showConfirmButtons() {
        confirmProgress.setVisibility(View.GONE);
        if (cashBox.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void setToolbarTitle() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.mp_add_custom_cashout_title));
    }

    /**
     * Tapping the balance copies it into the amount field only when it is positive; the
     * AmountFormatWatcher added in onCreate then formats it.
     */
    private void fillLoanBalance(View v) {
        if (cashBox.getHamyanBalance() > 0) {
            amountEditText.setText(String.valueOf(cashBox.getHamyanBalance()));
        }
    }

    /**
     * With no selected account it passes -1 and a null owner, a case confirmTransfer allows only
     * when the box limit is not exceeded. The tag passed here includes the account details from
     * buildTagText(false).
     */
    private void sendTransferRequest(ConfirmDialog confirmDialog, View view) {
        int accountId = -1;
        String accountOwnerName = null;
        if (selectedAccount != null) {
            accountId = selectedAccount.getId();
            accountOwnerName = selectedAccount.getOwnerName();
        }
        AptboxNavigator
                .startCashoutPayment(getContext(), eabId, receiver.getId(), readAmount(), accountId, accountOwnerName, buildTagText(false), "cts");
        confirmDialog.dismiss();
    }

    private void confirmTransfer(View view) {
        // An exceeded limit makes the payout account mandatory in validateForm.
        boolean loanExceeded = cashBox.getLimit().isExceeded();
        // if the limit is not exceeded, iban is optional
        if (!validateForm(!loanExceeded)) return;
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setDetails(receiver.getName(), String.format(getString(R.string.amount_and_currency), amountEditText.getText().toString()),
                dateText);
        // The account row appears only when an account was chosen, since it is optional here.
        if (selectedAccount != null)
            confirmDialog.setAccount(selectedAccount.getOwnerName(), NumberFormatUtils.insertSeparator(selectedAccount.ibanOrSheba(), ' '));
        confirmDialog.setOnConfirmListener(v -> sendTransferRequest(confirmDialog, v));
    }

    /**
     * Requires cashBox to be set. It ends with bindReceiver, so the first bank account request
     * starts as soon as the views exist.
     */
    private void findViews() {
        confirmProgress = findViewById(R.id.confirm_progress);
        loanValueLayout = findViewById(R.id.lyt_loan_value);
        amountEditText = findViewById(R.id.loan_value);
        tagEditText = findViewById(R.id.tag_edit_text);
        receiverTextView = findViewById(R.id.receiver_text_view);
        confirmButton = findViewById(R.id.confirm_btn);

        tashimButtonsLayout = findViewById(R.id.lyt_tashim_confitm_buttons);
        payInAppButton = findViewById(R.id.btn_pay_in_app);
        payInAppInfoImage = findViewById(R.id.img_pay_in_app_info);
        payOutsideButton = findViewById(R.id.btn_pay_outside);
        payOutsideInfoImage = findViewById(R.id.img_pay_outside_info);

        ibanTextView = findViewById(R.id.iban_text_view);
        walletBalanceLabel = findViewById(R.id.hamyan_balance);
        walletBalanceValue = findViewById(R.id.hamyan_balance_value);

        TextStyler.getInstance().setTextColor(receiverTextView, ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));
        TextStyler.getInstance().setTextStyle(walletBalanceValue, Color.BLACK, Typeface.BOLD);
        TextStyler.getInstance().setTextColor(ibanTextView, ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));


        // Tashim boxes show the two-button payment choice in place of the single confirm button;
        // showProgress and showConfirmButtons keep the same split.
        if (cashBox.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else {
            tashimButtonsLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(this::confirmTransfer);
        payOutsideButton.setOnClickListener(this::showOutsidePaymentDialog);
        payOutsideInfoImage.setOnClickListener(this::showOutsideInfo);
        payInAppButton.setOnClickListener(this::showInAppPaymentDialog);
        payInAppInfoImage.setOnClickListener(this::showInAppInfo);
        // The in-app button and its info icon are hidden even though listeners are attached, so in
        // tashim mode only the outside-payment controls are visible.
        payInAppButton.setVisibility(View.GONE);
        payInAppInfoImage.setVisibility(View.GONE);


        ibanTextView.setOnClickListener(this::onIbanClick);

        // The current Jalali date is captured once here and reused as dateText in every confirm
        // dialog.
        JalaliCalendar currentDate = new JalaliCalendar();
        setDateText(currentDate.getJalaliYear(), currentDate.getJalaliMonth(), currentDate.getJalaliDay());

        walletBalanceLabel.setText(getString(R.string.mp_add_loan_balance_tv));
        walletBalanceValue.setText(String.format(getString(R.string.mp_add_loan_balance_value), NumberFormatUtils.formatWithCommas(cashBox.getHamyanBalance())));
        walletBalanceValue.setOnClickListener(this::fillLoanBalance);

        bindReceiver();
    }

    /**
     * submitTransfer re-runs validation before sending, then the dialog is dismissed whatever the
     * outcome.
     */
    private void onOutsidePaymentConfirmed(ConfirmDialog confirmDialog, View view) {
        submitTransfer();
        confirmDialog.dismiss();
    }

    /**
     * The account is optional on this path, so the dialog shows no account row.
     */
    private void showOutsidePaymentDialog(View v) {
        if (!validateForm(true)) return;
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setDescription(getString(R.string.tashim_payment_outside_short_desc));
        confirmDialog.setDetails(receiver.getName(), String.format(getString(R.string.amount_and_currency), amountEditText.getText().toString()),
                dateText);
        confirmDialog.setOnConfirmListener(view -> onOutsidePaymentConfirmed(confirmDialog, view));
    }

    private void showOutsideInfo(View v) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.show();
        dialog.setMessage(getString(R.string.tashim_payment_outside_desc));
    }

    /**
     * selectedAccount is non-null here because showInAppPaymentDialog validated with the account
     * required. Unlike sendTransferRequest, this path finishes the activity with RESULT_OK right
     * after the hand-off.
     */
    private void sendInAppTransfer(ConfirmDialog confirmDialog, View view) {
        int accountId = selectedAccount.getId();
        String ownerName = selectedAccount.getOwnerName();

        AptboxNavigator
                .startCashoutPayment(getContext(), eabId, receiver.getId(), readAmount(), accountId, ownerName, buildTagText(false), "cts");
        setResult(RESULT_OK);
        finish();
        confirmDialog.dismiss();
    }

    /**
     * A box with no connected bank account is stopped before any field validation; otherwise the
     * payout account is mandatory.
     */
    private void showInAppPaymentDialog(View v) {
        if (cashBox.getBankAccount() == null) {
            AppUtils.showSuccessToast(getContext(), getString(R.string.tashim_no_account_connected));
            return;
        }
        if (!validateForm(false)) return;
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setDescription(getString(R.string.tashim_payment_in_app_short_desc));
        confirmDialog.setDetails(receiver.getName(), String.format(getString(R.string.amount_and_currency), amountEditText.getText().toString()),
                dateText);
        confirmDialog.setAccount(selectedAccount.getOwnerName(), NumberFormatUtils.insertSeparator(selectedAccount.ibanOrSheba(), ' '));
        confirmDialog.setOnConfirmListener(v2 -> sendInAppTransfer(confirmDialog, v2));
    }

    private void showInAppInfo(View v) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.show();
        dialog.setMessage(getString(R.string.tashim_payment_in_app_desc));
    }



    // Amount focusing
    private void selectAmountText(View view) {
        // Moves the cursor to the end so new digits append after the formatted value.
        amountEditText.setSelection(amountEditText.getText().length());
    }

    /**
     * Tapping anywhere on the amount row focuses the field, puts the cursor at the end and opens
     * the keyboard.
     */
    private void focusAmountInput(View view) {
        amountEditText.requestFocus();
        amountEditText.setSelection(amountEditText.getText().length());
        KeyboardUtils.showKeyboard(amountEditText);
    }

    /**
     * If the dialog returns no account, the previous selection is kept. A successful pick clears
     * the error mark that validateForm puts on the IBAN view.
     */
    private void onAccountPicked(PayoutAccountDialog dialog) {
        if (dialog.getSelectedAccount() != null) {
            selectedAccount = dialog.getSelectedAccount();
            // got iban
            ibanTextView.setError(null);
            ibanTextView.setTextColor(Color.BLACK);
            ibanTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedAccount.getOwnerName(), selectedAccount.ibanOrSheba()));
        }
        dialog.dismiss();
    }

    private void openAccountPicker() {
        // The list is still being filled page by page, so the picker would show an incomplete set.
        if (loadingBankAccounts) {
            AppUtils.showSuccessToast(getContext(), getString(R.string.loading_bank_accounts));
            return;
        }

        if (receiver == null) {
            AppUtils.showSuccessToast(getContext(), getString(R.string.choose_the_reciever));
            return;
        }

        BankAccount.OwnershipType cts = BankAccount.OwnershipType.BOX_SERVICES;
        User appSession = ModelManager.getInstance().getUser();
        // The picker is filled from the loaded list; the session's BOX_SERVICES accounts are used
        // only when that list is empty.
        ArrayList<BankAccount> accounts = appSession.getBankAccounts(cts);
        PayoutAccountDialog pickerDialog = new PayoutAccountDialog(getContext(), this.accounts.isEmpty() ? accounts : this.accounts, appSession.getId(), null);
        pickerDialog.show();
        // Preselects the current account so reopening the picker shows the existing choice.
        if (selectedAccount != null) {
            pickerDialog.setSelectedId(selectedAccount.getId());
        }
        pickerDialog.setAddClickListener(v -> onAccountPicked(pickerDialog));
    }

    /**
     * A null cursor marks the first page: the list is reset and seeded with the session user's
     * BOX_SERVICES accounts, then the server page is appended. A non-empty next_page_cursor
     * triggers the next request with that cursor. For example, a first page with a cursor and a
     * second page without one leave session accounts followed by both pages, and only then clear
     * loadingBankAccounts.
     */
    private void onBankAccountsLoaded(Map<String, Object> result, String cursor) {
        ArrayList<BankAccount> costumerAccounts = (ArrayList<BankAccount>) result.get("bank_accounts");
        boolean hasNext = result.get("next_page_cursor") != null;
        String nextCursor = (String) result.get("next_page_cursor");
        if (cursor == null) {
            accounts.clear();
            accounts.addAll(ModelManager.getInstance().getUser().getBankAccounts(BankAccount.OwnershipType.BOX_SERVICES));
        }
        if (costumerAccounts != null) {
            accounts.addAll(costumerAccounts);
        }
        if (hasNext && !TextUtils.isEmpty(nextCursor)) {
            loadBankAccounts(nextCursor);
        } else {
            loadingBankAccounts = false;
        }
    }

    /**
     * The flag is set for every page. A failure clears it and leaves whatever pages already
     * arrived in accounts.
     */
    private void loadBankAccounts(String cursor) {
        loadingBankAccounts = true;
        ApiCallback.ResponseCallback<Map<String, Object>> callback = new ApiCallback.ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                onBankAccountsLoaded(result, cursor);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                loadingBankAccounts = false;
            }
        };
        CashboxApi2.getBankAccounts(cursor, callback);
    }




    // Activity life cycle methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 10007, the last account in the user's full list is appended and
        // selected, and the IBAN view is updated the same way onAccountPicked does it. Request
        // code 10050 just passes RESULT_OK back and closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10007) {
                accounts.add((BankAccount) ModelManager.getInstance().getUser().getBankAccounts()
                        .get(ModelManager.getInstance().getUser().getBankAccounts().size() - 1));
                selectedAccount = accounts.get(accounts.size() - 1);
                ibanTextView.setError(null);
                ibanTextView.setTextColor(Color.BLACK);
                ibanTextView.setText(String.format(getString(R.string.manual_cashout_iban_tv), selectedAccount.getOwnerName(), selectedAccount.ibanOrSheba()));
            } else if (requestCode == 10050) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_add_custom_cashout);

        eabId = getIntent().getIntExtra("EABID", -1);
        if (eabId == -1) {
            finish();
            return;
        }
        cashBox = AppSession.getInstance().getAptbox(eabId);

        setToolbarTitle();
        findViews();
        // Two watchers run on every edit: one formats the amount, the other toggles the currency
        // label.
        amountEditText.addTextChangedListener(new AmountFormatWatcher(amountEditText));
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the currency label and restores the hint. The first typed
                // character shows the label and clears the hint. The GONE check keeps later
                // keystrokes from repeating that work.
                View currecnyTextView = findViewById(R.id.tv_currency);
                if (amountEditText.getText().toString().length() == 0) {
                    currecnyTextView.setVisibility(View.GONE);
                    amountEditText.setHint(R.string.mp_add_cashin_value_hint);
                } else if (amountEditText.getText().toString().length() >= 1 && currecnyTextView.getVisibility() == View.GONE) {
                    currecnyTextView.setVisibility(View.VISIBLE);
                    amountEditText.setHint("");
                }
            }
        });
        loanValueLayout.setOnClickListener(this::focusAmountInput);
        amountEditText.setOnClickListener(this::selectAmountText);
    }





    // Select iban for withdrawing
    private void onIbanClick(View view) {
        openAccountPicker();
    }







    // Request for money

    private void bindReceiver() {
        receiverTextView.setError(null);
        receiver = cashBox.getDefaultReceiver();
        receiverTextView.setTextColor(Color.BLACK);
        receiverTextView.setText(receiver.getName());
        selectedAccount = null;
        ibanTextView.setText("");
        loadBankAccounts(null);
    }

    /**
     * Stores a BoxOperation for this box in local preferences before returning RESULT_OK to the
     * caller.
     */
    private void onTransferSucceeded() {
        BoxOperation boxOperation = new BoxOperation(cashBox);
        DataManager.getInstance().getPreferences().insertOperation(boxOperation);
        setResult(RESULT_OK);
        finish();
        showConfirmButtons();
    }

    /**
     * Checks every field instead of stopping at the first error, so all invalid fields are marked
     * at once. The tag field takes focus only when no earlier check failed. For example, an amount
     * of 4,999 fails the 5,000 minimum even when every other field is valid.
     */
    private boolean validateForm(boolean ibanIsOptional) {
        boolean isValid = true;
        if (readAmount() < 5000L) {
            TextStyler.getInstance().setErrorText(amountEditText, getString(R.string.mp_add_custom_cashout_value_error));
            isValid = false;
        }
        if (receiver == null) {
            receiverTextView.setError("");
            isValid = false;
        }
        if (tagEditText.getText().toString().equals("")) {
            TextStyler.getInstance().setErrorText(tagEditText, getString(R.string.mp_add_custom_cashout_tag_error));
            if (isValid) tagEditText.requestFocus();
            isValid = false;
        }
        if ((!ibanIsOptional) && selectedAccount == null) {
            ibanTextView.setError("");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Validates with the account optional, then requires a connected box bank account for tashim
     * boxes. The tag is sent raw via buildTagText(true) because no account is part of this
     * request.
     */
    private void submitTransfer() {
        if (!validateForm(true)) return;
        if (cashBox.isTashimEnabled() && cashBox.getBankAccount() == null) {
            AppUtils.showSuccessToast(getContext(), getString(R.string.tashim_no_account_connected));
            return;
        }
        showProgress();

        ApiCallback.ResponseCallback<CashinTypes> callback = new ApiCallback.ResponseCallback<CashinTypes>() {

            // The buttons are restored before onTransferSucceeded finishes the activity; on
            // failure only the buttons are restored, so the user can retry.
            @Override
            public void onSuccess(CashinTypes result) {
                showConfirmButtons();
                onTransferSucceeded();
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                showConfirmButtons();
            }
        };
        AptboxApi.createTransfer(cashBox, receiver, readAmount(), buildTagText(true), "cts", callback);
    }

    /**
     * Hides whichever button set is active, so the user cannot submit again while a request is
     * running.
     */
    private void showProgress() {
        confirmProgress.setVisibility(View.VISIBLE);
        if (cashBox.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }




    /**
     * Filled by setDateText during findViews, before any confirm dialog can read it.
     */
    private String dateText;

    /**
     * Formats year, month and day with the localized date pattern, in that argument order.
     */
    private void setDateText(int year, int month, int day) {
        dateText = String.format(getString(R.string.mp_add_cashin_selected_date), year, month, day);
    }

}
