/*
 * Shows a payment screen for an exit request and lets the user either pay it directly or create a
 * cashout first and then pay. onCreate looks up the zenmetec in ZenmetecStore by the "EMPID"
 * extra, reads the ship and bank account from JSON extras and the amounts from int extras, and
 * then binds them in setupViews. The cashout button runs submitCashout, and its success leads into
 * payRequest; the pay button calls payRequest directly. After a payment succeeds, refreshRequest
 * fetches the request status and shows a confirmation, and confirming it runs finishFlow, which
 * closes the earlier screens and opens the zenmetec home.
 */
package ir.brireto.cashbox.activities.zenmetec;

import N5.AppLayouts;
import N5.AppStrings;

import app.activity.BaseActivity;

import O6.ApiCallbacks;
import O6.ApiService;

import app.util.AppUtils;
import P6.MoneyFormatter;
import P6.Navigator;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import q6.BoxOperations;
import q6.ZenmetecStore;

import r6.ExitPayBinding;

import app.dialog.LoadingDialog;

import w6.ConfirmDialog;

public class MpExitRequestPayActivity extends BaseActivity {
    /**
     * Set in onCreate only after the zenmetec is found. Nothing in this class clears it.
     */
    private static MpExitRequestPayActivity instance;

    private ExitPayBinding binding;
    Zenmetec zenmetec;
    ZenmetecShip ship;
    /**
     * Read from the "cashoutType" extra, defaulting to 0, and passed unchanged to createCashout.
     */
    private int cashoutType;
    /**
     * Read from the "cashoutAmount" extra, defaulting to 0. It is shown formatted and also sent as
     * the cashout amount.
     */
    private int cashoutAmount;
    /**
     * Parsed from the "selectedBankAccount" JSON extra. setupViews reads its owner and bank names,
     * and both payment paths send it.
     */
    private BankAccount bankAccount = null;
    private int requestId;
    private int showButtons;

    /**
     * Fetches the status of request id for the current zenmetec behind a loading dialog. The
     * response body is not inspected: any success shows a ConfirmDialog with the ship and zenmetec
     * names, and confirming it runs finishFlow.
     */
    private void refreshRequest(int id) {
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.show();

        ApiService.fetchRequestStatus(zenmetec.getId(), id, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((JsonObject) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);

                // The error dialog opens before the loading dialog is dismissed. The screen stays
                // open so the user can try again.
                AppUtils.showErrorDialog(getActivityContext(), error, code);

                progressDialog.dismiss();
            }

            public void handleResult(JsonObject response) {
                progressDialog.dismiss();

                ConfirmDialog confirmDialog = new ConfirmDialog(getActivityContext(), ship.getName(), zenmetec.getName(), true);
                confirmDialog.show();
                confirmDialog.setOnConfirmListener(v -> {
                    finishFlow();
                });
            }
        });
    }

    /**
     * Each instance check is needed because either screen's static instance may be null. The
     * zenmetec home opens after both screens are asked to finish.
     */
    final void finishFlow() {
        if (MpExitRequestSubmitActivity.getInstance() != null) { MpExitRequestSubmitActivity.getInstance().finish(); }
        if (MpExitRequestsActivity.getInstance() != null) { MpExitRequestsActivity.getInstance().finish(); }

        Navigator.openZenmetecHome(getActivityContext(), zenmetec.getId());
    }

    /**
     * Sends the payment for the ship's id with the chosen bank account. The id argument is not
     * sent; it is used only afterwards to refresh the request status.
     */
    private void payRequest(ZenmetecShip ship, BankAccount selectedBankAccount, int id) {
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.show();
        ApiService.payRequest(zenmetec.getId(), ship.getId(), selectedBankAccount, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePaid((Void) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);

                progressDialog.dismiss();

                AppUtils.showErrorDialog(getActivityContext(), error, code);
            }

            public void handlePaid(Void data) {
                progressDialog.dismiss();

                AppUtils.showSuccessToast(getActivityContext(), getString(AppStrings.EXIT_REQUEST_PAID));
                // Refreshes the detail screen through its static instance before the status fetch
                // starts.
                ZenmetecDetailActivity.instance.refreshDetails();
                refreshRequest(id);

                // Posts a BoxOperation for this zenmetec on the shared bus, so that code listening
                // on it learns a payment happened.
                BoxOperations.getInstance().getBus().g(new BoxOperation(zenmetec));
            }
        });
    }

    /**
     * Creates a cashout of the given type and amount with a fixed description string. On success
     * it moves straight on to payRequest with the bankAccount field, so one press ends in a
     * cashout and then a payment. On failure it only dismisses the dialog.
     */
    private void submitCashout(ZenmetecShip ship, int cashoutType, int cashoutAmount, int id) {
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.show();

        ApiService.createCashout(zenmetec, ship, cashoutType, cashoutAmount, getString(AppStrings.CASHOUT_DESCRIPTION), new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleCashout((Cashout) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                progressDialog.dismiss();
            }

            public void handleCashout(Cashout cashoutData) {
                progressDialog.dismiss();
                payRequest(ship, bankAccount, id);
            }
        });
    }

    private void setupViews() {
        // The toolbar title is left empty because the ship and zenmetec names are shown in the
        // body instead.
        binding.toolbar.setPureTitle("");
        binding.toolbar.enableBackButton();

        binding.shipNameText.setText(ship.getName());
        binding.zenmetecNameText.setText(zenmetec.getName());

        binding.amountText.setText(MoneyFormatter.format(cashoutAmount));
        binding.bankAccountLayout.setVisibility(View.VISIBLE);
        // BANK_ACCOUNT_FORMAT is filled with the owner name first and the bank name second.
        binding.bankAccountText.setText(String.format(getString(AppStrings.BANK_ACCOUNT_FORMAT), bankAccount.getOwnerName(), bankAccount.getBankName()));

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.cashoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the requestId read in onCreate, so that a successful payment later
                // refreshes that request.
                submitCashout(ship, cashoutType, cashoutAmount, requestId);
            }
        });

        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payRequest(ship, bankAccount, requestId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExitComponent(this);

        // "EMPID" defaults to -1 when absent. The store lookup may then yield null, which the
        // check below handles.
        int empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ZenmetecStore.getStore().find(empId);

        String strEmps = getIntent().getStringExtra("EMPS");
        Gson gson = new Gson();
        // Gson builds the ship from the JSON string in the "EMPS" extra.
        ship = gson.fromJson(strEmps, ZenmetecShip.class);

        String selectedBankAccount = getIntent().getStringExtra("selectedBankAccount");
        gson = new Gson();
        bankAccount = gson.fromJson(selectedBankAccount, BankAccount.class);

        cashoutType = getIntent().getIntExtra("cashoutType", 0);
        cashoutAmount = getIntent().getIntExtra("cashoutAmount", 0);
        // A missing "requestId" gives 0, which is later passed to fetchRequestStatus as it stands.
        requestId = getIntent().getIntExtra("requestId", 0);
        showButtons = getIntent().getIntExtra("showButtons", 0);

        // The layout is inflated before the null check, so a screen that finishes early has still
        // set its content view.
        binding = DataBindingUtil.setContentView(this, AppLayouts.LAYOUT_EXIT_PAY);
        setContentView(binding.getRoot());

        // setupViews reads zenmetec, so a missing pool must end the screen before it runs.
        if (zenmetec == null) {
            finish();
            return;
        }

        instance = this;

        setupViews();
    }
}
