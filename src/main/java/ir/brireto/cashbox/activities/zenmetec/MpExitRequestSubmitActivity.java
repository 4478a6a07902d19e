/*
 * Lets a member's exit request be sent with a payout bank account and a required description.
 * onCreate finds the zenmetec in the model cache by the "EMPID" extra and parses the ship from the
 * "EMPS" JSON extra. If either is missing it finishes at once; otherwise it starts loading payout
 * accounts. The account list, the chosen account and the loadingAccounts flag are shared by the
 * loader, the picker dialog and the submit step. The picker will not open while a load runs, and
 * submit will not send without a chosen account.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import res.StringIds;

import app.activity.BaseActivity;

import api2.BoxApi;
import api2.ZenmetecApi;
import api2.ApiClient;

import app.util.AppUtils;
import app.util.TextStyler;

import app.databinding.PackageScrollBinding;

import app.dialog.PayoutAccountDialog;

import app.network2.ModelManager;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

public class MpExitRequestSubmitActivity extends BaseActivity {

    private PackageScrollBinding binding;
    private Zenmetec zenmetec;
    private ZenmetecShip ship;
    private BankAccount selectedAccount;
    /**
     * Replaced as a whole by each successful load rather than appended to, so any reference held
     * elsewhere goes stale after a reload.
     */
    private ArrayList<BankAccount> bankAccounts = new ArrayList<>();
    /**
     * True from the start of loadPayoutAccounts until either callback clears it.
     */
    private boolean loadingAccounts;

    /**
     * Used by the picker dialog when an account is added. It reloads the list, then looks the
     * account up by id. If the fresh list lacks it, the passed object is appended locally so the
     * dialog still shows it. The result is selected and the list is handed back to the dialog.
     */
    private void addAccountAndContinue(BankAccount account, PayoutAccountDialog.AccountListListener listener) {
        loadPayoutAccounts(() -> {
            BankAccount added = BankAccount.withId(bankAccounts, account.getId());
            if (added == null) {
                bankAccounts.add(account);
                added = account;
            }
            setSelectedAccount(added);
            listener.onAccountsLoaded(bankAccounts);
        });
    }

    private void showAccountPicker() {
        if (loadingAccounts) {
            AppUtils.showSuccessToast(this, getString(StringIds.loading_accounts_wait));
            return;
        }

        // The dialog gets the current list and the member's id and name; its account requester
        // routes added accounts through addAccountAndContinue.
        PayoutAccountDialog dialog = new PayoutAccountDialog(this, bankAccounts, ship.getMemberId(), ship.getName())
                .setAccountRequester((account, listener) -> addAccountAndContinue(account, listener));
        dialog.show();
        // Highlights the current choice, if any, inside the dialog.
        if (selectedAccount != null) {
            dialog.setSelectedId(selectedAccount.getId());
        }
        // Confirms the dialog's selection. The dialog closes even with nothing selected, and the
        // previous choice is then kept.
        dialog.setAddClickListener(v -> {
            if (dialog.getSelectedAccount() != null) {
                setSelectedAccount(dialog.getSelectedAccount());
            }
            dialog.dismiss();
        });
    }

    /**
     * afterLoad runs on both success and failure, so a caller continues even when the load fails;
     * in that case bankAccounts keeps its earlier contents.
     */
    private void loadPayoutAccounts(Runnable afterLoad) {
        loadingAccounts = true;
        BoxApi.payTransactions(InitPay.payoutAccounts(zenmetec, ship), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onPayoutResponse((InitPayResponse) response);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);
                loadingAccounts = false;
                if (afterLoad != null) {
                    afterLoad.run();
                }
            }

            public void onPayoutResponse(InitPayResponse response) {
                loadingAccounts = false;
                bankAccounts = response.allBankAccounts();
                // Preselect the member's default account when none is chosen yet.
                if (selectedAccount == null) {
                    for (BankAccount account : bankAccounts) {
                        // Picks the first account that is both this member's and marked default;
                        // break stops at that first match.
                        if (account.getMemberId() == ship.getMemberId() && account.isDefault()) {
                            setSelectedAccount(account);
                            break;
                        }
                    }
                }
                if (afterLoad != null) {
                    afterLoad.run();
                }
            }
        });
    }

    /**
     * Clears any error shown on the field and resets its colour; a null account leaves the text
     * empty.
     */
    private void setSelectedAccount(BankAccount account) {
        selectedAccount = account;
        binding.bankAccountText.setError(null);
        binding.bankAccountText.setTextColor(android.graphics.Color.BLACK);
        binding.bankAccountText.setText(account == null ? "" : account.holderAndBank(this));
    }

    private void submitExitRequest() {
        // Checks run in order: an account must be chosen first, then a non-empty description.
        if (selectedAccount == null) {
            AppUtils.showErrorToast(this, getString(StringIds.select_bank_account_error));
            return;
        }

        // Null text and whitespace-only text both count as empty after the trim.
        String description = binding.descriptionInput.getText() == null ? "" : binding.descriptionInput.getText().toString().trim();
        if (description.isEmpty()) {
            TextStyler.getInstance().setErrorText(binding.descriptionInput, getString(StringIds.description_required_error));
            return;
        }

        // Shows progress and disables submit to block repeat sends until a callback answers.
        binding.progressView.bringToFront();
        binding.progressView.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);

        ZenmetecApi.updateExitRequest(zenmetec.getId(), ship.getId(), description, selectedAccount.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onSubmitSuccess((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);
                binding.progressView.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                // Status 406 shows the rejection message; any other failure status shows the
                // general error.
                int messageId = status == 406 ? StringIds.exit_request_rejected_error : StringIds.general_error;
                AppUtils.showErrorToast(MpExitRequestSubmitActivity.this, getString(messageId));
            }

            // The submit button is not re-enabled here because the activity finishes.
            public void onSubmitSuccess(JsonObject response) {
                binding.progressView.setVisibility(View.GONE);
                AppUtils.showSuccessToast(MpExitRequestSubmitActivity.this, getString(StringIds.exit_request_submitted));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyAccentStatusBar(this);

        // A missing extra yields -1; a lookup miss gives null and the check below finishes the
        // activity.
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        ship = (ZenmetecShip) new Gson().fromJson(getIntent().getStringExtra("EMPS"), ZenmetecShip.class);
        if (zenmetec == null || ship == null) {
            finish();
            return;
        }

        binding = (PackageScrollBinding) DataBindingUtil.setContentView(this, LayoutIds.activity_mp_exit_request_submit);
        setContentView(binding.getRoot());
        binding.toolbar.init();
        binding.toolbar.setPureTitle(getString(StringIds.exit_request_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        binding.memberNameText.setText(ship.getName());
        binding.bankAccountText.setOnClickListener(v -> showAccountPicker());
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(v -> submitExitRequest());

        // No follow-up is needed here; the load only fills the list and preselects a default
        // account.
        loadPayoutAccounts(null);
    }
}
