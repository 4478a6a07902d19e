/*
 * Records a cashout from the box named by the "EABID" intent extra to that box's default receiver,
 * using an entered amount, a tag and, when required, a payout bank account. onCreate looks the box
 * up in AppSession and then calls bindViews, which reads the box to choose the visible controls
 * and ends by binding the receiver. Binding the receiver starts an asynchronous account request
 * whose reply fills the accounts list, filters gateways into ModelManager and preselects the
 * receiver's default account. Each confirm control runs validateInput and opens a ConfirmDialog.
 * Confirming either hands the data to AptboxNavigator.startCashoutPayment or posts
 * AptboxApi.addCashout, which on success records a BoxOperation and finishes with RESULT_OK.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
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
import api2.BoxApi;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.NumberFormatUtils;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.activity.BaseActivity;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.JalaliCalendar;

import zj.Aptbox;
import zj.Aptship;
import zj.CashoutResult;

public class AptboxAddCashoutActivity extends BaseActivity {
    private TextView receiverText;
    private TextView ibanText;
    private EditText amountEdit;
    private EditText tagEdit;
    private Button confirmButton;
    /**
     * Null until bindReceiver copies the box's default receiver; validateInput and
     * showAccountPicker check for null.
     */
    private Aptship receiver = null;
    /**
     * Null means no payout account is chosen; it is written only through setSelectedAccount.
     */
    private BankAccount selectedAccount = null;
    /**
     * Set from the "EABID" extra; -1 means the extra was missing, and onCreate then closes the
     * screen.
     */
    private int eabId;
    private Aptbox box;
    private ProgressBar confirmProgress;
    /**
     * Built once in bindViews from the current Jalali date and shown in every confirm dialog.
     */
    private String dateText;
    /**
     * Rebuilt on each account load and extended in onActivityResult; the picker and
     * containsAccount both read it.
     */
    private ArrayList<BankAccount> accounts = new ArrayList<>();
    private TextView payInAppButton;
    private ImageView payInAppInfoIcon;
    private TextView payOutsideButton;
    private ImageView payOutsideInfoIcon;
    private View tashimButtonsLayout;
    private TextView hamyanBalanceLabel;
    private TextView hamyanBalanceValue;
    private LinearLayout loanValueLayout;
    /**
     * True while the account request is in flight; showAccountPicker refuses to open until it is
     * cleared.
     */
    private boolean loadingAccounts;

    /**
     * The currency label is stripped first, so only the number reaches
     * PersianTextHelper.toDigitsLong; every amount check and submission reads the field through
     * here.
     */
    private long readAmount() {
        String amountTxt = amountEdit.getText().toString()
                .replace(getString(R.string.currency_edit_text_name), "");

        return PersianTextHelper.toDigitsLong(amountTxt);
    }

    /**
     * Undoes showProgress: hides the spinner and shows the confirm control for the current mode,
     * tashim buttons or the single button.
     */
    private void showConfirmState() {
        confirmProgress.setVisibility(View.GONE);

        if (box.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.mp_add_custom_cashout_title));
    }

    /**
     * Tapping the balance copies it into the amount field as plain digits; a zero or negative
     * balance leaves the field unchanged.
     */
    private void fillMaxBalance(View view) {
        if (box.getHamyanBalance() > 0) {
            amountEdit.setText(String.valueOf(box.getHamyanBalance()));
        }
    }

    /**
     * With no account chosen, -1 and a null iban are passed. Otherwise the account id and
     * holderAndBank() are passed in those two slots. Only the dialog is closed here; the activity
     * stays open.
     */
    private void submitCashout(ConfirmDialog dialog, View view) {
        int accountId = -1;
        String iban = null;
        if (selectedAccount != null) {
            accountId = selectedAccount.getId();
            iban = selectedAccount.holderAndBank();
        }

        AptboxNavigator.startCashoutPayment(getContext(), eabId, receiver.getId(), readAmount(), accountId, iban,
                tagEdit.getText().toString(), "ctc");

        dialog.dismiss();
    }

    private void onConfirmClicked(View view) {
        // An account is required only when the box's IBAN setting is on. In that case
        // validateInput(false) also fails when selectedAccount is null.
        if (validateInput(!box.getSettings().isIbanEnabled())) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.show();

            dialog.setDetails(receiver.getName(),
                    String.format(getString(R.string.amount_and_currency), amountEdit.getText().toString()),
                    dateText);

            if (selectedAccount != null) {
                // The IBAN or Sheba number is grouped with spaces for display.
                dialog.setAccount(selectedAccount.holderAndBank(), NumberFormatUtils.insertSeparator(selectedAccount.ibanOrSheba(), ' '));
            }

            dialog.setOnConfirmListener(v -> submitCashout(dialog, v));
        }
    }

    private void confirmOutsidePayment(ConfirmDialog dialog, View view) {
        // sendCashout validates again and may return early, but the dialog is dismissed in every
        // case.
        sendCashout();
        dialog.dismiss();
    }

    /**
     * Reads box for the mode and settings, so box must already be assigned, as onCreate does
     * before calling this.
     */
    private void bindViews() {
        confirmProgress = findViewById(R.id.confirm_progress);
        loanValueLayout = findViewById(R.id.lyt_loan_value);
        amountEdit = findViewById(R.id.loan_value);
        tagEdit = findViewById(R.id.tag_edit_text);
        receiverText = findViewById(R.id.receiver_text_view);
        confirmButton = findViewById(R.id.confirm_btn);
        tashimButtonsLayout = findViewById(R.id.lyt_tashim_confitm_buttons);
        payInAppButton = findViewById(R.id.btn_pay_in_app);
        payInAppInfoIcon = findViewById(R.id.img_pay_in_app_info);
        payOutsideButton = findViewById(R.id.btn_pay_outside);
        payOutsideInfoIcon = findViewById(R.id.img_pay_outside_info);
        ibanText = findViewById(R.id.iban_text_view);
        hamyanBalanceLabel = findViewById(R.id.hamyan_balance);
        hamyanBalanceValue = findViewById(R.id.hamyan_balance_value);

        TextStyler.getInstance().setTextColor(receiverText,
                ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));
        TextStyler.getInstance().setTextStyle(hamyanBalanceValue, Color.BLACK, Typeface.BOLD);
        TextStyler.getInstance().setTextColor(ibanText,
                ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));

        // Exactly one set of confirm controls is visible: the tashim pair or the single confirm
        // button.
        if (box.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else {
            tashimButtonsLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }

        // With IBAN disabled, the account line is hidden, and onConfirmClicked does not require an
        // account.
        if (!box.getSettings().isIbanEnabled()) {
            ibanText.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this::onConfirmClicked);
        payOutsideButton.setOnClickListener(this::onPayOutsideClicked);
        payOutsideInfoIcon.setOnClickListener(this::onPayOutsideInfoClicked);
        payInAppButton.setOnClickListener(this::onPayInAppClicked);
        payInAppInfoIcon.setOnClickListener(this::onPayInAppInfoClicked);
        // The in-app button and its info icon are hidden after being wired, so tashim mode shows
        // only the outside-payment pair here.
        payInAppButton.setVisibility(View.GONE);
        payInAppInfoIcon.setVisibility(View.GONE);
        // Tapping the account line opens the account picker.
        ibanText.setOnClickListener(this::onReceiverClicked);

        // The date is taken once when the screen is built and is not refreshed later.
        JalaliCalendar currentDate = new JalaliCalendar();
        setDate(currentDate.getJalaliYear(), currentDate.getJalaliMonth(), currentDate.getJalaliDay());

        hamyanBalanceLabel.setText(getString(R.string.mp_add_loan_balance_tv));
        hamyanBalanceValue.setText(String.format(
                getString(R.string.mp_add_loan_balance_value),
                NumberFormatUtils.formatWithCommas(box.getHamyanBalance())));
        hamyanBalanceValue.setOnClickListener(this::fillMaxBalance);

        // Runs last because it writes to receiverText and ibanText, which are bound above.
        bindReceiver();
    }

    private void onPayOutsideClicked(View view) {
        // Outside payment never needs a bank account, so the account check is skipped.
        if (validateInput(true)) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.show();

            dialog.setDescription(getString(R.string.tashim_payment_outside_short_desc));
            dialog.setDetails(receiver.getName(),
                    String.format(getString(R.string.amount_and_currency), amountEdit.getText().toString()),
                    dateText);
            dialog.setOnConfirmListener(v -> confirmOutsidePayment(dialog, v));
        }
    }

    private void onPayOutsideInfoClicked(View view) {
        MessageDialog messageDialog = new MessageDialog(getContext());
        messageDialog.show();
        messageDialog.setMessage(getString(R.string.tashim_payment_outside_desc));
    }

    private void submitInAppCashout(ConfirmDialog dialog, View view) {
        // selectedAccount is dereferenced without a null check. The caller's validateInput(false)
        // has already required an account.
        AptboxNavigator.startCashoutPayment(getContext(), eabId, receiver.getId(), readAmount(),
                selectedAccount.getId(), selectedAccount.holderAndBank(), tagEdit.getText().toString(), "ctc");
        setResult(Activity.RESULT_OK);
        finish();
        dialog.dismiss();
    }

    private void onPayInAppClicked(View view) {
        // In-app payment needs a bank account connected to the box; otherwise a toast is shown and
        // nothing is validated.
        if (box.getBankAccount() != null) {
            if (validateInput(false)) {

                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.show();
                dialog.setDescription(getString(R.string.tashim_payment_in_app_short_desc));
                dialog.setDetails(receiver.getName(),
                        String.format(getString(R.string.amount_and_currency), amountEdit.getText().toString()),
                        dateText);
                dialog.setAccount(selectedAccount.holderAndBank(), NumberFormatUtils.insertSeparator(selectedAccount.ibanOrSheba(), ' '));

                dialog.setOnConfirmListener(v -> submitInAppCashout(dialog, v));
            }
        } else {
            AppUtils.showSuccessToast(getContext(), getString(R.string.tashim_no_account_connected));
        }
    }

    private void onPayInAppInfoClicked(View view) {
        MessageDialog messageDialog = new MessageDialog(getContext());
        messageDialog.show();
        messageDialog.setMessage(getString(R.string.tashim_payment_in_app_desc));
    }

    private void onAccountSelected(PayoutAccountDialog picker, View v2) {
        // A picker closed with no selection keeps the previous account.
        if (picker.getSelectedAccount() != null) {
            setSelectedAccount(picker.getSelectedAccount());
        }

        picker.dismiss();
    }
    /**
     * Tapping anywhere on the amount row focuses the field, puts the cursor at the end and opens
     * the keyboard.
     */
    private void onAmountLayoutClicked(View view){
        amountEdit.requestFocus();
        amountEdit.setSelection((amountEdit.getText().length()));
        KeyboardUtils.showKeyboard(amountEdit);
    }

    private void showAccountPicker() {

        // While accounts are still loading, the picker would show a partial list, so a toast is
        // shown instead.
        if(loadingAccounts){
            AppUtils.showSuccessToast(getContext(), getString(R.string.loading_bank_accounts));
            return;
        }

        if (receiver != null) {
            PayoutAccountDialog picker = new PayoutAccountDialog(getContext(),
                    accounts, receiver.getMemberId(), receiver.getName());

            picker.show();
            if (selectedAccount != null) {
                // Highlights the current choice so reopening the picker shows what is already
                // chosen.
                picker.setSelectedId(selectedAccount.getId());
            }

            picker.setAddClickListener(v -> onAccountSelected(picker, v));
        } else {
            AppUtils.showSuccessToast(getContext(), getString(R.string.choose_the_reciever));
        }

    }

    /**
     * First filters the reply's gateways against the box's mux list. A "mux_hamyan" entry accepts
     * gateways whose terminal type is "htrm", and any other entry accepts gateways whose unique
     * code equals that entry's type. A gateway matching two entries is added twice.
     */
    private void onBankAccountsLoaded(InitPayResponse response) {
        ArrayList<GateWay> bankAccounts = new ArrayList<>();
        for (Box.MuxType member : box.getMuxList()) {
            for (GateWay ba : response.getGateWays()) {
                if (member.getType().equals("mux_hamyan")) {
                    if (ba.getTerminalType().equals("htrm")) {
                        bankAccounts.add(ba);
                    }
                } else {
                    if (ba.getUniqueCode().equals(member.getType())) {
                        bankAccounts.add(ba);
                    }
                }
            }
        }

        // An empty mux list means no filtering, so every gateway from the reply is stored.
        if (box.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(response.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(bankAccounts);
        }

        // The list is replaced, not merged: the bank accounts of every receiver in the reply are
        // flattened into it.
        accounts.clear();
        for (int gic = 0; gic < response.getReceivers().size(); gic++) {
            accounts.addAll(response.getReceivers().get(gic).getBankAccounts());
        }

        // Preselects the first default account owned by the current receiver. If none exists, the
        // selection stays null, as bindReceiver left it.
        for (BankAccount a : accounts) {
            if (a.getMemberId() == receiver.getMemberId() && a.isDefault()) {
                setSelectedAccount(a);
                break;
            }
        }
    }

    /**
     * Resets the receiver line, takes the box's default receiver, clears any chosen account and
     * reloads accounts for that receiver.
     */
    private void bindReceiver() {
        receiverText.setError(null);
        receiver = box.getDefaultReceiver();
        receiverText.setTextColor(Color.BLACK);
        receiverText.setText(receiver.getName());
        setSelectedAccount(null);

        loadBankAccounts();
    }

    private void onCashoutSuccess() {
        // Saves a BoxOperation built from the box into preferences before returning RESULT_OK to
        // the caller.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));

        setResult(Activity.RESULT_OK);
        finish();
        showConfirmState();
    }

    // ibanOptional skips the check for a selected bank account
    private boolean validateInput(boolean ibanOptional) {
        // Every check runs even after one fails, so all invalid fields show their errors together.
        // For example, an amount of 4000 with an empty tag flags both fields, does not focus the
        // tag because validate is already false, and returns false.
        boolean validate = true;

        long amount = readAmount();

        // Amounts below 5000 are rejected; 5000 itself passes.
        if (amount < 5000) {
            TextStyler.getInstance().setErrorText(amountEdit, getString(R.string.mp_add_custom_cashout_value_error));
            validate = false;
        }

        if (receiver == null) {
            // An empty error string marks the receiver line with the error indicator and no
            // message.
            receiverText.setError("");
            validate = false;
        }

        if (tagEdit.getText().toString().equals("")) {
            // The tag field takes focus only when it is the first failing field.
            if (validate) {
                tagEdit.requestFocus();
            }
            TextStyler.getInstance().setErrorText(tagEdit, getString(R.string.mp_add_custom_cashout_tag_error));
            validate = false;
        }

        if (!ibanOptional && selectedAccount == null) {
            ibanText.setError("");
            validate = false;
        }

        return validate;
    }

    private void loadBankAccounts() {
        // Raised before the request so the picker is blocked until a reply or an error arrives.
        loadingAccounts = true;
        ArrayList<InitPay> bankAccountRequests = new ArrayList<>();
        // A single request for the receiver's id with amount 0, cashin type "cns" and type "asp".
        InitPay amountAccountRequest = new InitPay();
        amountAccountRequest.setId(receiver.getId());
        amountAccountRequest.setAmount(0L);
        amountAccountRequest.setCashinType("cns");
        amountAccountRequest.setType("asp");
        bankAccountRequests.add(amountAccountRequest);

        BoxApi.payTransactions(bankAccountRequests, new ApiCallback.ResponseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse result) {
                // Accounts are stored before the flag is cleared, so the picker never opens on a
                // half-built list.
                onBankAccountsLoaded(result);
                loadingAccounts = false;
            }

            @Override
            public void onError(Throwable throwable, int errorCode) {
                super.onError(throwable, errorCode);
                // The flag is cleared on error too; otherwise the picker would stay blocked for
                // the life of the screen.
                loadingAccounts = false;
            }
        });

    }

    private void sendCashout() {
        // The account is optional here. In tashim mode, the box itself must have a bank account
        // connected.
        if (!validateInput(true)) {
            return;
        }

        if (box.isTashimEnabled() && box.getBankAccount() == null) {
            AppUtils.showSuccessToast(getContext(), getString(R.string.tashim_no_account_connected));
            return;
        }

        // Swaps the confirm controls for the spinner while the request runs; both callbacks
        // restore them through showConfirmState.
        showProgress();

        ApiCallback.ResponseCallback<CashoutResult> callback = new ApiCallback.ResponseCallback<CashoutResult>() {
            @Override
            public void onSuccess(CashoutResult result) {
                showConfirmState();
                onCashoutSuccess();
            }

            @Override
            public void onError(Throwable throwable, int errorCode) {
                super.onError(throwable, errorCode);
                showConfirmState();
            }
        };

        // Sends the whole box and receiver objects, the parsed amount, the tag and the fixed type
        // "ctc".
        AptboxApi.addCashout(box, receiver, readAmount(), tagEdit.getText().toString(), "ctc", callback);
    }

    private void showProgress() {
        confirmProgress.setVisibility(View.VISIBLE);

        if (box.isTashimEnabled()) {
            tashimButtonsLayout.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Also clears any error on the account line. A non-null account is shown as its
     * holder-and-bank text plus its bank name, and null empties the line.
     */
    public void setSelectedAccount(BankAccount account) {
        if (account != null) {
            this.selectedAccount = account;
            ibanText.setError(null);
            ibanText.setTextColor(Color.BLACK);
            ibanText.setText(String.format(getString(R.string.manual_cashout_iban_tv),
                    selectedAccount.holderAndBank(), selectedAccount.getBankName()));
        } else {
            this.selectedAccount = null;
            ibanText.setError(null);
            ibanText.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10007 merges newly added store accounts into the list. Request code 10050
        // passes RESULT_OK back and closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            // Appends store accounts that are not listed yet and selects the last one appended.
            // With nothing new, the current selection is kept.
            if (requestCode == 10007) {
                BankAccount added = null;
                // Only accounts of the MEMBER_OWNED and BOX_MEMBERS types are considered, and
                // containsAccount skips those whose id is already listed.
                for (BankAccount a : ModelManager.getInstance().getUser()
                        .getBankAccounts(BankAccount.OwnershipType.MEMBER_OWNED, BankAccount.OwnershipType.BOX_MEMBERS)) {
                    if (!containsAccount(a)) {
                        accounts.add(a);
                        added = a;
                    }
                }
                if (added != null) {
                    setSelectedAccount(added);
                }
            }else if(requestCode == 10050){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_add_custom_cashout);

        // A missing extra yields -1, and the screen closes before anything reads box.
        eabId = getIntent().getIntExtra("EABID", -1);

        if (eabId == -1) {
            finish();
            return;
        }

        box = AppSession.getInstance().getAptbox(eabId);
        setupToolbar();
        bindViews();

        // The format watcher is added first, so the unit watcher below sees the field after
        // formatting.
        amountEdit.addTextChangedListener(new AmountFormatWatcher(amountEdit));
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                View txtUnit = AptboxAddCashoutActivity.this.findViewById(R.id.tv_currency);
                // An empty field hides the currency unit and restores the hint.
                if (amountEdit.getText().toString().length() == 0) {
                    txtUnit.setVisibility(View.GONE);
                    amountEdit.setHint(R.string.mp_add_cashin_value_hint);
                } else if (amountEdit.getText().toString().length() >= 1) {
                    // The unit is shown and the hint cleared only on the change from empty to
                    // non-empty, not on every keystroke.
                    if (txtUnit.getVisibility() == View.GONE) {
                        txtUnit.setVisibility(View.VISIBLE);
                        amountEdit.setHint("");
                    }
                }
            }
        });

        loanValueLayout.setOnClickListener(this::onAmountLayoutClicked);
        amountEdit.setOnClickListener(this::onAmountClicked);
    }
    private void onReceiverClicked(View view){
        showAccountPicker();
    }

    /**
     * Matches by id, not object identity, so a fresh copy of a listed account counts as present.
     */
    private boolean containsAccount(BankAccount account) {
        for (BankAccount a : accounts) {
            if (a.getId() == account.getId()) {
                return true;
            }
        }
        return false;
    }
    private void onAmountClicked(View view){
        // Keeps the cursor at the end of the amount field when the field is tapped.
        amountEdit.setSelection((amountEdit.getText().length()));
    }

    private void setDate(int y, int m, int d) {
        // Formats year, month and day into the date string used by the confirm dialogs.
        dateText = String.format(getString(R.string.mp_add_cashin_selected_date), y, m, d);
    }
}
