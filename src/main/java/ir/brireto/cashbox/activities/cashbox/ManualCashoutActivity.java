/*
 * Runs a manual cashout, moving an amount from a cashbox to a bank account of a chosen member.
 * onCreate reads the cashbox id from the intent, loads the cashbox and wires the views. Picking a
 * member clears the chosen account and calls requestInitPay, whose response apply() turns into
 * stored gateways and a fresh bankAccounts list for the account picker. The submit button leads
 * through two dialogs to submitCashout, which checks the input with validateInput, calls
 * CashboxApi.sendTransfer and passes the returned code to handleCashoutResult. The fields member,
 * bankAccount, bankAccounts and isFullCashout carry the user's choices between these steps.
 */
package ir.brireto.cashbox.activities.cashbox;

import res.R;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;

import app.util.AppUtils;
import app.util.AmountFormatWatcher;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.TextStyler;
import app.util.PersianTextHelper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.dialog.PayoutAccountDialog;
import app.dialog.MessageDialog2;

import app.cashbox.dialogs2.CashboxMembersDialog;

import app.network2.DataManager;
import app.network2.ModelManager;

import logging.Logger2;

public class ManualCashoutActivity extends BaseActivity
{
    /**
     * Lower bound used by validateInput; any parsed amount below it is rejected before any request
     * is sent.
     */
    private static final int kMinCashoutAmount = 5000; // 5 hezar

    private ProgressBar progressBar;
    private LinearLayout amountLayout;
    private EditText amountField;
    private TextView memberText;
    private TextView bankAccountText;
    private Button submitButton;
    private Cashbox cashbox;
    private CashboxMembersDialog memberDialog;
    private PayoutAccountDialog bankAccountDialog;
    /**
     * Read from the "ECBID" extra; -1 means the extra is absent.
     */
    private int ecbId;
    /**
     * Filled by apply() from the init-pay receivers and appended to by onActivityResult; this is
     * the list each new PayoutAccountDialog shows.
     */
    private ArrayList bankAccounts = new ArrayList();
    /**
     * Both stay null until picked, and bankAccount returns to null whenever a new member is
     * chosen, so validateInput forces the account to be picked again.
     */
    private Member member = null;
    private BankAccount bankAccount = null;
    /**
     * Set by showCashoutConfirm just before every submitCashout call and sent unchanged to
     * sendTransfer.
     */
    private boolean isFullCashout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_cashbox_cashout);

        applyLightStatusBar(this);

        // Without an id there is no cashbox to load, so the activity closes before any view is
        // wired.
        ecbId = getIntent().getIntExtra("ECBID", -1);
        if (ecbId == -1) {
            finish();
            return;
        }

        cashbox = ModelManager.getInstance().getCashboxById(ecbId);
        setToolbarTitle();
        initViews();

        bankAccounts = new ArrayList();

        // The formatting watcher is added first, so on each edit it runs before the icon and hint
        // watcher below.
        amountField.addTextChangedListener(new AmountFormatWatcher(amountField));
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                View invalidIcon = findViewById(R.id.invalid_amount_icon);

                // Empty text hides the icon and restores the hint. Non-empty text shows the icon
                // and clears the hint, but only when the icon is still hidden, so this branch runs
                // once per change from empty to non-empty.
                if (amountField.getText().toString().length() == 0) {
                    invalidIcon.setVisibility(View.GONE);
                    amountField.setHint(R.string.enter_amount_error);
                } else if (amountField.getText().toString().length() >= 1 && invalidIcon.getVisibility() == View.GONE) {
                    invalidIcon.setVisibility(View.VISIBLE);
                    amountField.setHint("");
                }
            }
        });

        // Tapping anywhere in the amount row focuses the field, moves the caret to the end and
        // opens the keyboard.
        amountLayout.setOnClickListener(v -> {
            amountField.requestFocus();
            amountField.setSelection(amountField.getText().length());
            KeyboardUtils.showKeyboard(amountField);
        });

        amountField.setOnClickListener(v -> {
            amountField.setSelection(amountField.getText().length());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10012 closes this screen with RESULT_OK whatever result it returned.
        if (requestCode == 10012) {
            setResult(RESULT_OK);
            finish();
        }
        // After request 10007 succeeds, the user's accounts of the two ownership types are
        // appended and the last entry of the combined list becomes the selection.
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            bankAccounts.addAll(ModelManager.getInstance().getUser().getBankAccounts(
                    BankAccount.OwnershipType.MEMBER_OWNED,
                    BankAccount.OwnershipType.BOX_MEMBERS));

            bankAccount = (BankAccount)bankAccounts.get(bankAccounts.size() - 1);

            // Clears the error mark that validateInput sets when no account is chosen.
            bankAccountText.setError(null);
            bankAccountText.setTextColor(Color.BLACK);
            bankAccountText.setText(bankAccount.holderAndBank(ManualCashoutActivity.this));
        }
    }

    private void initViews()
    {
        progressBar = findViewById(R.id.loading_bar);
        amountLayout = findViewById(R.id.amount_layout);
        amountField = findViewById(R.id.amount_field);
        memberText = findViewById(R.id.member_select_text);
        bankAccountText = findViewById(R.id.bank_account_picker);
        submitButton = findViewById(R.id.submit_button);

        submitButton.setOnClickListener(v -> {
            confirmSubmit();
        });
        bankAccountText.setOnClickListener(v -> {
            showBankAccountPicker();
        });
        memberText.setOnClickListener(v -> {
            showMemberPicker();
        });
    }

    /**
     * Keeps the gateways that match the cashbox's mux types. The mux type "mux_hamyan" matches
     * gateways with terminal type "htrm", and every other type matches on unique code. The outer
     * loop runs over types, so a gateway that matches two types is added twice.
     */
    private void apply(InitPayResponse response)
    {
        // keep only the gateways that match the cashbox's mux types
        ArrayList gateways = new ArrayList<>();
        for (Box.MuxType type : cashbox.getMuxList()) {
            for (GateWay gateway : response.getGateWays()) {
                if (type.getType().equals("mux_hamyan") ) {
                    if(gateway.getTerminalType().equals("htrm")){
                        gateways.add(gateway);
                    }
                }
                else {
                    if (gateway.getUniqueCode().equals(type.getType())) {
                        gateways.add(gateway);
                    }
                }
            }
        }

        // A cashbox with no mux types stores every gateway unfiltered; otherwise the filtered list
        // is stored, even when it is empty.
        if(cashbox.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(response.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(gateways);

        }

        // Replaces the picker's accounts with each receiver's accounts, joined in receiver order.
        bankAccounts.clear();

        for (int i = 0; i < response.getReceivers().size(); i++) {
            bankAccounts.addAll(response.getReceivers().get(i).getBankAccounts());
        }
    }

    private void submitCashout()
    {
        // On invalid input the offending field is already marked and the button stays visible.
        if (!validateInput()) {
            return;
        }

        // Hiding the button while the request is pending stops a second transfer from being sent.
        submitButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        CashboxApi.sendTransfer(ecbId, member.getId(), bankAccount.getId(),getAmount(), isFullCashout,
                new ApiClient.BaseCallback<Integer>() {
                    @Override
                    public void onSuccess(final Integer response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t, int responseCode) {
                        // The base failure handling runs first, then the button comes back so the
                        // user can retry.
                        super.onFailure(t, responseCode);
                        submitButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    void handleSuccess(final Integer response) {
                        submitButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        handleCashoutResult(response);
                    }
                });
    }

    private void setToolbarTitle()
    {
        MyToolbar toolbar = (MyToolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.cashout_manual_title));
    }

    /**
     * Reads the field fresh on every call, after removing the rial label, so validation, the
     * full-balance check, the request and the success screen all use the current text.
     */
    private long getAmount()
    {
        return PersianTextHelper.toDigitsLong(
                amountField.getText().toString().replace(getString(R.string.rial), ""));
    }

    /**
     * First step of submission: an info dialog whose action button opens showCashoutConfirm. No
     * listener is set on its title button here.
     */
    private void confirmSubmit()
    {
        MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
        messageDialog.show();
        messageDialog.setMessageText(getString(R.string.cashout_manual_desc));
        messageDialog.setActionText(getString(R.string.continue_button));
        messageDialog.setTitleText(getString(R.string.back));

        messageDialog.setActionClickListener(v -> {
            showCashoutConfirm();
            messageDialog.dismiss();
        });
    }

    private void showMemberPicker()
    {
        memberText.setError(null);

        // Created once and reused, so the dialog keeps its last selection between openings.
        if (memberDialog == null) {
            memberDialog = new CashboxMembersDialog(getActivityContext(), cashbox);
        }
        memberDialog.show();

        // A non-null selection replaces the member, clears the account and reloads that member's
        // accounts through requestInitPay. With no selection the dialog simply closes.
        memberDialog.setActionClickListener(v -> {
            if (memberDialog.getSelectedMember() != null) {
                member = memberDialog.getSelectedMember();
                memberText.setText(member.getName(getActivityContext()));
                bankAccountText.setText("");
                bankAccount = null;
                requestInitPay();
            }
            memberDialog.dismiss();
        });
    }

    private void showBankAccountPicker()
    {
        // Accounts are listed per member, so without a member only a toast appears. A new dialog
        // is built each time so it shows the current bankAccounts.
        if (member != null) {
            bankAccountText.setError(null);
            bankAccountDialog = new PayoutAccountDialog(getActivityContext(), bankAccounts, member.getMemberId(), member.getName(getActivityContext()));
            bankAccountDialog.show();
            bankAccountDialog.setHelperText(getString(R.string.account_not_accepting_cashout));

            // Marks the current choice in the list when one exists.
            if (bankAccount != null) {
                bankAccountDialog.setSelectedId(bankAccount.getId());
            }

            bankAccountDialog.setAddClickListener(v -> {
                if (bankAccountDialog.getSelectedAccount() != null) {
                    bankAccount = bankAccountDialog.getSelectedAccount();
                    bankAccountText.setTextColor(Color.BLACK);
                    bankAccountText.setText(bankAccount.holderAndBank(ManualCashoutActivity.this));
                }
                bankAccountDialog.dismiss();
            });
        } else {
            AppUtils.showSuccessToast(getActivityContext(), getString(R.string.select_member_error));
        }
    }

    private void showCashoutConfirm()
    {
        // Only an amount equal to the total balance asks whether this is a full cashout. The
        // action button sets isFullCashout to true and the title button sets it to false; both
        // submit. Any other amount is submitted with isFullCashout set to false.
        if (cashbox.getTotalBalance() == getAmount()) {

            MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
            messageDialog.show();
            messageDialog.setMessageText(getString(R.string.cashout_full_amount_desc));
            messageDialog.setActionText(getString(R.string.cashout_full_amount_select));
            messageDialog.setTitleText(getString(R.string.cashout_full_request));

            messageDialog.setActionClickListener(v -> {
                isFullCashout = true;
                submitCashout();
                messageDialog.dismiss();
            });

            messageDialog.setTitleClickListener(v -> {
                isFullCashout = false;
                submitCashout();
                messageDialog.dismiss();
            });

        } else {
            isFullCashout = false;
            submitCashout();
        }
    }

    /**
     * A code of 1220 is treated as success: an operation for this cashbox is stored, the account
     * is added to the user's list and the success screen opens with the amount and account id. Any
     * other code shows a generic error dialog. Exceptions from these steps are logged and not
     * rethrown.
     */
    private void handleCashoutResult(int response)
    {
        try {
            switch (response) {
                case 1220:
                    BoxOperation boxOperation = new BoxOperation(cashbox);
                    DataManager.getInstance().getPreferences().insertOperation(boxOperation);

                    ModelManager.getInstance().getUser().getBankAccounts().add(this.bankAccount);

                    IntentNavigator.openCashoutOk(getActivityContext(), getAmount(), bankAccount.getId());

                    break;

                default:
                    AppUtils.showErrorDialog(getActivityContext(), null, 0);
                    break;
            }
        } catch (Exception e) {
            Logger2.tag("_cashout").log(e.toString());
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, with a total balance of
     * 100000, an amount of 3000 passes the balance check but fails the 5000 minimum, while an
     * amount equal to the balance passes both.
     */
    private boolean validateInput()
    {
        if (member == null) {
            memberText.setError("");
            return false;
        }
        if (bankAccount == null) {
            bankAccountText.setError("");
            return false;
        }
        if (getAmount() > cashbox.getTotalBalance()) {
            TextStyler.getInstance().setErrorText(amountField, getString(R.string.cashout_not_enough_error));
            return false;
        }
        if (getAmount() < kMinCashoutAmount) {
            TextStyler.getInstance().setErrorText(amountField, getString(R.string.cashout_min_amount_error));
            return false;
        }
        return true;
    }

    /**
     * Hides the submit button while init-pay is pending, so no submission can start before the
     * account list is refreshed.
     */
    private void requestInitPay()
    {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);

        ArrayList initPayRequests = new ArrayList();

        // Builds one request for the selected member and, when that member is not the current
        // user's own membership, a second one for the user's membership, both with the same amount
        // and types.
        InitPay initPay = new InitPay();
        initPay.setId(member.getId());
        initPay.setAmount(getAmount());
        initPay.setCashinType("cns");
        initPay.setType("msp");

        initPayRequests.add(initPay);

        if(member.getMemberId() != cashbox.getMembership().getMemberId()) {

            InitPay ownInitPay = new InitPay();
            ownInitPay.setId(cashbox.getMembership().getId());
            ownInitPay.setAmount(getAmount());
            ownInitPay.setCashinType("cns");
            ownInitPay.setType("msp");

            initPayRequests.add(ownInitPay);
        }

        // On success the response goes to apply(), which rebuilds the gateways and bankAccounts.
        BoxApi.payTransactions(initPayRequests, new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);

                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }

            void handleSuccess(InitPayResponse response) {
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);

                apply(response);
            }
        });
    }
}
