/*
 * Lets a user record a cashout from a zenmetec for one chosen member, either by calling the
 * cashout API directly or by passing the filled-in fields to a follow-up pay screen. onCreate
 * looks the zenmetec up by the EMPID extra, and setupViews works out the readOnly and notAllowed
 * modes that decide which buttons show and which checks apply. Picking a member clears the bank
 * account and, unless readOnly, calls loadPayoutAccounts, whose response refreshes the gateway
 * list and the shared bankAccounts list and may preselect a default account. validateInput gates
 * every submit path. The loading flag keeps the account picker closed while a payout-account
 * request is in flight.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.ZenmetecViewHelper;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.TextStyler;
import app.util.ErrorMessageParser;
import app.util.AmountFormatWatcher;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.ui.TopNoticeHelper;

import app.databinding.PaymentFormBinding;

import app.dialog.PayoutAccountDialog;
import app.dialog.RichMessageDialog;

import app.zenmetec.dialogs.CashoutTypeDialog;
import app.zenmetec.dialogs.ZenmetecShipListDialog;

import app.network2.DataManager;
import app.network2.ModelManager;

import analytics.Analytics;


public class ZenmetecAddCashoutActivity extends BaseActivity {

    /**
     * Layout binding, set in onCreate; every other method reads its views, so none may run before
     * onCreate assigns it.
     */
    private PaymentFormBinding binding;
    /**
     * Id taken from the EMPID intent extra, or -1 when absent; it is used to look up the zenmetec
     * and is forwarded to the pay screen.
     */
    private int empId;
    private Zenmetec zenmetec;
    /**
     * Created on first use in showZenmetecPicker and reused on later taps.
     */
    private ZenmetecShipListDialog zenmetecPicker;
    /**
     * Stays null until a type is set through setCashoutType; validateInput rejects the form while
     * it is null.
     */
    private MpMoneyFlow.CashoutType cashoutType;
    private String dateText;
    /**
     * True from the start of loadPayoutAccounts until its request succeeds or fails;
     * showAccountPicker refuses to open while it is set.
     */
    private boolean loading;
    /**
     * Set in setupViews as the inverse of zenmetec.canManage(); it changes what the back button
     * does and stops account loading after a member is picked.
     */
    private boolean readOnly;
    /**
     * Set from ZenmetecViewHelper.isLimitedAccess; when true, validateInput skips the balance
     * checks and the balance label no longer fills in the amount.
     */
    private boolean notAllowed;

    /**
     * Member chosen in the picker; the account picker, the payout-account request and every submit
     * path rely on it being set first.
     */
    private ZenmetecShip selectedShip = null;
    private BankAccount bankAccount = null;
    /**
     * This one list instance is handed to PayoutAccountDialog and to its listener, and
     * onPayoutDataLoaded clears and refills it in place rather than replacing it.
     */
    private ArrayList bankAccounts = new ArrayList();

    /**
     * Reverses showLoading, toggling the same three views, and shows whichever view
     * getSubmitButton picks for the current mode.
     */
    private void showForm() {
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.headerLayout.setVisibility(View.VISIBLE);
        getSubmitButton().setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        this.binding.toolbar.setTitle(getString(StringIds.add_cashout_title));
        this.binding.toolbar.applyTitle();
    }

    /**
     * Needs both a finished account load and a chosen member; each missing precondition shows a
     * toast and returns without opening the dialog.
     */
    private void showAccountPicker() {
        if (this.loading) {
            AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.loading_please_wait));
            return;
        }
        if (this.selectedShip != null) {
            // The dialog gets the shared account list plus the member's id and name, and its
            // account requester routes an account chosen inside the dialog through
            // onAccountSelected.
            final PayoutAccountDialog accountDialog = new PayoutAccountDialog(getActivityContext(), this.bankAccounts, this.selectedShip.getMemberId(), this.selectedShip.getName())
                    .setAccountRequester((account, listener) -> onAccountSelected(account, listener));
            accountDialog.show();
            accountDialog.setHelperText(getString(StringIds.payout_account_helper));
            // The account already chosen is marked in the dialog, so reopening it shows the
            // current pick.
            BankAccount account = this.bankAccount;
            if (account != null) {
                accountDialog.setSelectedId(account.getId());
            }
            // Confirming with nothing selected keeps the previous account and only closes the
            // dialog.
            accountDialog.setAddClickListener(v -> {
                if (accountDialog.getSelectedAccount() != null) {
                    setBankAccount(accountDialog.getSelectedAccount());
                }
                accountDialog.dismiss();
            });
            return;
        }
        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.select_member_first));
    }

    /**
     * The gateway list is narrowed to the zenmetec's mux types. "mux_hamyan" matches every
     * gateway whose terminal type is "htrm", and any other type matches by unique code. With an
     * empty mux list every returned gateway is kept. Bank accounts are replaced wholesale, not
     * merged.
     */
    private void onPayoutDataLoaded(InitPayResponse response) {
        ArrayList gatewaysForPayout = new ArrayList();
        for (Box.MuxType muxType : this.zenmetec.getMuxList()) {
            for (GateWay gateWay : response.getGateWays()) {
                if (muxType.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm")) {
                        gatewaysForPayout.add(gateWay);
                    }
                } else if (gateWay.getUniqueCode().equals(muxType.getType())) {
                    gatewaysForPayout.add(gateWay);
                }
            }
        }
        if (this.zenmetec.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(response.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(gatewaysForPayout);
        }
        // The list is emptied first so accounts of a previously chosen member don't linger.
        this.bankAccounts.clear();
        this.bankAccounts.addAll(response.allBankAccounts());
        // Preselect the member's default account
        for (BankAccount account : (ArrayList<BankAccount>) this.bankAccounts) {
            // Only the first default account of the chosen member is taken; if none matches,
            // bankAccount keeps its earlier value, which is null right after a member change. The
            // lookup reads selectedShip, so this may only run after a member has been chosen.
            if (account.getMemberId() == this.selectedShip.getMemberId() && account.isDefault()) {
                setBankAccount(account);
                return;
            }
        }
    }

    private void showZenmetecPicker() {
        this.binding.totalLabel.setError(null);
        // The listener below is set again on every call, so it always writes into this activity's
        // current state.
        if (this.zenmetecPicker == null) {
            this.zenmetecPicker = new ZenmetecShipListDialog(getActivityContext(), this.zenmetec);
        }
        this.zenmetecPicker.show();
        this.zenmetecPicker.setActionClickListener(v -> {
            if (ZenmetecAddCashoutActivity.this.zenmetecPicker.getSelectedShip() != null) {
                ZenmetecAddCashoutActivity.this.selectedShip = ZenmetecAddCashoutActivity.this.zenmetecPicker.getSelectedShip();
                ZenmetecAddCashoutActivity.this.zenmetecPicker.dismiss();
                ZenmetecAddCashoutActivity.this.binding.totalLabel.setTextColor(Color.BLACK);
                ZenmetecAddCashoutActivity.this.binding.totalLabel.setText(ZenmetecAddCashoutActivity.this.selectedShip.getName());
                // Accounts belong to a member, so the old pick is dropped before the new member's
                // accounts arrive.
                ZenmetecAddCashoutActivity.this.setBankAccount(null);
                // In readOnly mode no payout accounts are requested, so bankAccounts stays as it
                // was.
                if (!ZenmetecAddCashoutActivity.this.readOnly) {
                    ZenmetecAddCashoutActivity.this.loadPayoutAccounts(null);
                }
            }
        });
    }

    /**
     * Runs only from the success path of submitWithdrawal; after the toast it opens tab index 2 of
     * the main screen and closes this one.
     */
    private void onWithdrawSucceeded() {
        // Saved before navigating away so the main tab opens with this zenmetec's operation
        // recorded.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(this.zenmetec));
        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.cashout_registered));
        IntentNavigator.openMainTab(getActivityContext(), 2);
        finish();
    }

    /**
     * Checks run in a fixed order and each failing one marks its own field, so one pass flags
     * every problem at once. When notAllowed is set the balance checks are skipped entirely, but
     * the 5000 minimum still applies. Example: total 10000, hamyan 1000, bank 3000, in progress
     * 2000. Then 4500 passes because 4500 <= 3000 + 2000, while 6000 fails unless the zenmetec is
     * worried.
     */
    private boolean validateInput(boolean skipAccountCheck) {
        // Starts unset and is assigned in both branches of the balance check below; each later
        // failing check only lowers it to false.
        boolean valid;
        if (!this.notAllowed) {
            if (getAmount() > this.zenmetec.getTotalBalance()) {
                TextStyler.getInstance().setErrorText(this.binding.amountEdit, getString(StringIds.amount_exceeds_total_balance));
                valid = false;
            } else if (this.zenmetec.isWorried() || getAmount() <= this.zenmetec.getHamyanBalance() || getAmount() <= this.zenmetec.getBankBalance() + this.zenmetec.getInprogressBalance()) {
                valid = true;
            } else {
                TextStyler.getInstance().setErrorText(this.binding.amountEdit, getString(StringIds.amount_exceeds_available_balance));
                valid = false;
            }
        } else {
            valid = true;
        }
        if (getAmount() < 5000) {
            TextStyler.getInstance().setErrorText(this.binding.amountEdit, getString(StringIds.amount_below_minimum));
            valid = false;
        }
        if (this.selectedShip == null) {
            this.binding.totalLabel.setError("");
            valid = false;
        }
        if (this.cashoutType == null) {
            TextStyler.getInstance().setErrorText(this.binding.footerLabel, getString(StringIds.select_cashout_type));
            valid = false;
        }
        // Focus moves to the code field only when every earlier check passed, so the cursor lands
        // on the one remaining problem and not past an earlier one.
        if (this.binding.codeEdit.getText().toString().equals("")) {
            if (valid) {
                this.binding.codeEdit.requestFocus();
            }
            TextStyler.getInstance().setErrorText(this.binding.codeEdit, getString(StringIds.code_required));
            valid = false;
        }
        // This check comes last and returns at once, so the fields above have already been
        // flagged. Callers pass true to skip it when no bank account is needed: the direct cashout
        // path, and the pay path when the service package lacks payment permission.
        if (!skipAccountCheck && this.bankAccount == null) {
            this.binding.amountLabel.setError("");
            return false;
        }
        return valid;
    }

    /**
     * Reloads the member's accounts first so the list holds what the server now knows, then
     * selects the account chosen in the dialog and hands the refreshed list back through the
     * listener.
     */
    private void onAccountSelected(BankAccount bankAccount, PayoutAccountDialog.AccountListListener listener) {
        loadPayoutAccounts(() -> {
            // If the reload did not bring back an account with this id, which also happens when
            // the request failed because onDone still runs, the chosen account is appended so it
            // can still be selected and shown.
            BankAccount foundAccount = BankAccount.withId(ZenmetecAddCashoutActivity.this.bankAccounts, bankAccount.getId());
            if (foundAccount == null) {
                ZenmetecAddCashoutActivity.this.bankAccounts.add(bankAccount);
                foundAccount = bankAccount;
            }
            // This runs after onPayoutDataLoaded, so it overrides any default account that method
            // preselected.
            ZenmetecAddCashoutActivity.this.setBankAccount(foundAccount);
            listener.onAccountsLoaded(ZenmetecAddCashoutActivity.this.bankAccounts);
        });
    }

    /**
     * onDone, which may be null, runs after the loading flag is cleared on both success and
     * failure, so callers must not assume the list was refreshed.
     */
    private void loadPayoutAccounts(Runnable onDone) {
        // Set before the request is sent so the account picker stays closed until a reply arrives.
        ZenmetecAddCashoutActivity.this.loading = true;
        BoxApi.payTransactions(InitPay.payoutAccounts(ZenmetecAddCashoutActivity.this.zenmetec, ZenmetecAddCashoutActivity.this.selectedShip), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePayoutResponse((InitPayResponse) response);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // On failure the account list and the gateways are left as they were; only the
                // loading flag is cleared.
                super.onFailure(t, statusCode);
                ZenmetecAddCashoutActivity.this.loading = false;
                if (onDone != null) {
                    onDone.run();
                }
            }

            // Applies the response before clearing the loading flag, so the picker can't open on a
            // half-updated list.
            public void handlePayoutResponse(InitPayResponse response) {
                ZenmetecAddCashoutActivity.this.onPayoutDataLoaded(response);
                ZenmetecAddCashoutActivity.this.loading = false;
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }

    /**
     * Records the cashout directly through ZenmetecApi.cashout, with no bank account required; it
     * is reached from the bottom panel and from the back button in readOnly mode.
     */
    private void submitWithdrawal() {
        if (!validateInput(true)) {
            return;
        }

        // A manager of a worried zenmetec can't record a cashout until the zenmetec itself has a
        // bank account; readOnly viewers skip this check.
        if (!this.readOnly && this.zenmetec.isWorried() && this.zenmetec.getBankAccount() == null) {
            AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.zenmetec_bank_account_missing));
            return;
        }

        // Hides the form and its submit control until the callback runs, which keeps a second tap
        // from sending the request again.
        showLoading();
        Analytics.capture(
                "withdrawal_started",
                Analytics.newProperties()
                        .put("fund_id", this.zenmetec.getId())
                        .put("amount", getAmount())
                        .put("reason", getCashoutTypeCode(this.cashoutType))
                        .put("actor_role", this.zenmetec.getRole())
        );

        // Both outcomes call showForm first, so the form comes back whether the request succeeds
        // or fails.
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCashout((Cashout) response);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // The failure event carries the HTTP status only when it is positive; otherwise
                // the status property is null.
                super.onFailure(t, statusCode);
                Analytics.capture(
                        "fund_withdrawal_failed",
                        Analytics.newProperties()
                                .put("method", "manual_record")
                                .put("status", statusCode > 0 ? Integer.valueOf(statusCode) : null)
                                .put("actor_role", ZenmetecAddCashoutActivity.this.zenmetec.getRole())
                );
                ZenmetecAddCashoutActivity.this.showForm();
                // ErrorMessageParser builds the notice from the throwable and status, with the
                // cashout_failed string passed as its fallback id.
                TopNoticeHelper.showNotice(
                        ZenmetecAddCashoutActivity.this.getActivityContext(),
                        ErrorMessageParser.getErrorMessage(ZenmetecAddCashoutActivity.this.getActivityContext(), t, statusCode, StringIds.cashout_failed)
                );
            }

            public void handleCashout(Cashout cashout) {
                ZenmetecAddCashoutActivity.this.showForm();
                Analytics.capture(
                        "fund_withdrawal_succeeded",
                        Analytics.newProperties()
                                .put("method", "manual_record")
                                .put("amount", ZenmetecAddCashoutActivity.this.getAmount())
                                .put("reason", ZenmetecAddCashoutActivity.this.getCashoutTypeCode(ZenmetecAddCashoutActivity.this.cashoutType))
                                .put("zenmetec_id", ZenmetecAddCashoutActivity.this.zenmetec.getId())
                                .put("actor_role", ZenmetecAddCashoutActivity.this.zenmetec.getRole())
                );
                ZenmetecAddCashoutActivity.this.onWithdrawSucceeded();
            }
        };
        // The cashout type goes to the server as its numeric code from getCashoutTypeCode, and the
        // code field is sent exactly as typed.
        ZenmetecApi.cashout(this.zenmetec, this.selectedShip, getCashoutTypeCode(this.cashoutType), getAmount(), this.binding.codeEdit.getText().toString(), callback);
    }

    /**
     * The date is built with the jalali_date_format string resource as the pattern and stored in
     * dateText; setupViews calls it with today's Jalali date.
     */
    private void setJalaliDate(int year, int month, int day) {
        this.dateText = String.format(getString(StringIds.jalali_date_format), year, month, day);
    }

    /**
     * Counterpart of showForm; showLoading and showForm must both go through getSubmitButton so
     * they toggle the same submit view.
     */
    private void showLoading() {
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.headerLayout.setVisibility(View.GONE);
        getSubmitButton().setVisibility(View.GONE);
    }

    private void setupViews() {
        TextStyler.getInstance().setTextColor(this.binding.totalLabel, ContextCompat.getColor(getActivityContext(), ColorIds.border_color));
        TextStyler.getInstance().setTextStyle(this.binding.hintLabel, Color.BLACK, 1);
        TextStyler.getInstance().setTextColor(this.binding.amountLabel, ContextCompat.getColor(getActivityContext(), ColorIds.border_color));
        TextStyler.getInstance().setTextColor(this.binding.footerLabel, ContextCompat.getColor(getActivityContext(), ColorIds.border_color));
        // readOnly and notAllowed must be set before the visibility choices and the listeners
        // below, all of which read them.
        this.readOnly = !this.zenmetec.canManage();
        this.notAllowed = ZenmetecViewHelper.isLimitedAccess(this.zenmetec);
        // Must agree with getSubmitButton: footerLayout serves as the submit control only for a
        // worried zenmetec viewed by a manager.
        int isWorried = (!this.zenmetec.isWorried() || this.readOnly) ? 0 : 1;
        this.binding.footerLayout.setVisibility(isWorried != 0 ? View.VISIBLE : View.GONE);
        this.binding.backButton.setVisibility(isWorried != 0 ? View.GONE : View.VISIBLE);
        // In readOnly mode the back button keeps its place but is relabelled, and its click
        // handler records the cashout directly.
        if (this.readOnly) {
            this.binding.backButton.setText(StringIds.read_only_submit);
        }
        // Without payment permission, or for a readOnly viewer, the options group is hidden.
        if (this.readOnly || !this.zenmetec.getServicePackage().hasPermissionPayment()) {
            this.binding.optionsGroup.setVisibility(View.GONE);
        }
        // Non-readOnly path: after validation it opens the pay screen with the form values. With
        // no bank account chosen, the account id is -1 and the holder text is null.
        this.binding.backButton.setOnClickListener(view -> {
            if (ZenmetecAddCashoutActivity.this.readOnly) {
                ZenmetecAddCashoutActivity.this.submitWithdrawal();
                return;
            }
            Analytics.getInstance().logEvent("dep_depose_mp", "zenmetec");
            // The account check is skipped exactly when the service package lacks payment
            // permission, so such zenmetecs can continue without choosing an account.
            if (!ZenmetecAddCashoutActivity.this.validateInput(!ZenmetecAddCashoutActivity.this.zenmetec.getServicePackage().hasPermissionPayment())) {
                return;
            }
            Analytics.getInstance().logEvent("conf_depose_mp", "zenmetec");
            int id = -1;
            String holderOrBank = null;
            if (ZenmetecAddCashoutActivity.this.bankAccount != null) {
                id = ZenmetecAddCashoutActivity.this.bankAccount.getId();
                holderOrBank = ZenmetecAddCashoutActivity.this.bankAccount.holderOrBank(ZenmetecAddCashoutActivity.this);
            }
            ZenmetecAddCashoutActivity activity = ZenmetecAddCashoutActivity.this;
            IntentNavigator.openZenmetecCashoutPay(
                    activity.getActivityContext(),
                    activity.empId,
                    ZenmetecAddCashoutActivity.this.selectedShip,
                    activity.getCashoutTypeCode(ZenmetecAddCashoutActivity.this.cashoutType),
                    activity.getAmount(),
                    id,
                    holderOrBank,
                    activity.binding.codeEdit.getText().toString());
        });
        // validateInput runs here and again inside submitWithdrawal; both calls use true, so
        // neither requires a bank account.
        this.binding.bottomPanel.setOnClickListener(view -> {
            if (ZenmetecAddCashoutActivity.this.validateInput(true)) {
                ZenmetecAddCashoutActivity.this.submitWithdrawal();
            }
        });
        this.binding.iconImageC.setOnClickListener(view -> {
            RichMessageDialog mpWorriedBottomSheet = new RichMessageDialog(ZenmetecAddCashoutActivity.this.getActivityContext());
            mpWorriedBottomSheet.show();
            mpWorriedBottomSheet.setPlainMessage(ZenmetecAddCashoutActivity.this.getString(StringIds.worried_info));
        });
        // The panel is hidden later in this method; when it is clicked it requires the zenmetec's
        // own bank account and then a full validation that includes the account check.
        this.binding.topPanel.setOnClickListener(view -> {
            if (ZenmetecAddCashoutActivity.this.zenmetec.getBankAccount() != null) {
                if (!ZenmetecAddCashoutActivity.this.validateInput(false)) {
                    return;
                }

                ZenmetecAddCashoutActivity activity = ZenmetecAddCashoutActivity.this;
                // validateInput(false) returned true, so bankAccount is non-null here and its id
                // and holder text can be read directly.
                IntentNavigator.openZenmetecCashoutPay(
                        activity.getActivityContext(),
                        activity.empId,
                        ZenmetecAddCashoutActivity.this.selectedShip,
                        activity.getCashoutTypeCode(ZenmetecAddCashoutActivity.this.cashoutType),
                        activity.getAmount(),
                        activity.bankAccount.getId(),
                        activity.bankAccount.holderOrBank(activity),
                        activity.binding.codeEdit.getText().toString());
                // Unlike the back button path, this one closes the screen right after opening the
                // pay screen and reports RESULT_OK to its caller.
                ZenmetecAddCashoutActivity.this.setResult(Activity.RESULT_OK);
                ZenmetecAddCashoutActivity.this.finish();
            } else {
                AppUtils.showSuccessToast(ZenmetecAddCashoutActivity.this.getActivityContext(), ZenmetecAddCashoutActivity.this.getString(StringIds.zenmetec_bank_account_missing));
            }
        });
        this.binding.iconImageB.setOnClickListener(view -> {
            RichMessageDialog mpEmployedBottomSheet = new RichMessageDialog(ZenmetecAddCashoutActivity.this.getActivityContext());
            mpEmployedBottomSheet.show();
            mpEmployedBottomSheet.setPlainMessage(ZenmetecAddCashoutActivity.this.getString(StringIds.employed_info));
        });
        this.binding.topPanel.setVisibility(View.GONE);
        this.binding.totalLabel.setOnClickListener(view -> ZenmetecAddCashoutActivity.this.showZenmetecPicker());
        // The dialog is given this activity and the current type, so it opens with the existing
        // choice shown.
        this.binding.footerLabel.setOnClickListener(view -> {
            new CashoutTypeDialog((ZenmetecAddCashoutActivity) ZenmetecAddCashoutActivity.this.getActivityContext(), ZenmetecAddCashoutActivity.this.cashoutType).show();
        });
        this.binding.amountLabel.setOnClickListener(view -> ZenmetecAddCashoutActivity.this.showAccountPicker());
        JalaliDateTime now = new JalaliDateTime();
        setJalaliDate(now.getJalaliYear(), now.getJalaliMonth(), now.getJalaliDay());
        this.binding.titleLabel.setText(getString(StringIds.cashout_form_title));
        // notAllowed is passed to ZenmetecViewHelper along with the formatted total balance, which
        // gets thousands separators from NumberFormatUtils.
        ZenmetecViewHelper.setBalanceText(this.binding.hintLabel, this.notAllowed, String.format(getString(StringIds.total_balance_format), NumberFormatUtils.formatWithCommas(this.zenmetec.getTotalBalance())));
        // Tapping the balance fills in the whole balance as the amount
        this.binding.hintLabel.setOnClickListener(view -> {
            if (!ZenmetecAddCashoutActivity.this.notAllowed && ZenmetecAddCashoutActivity.this.zenmetec.getTotalBalance() > 0) {
                ZenmetecAddCashoutActivity.this.binding.amountEdit.setText(String.valueOf(ZenmetecAddCashoutActivity.this.zenmetec.getTotalBalance()));
            }
        });
        // The next button does not submit; it goes through the back-press dispatcher the same way
        // the system back key does.
        this.binding.nextButton.setOnClickListener(view -> ZenmetecAddCashoutActivity.this.getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * footerLayout is used only for a worried zenmetec viewed by a manager; every other case uses
     * backButton.
     */
    private View getSubmitButton() {
        if (this.zenmetec.isWorried() && !this.readOnly) {
            return this.binding.footerLayout;
        }
        return this.binding.backButton;
    }

    // Entered amount as a number, without the unit text
    private long getAmount() {
        // Only the amount_unit text is removed before PersianTextHelper.toDigitsLong turns the
        // rest into a long, so validateInput, the analytics events and both submit paths all see
        // the same value.
        return PersianTextHelper.toDigitsLong(this.binding.amountEdit.getText().toString().replace(getString(StringIds.amount_unit), ""));
    }

    /**
     * Maps the five cashout types to 0 through 4 and anything else to -1; the number is sent to
     * the cashout API, put in analytics as the reason, and passed to the pay screen. Keep it in
     * step with getCashoutTypeLabel.
     */
    private int getCashoutTypeCode(MpMoneyFlow.CashoutType type) {
        switch (type) {
            case TYPE_PERSONAL_CAPITAL: return 0;
            case TYPE_LOAN_REPAYMENT: return 1;
            case TYPE_CHARITY_AFFAIRS: return 2;
            case TYPE_FINANCING: return 3;
            case TYPE_OTHER: return 4;
            default: return -1;
        }
    }

    /**
     * Same cases as getCashoutTypeCode, mapped to display strings; an unmatched type gives null,
     * which setCashoutType then shows as the label text.
     */
    private String getCashoutTypeLabel(MpMoneyFlow.CashoutType type) {
        switch (type) {
            case TYPE_PERSONAL_CAPITAL: return getString(StringIds.cashout_type_personal_capital);
            case TYPE_LOAN_REPAYMENT: return getString(StringIds.cashout_type_loan_repayment);
            case TYPE_CHARITY_AFFAIRS: return getString(StringIds.cashout_type_charity_affairs);
            case TYPE_FINANCING: return getString(StringIds.cashout_type_financing);
            case TYPE_OTHER: return getString(StringIds.cashout_type_other);
            default: return null;
        }
    }

    /**
     * A non-null account is shown with holderAndBank text in black and clears the error mark
     * validateInput may have put on amountLabel.
     */
    public void setBankAccount(BankAccount bankAccount) {
        if (bankAccount != null) {
            this.bankAccount = bankAccount;
            this.binding.amountLabel.setError(null);
            this.binding.amountLabel.setTextColor(Color.BLACK);
            this.binding.amountLabel.setText(this.bankAccount.holderAndBank(this));
            return;
        }
        // Clearing empties the label and its error mark but leaves the text color as it was.
        this.bankAccount = null;
        this.binding.amountLabel.setError(null);
        this.binding.amountLabel.setText("");
    }

    /**
     * Clears any error validateInput set on footerLabel before storing and showing the new type.
     */
    public void setCashoutType(MpMoneyFlow.CashoutType cashoutType) {
        this.binding.footerLabel.setError(null);
        this.cashoutType = cashoutType;
        this.binding.footerLabel.setText(getCashoutTypeLabel(cashoutType));
        this.binding.footerLabel.setTextColor(Color.BLACK);
    }

    // Closes this screen once the follow-up cashout screen reports success
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10031 with RESULT_OK closes this screen; the OK result is passed on so
        // the caller also sees success.
        if (resultCode == Activity.RESULT_OK && requestCode == 10031) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (PaymentFormBinding) DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_add_cashout);
        setContentView(this.binding.getRoot());
        applyAccentStatusBar(this);
        // With no extra, -1 is looked up; a failed lookup leads to the early finish below.
        this.empId = getIntent().getIntExtra("EMPID", -1);
        this.zenmetec = ModelManager.getInstance().getZenmetecById(this.empId);
        // Everything below dereferences zenmetec, so the screen closes before any view setup.
        if (this.zenmetec == null) {
            finish();
            return;
        }
        setupToolbar();
        setupViews();
        // Two watchers are attached to the amount field: the AmountFormatWatcher first, then the
        // anonymous one below that reacts to empty or non-empty text.
        this.binding.amountEdit.addTextChangedListener(new AmountFormatWatcher(this.binding.amountEdit));
        this.binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides codeLabel and brings back the amount hint.
                if (ZenmetecAddCashoutActivity.this.binding.amountEdit.getText().toString().length() == 0) {
                    ZenmetecAddCashoutActivity.this.binding.codeLabel.setVisibility(View.GONE);
                    ZenmetecAddCashoutActivity.this.binding.amountEdit.setHint(StringIds.amount_hint);
                } else if (ZenmetecAddCashoutActivity.this.binding.amountEdit.getText().toString().length() >= 1 && ZenmetecAddCashoutActivity.this.binding.codeLabel.getVisibility() == View.GONE) {
                    ZenmetecAddCashoutActivity.this.binding.codeLabel.setVisibility(View.VISIBLE);
                    ZenmetecAddCashoutActivity.this.binding.amountEdit.setHint("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Tapping anywhere in the body focuses the amount field, puts the cursor at the end of its
        // text and opens the keyboard.
        this.binding.bodyLayout.setOnClickListener(view -> {
            ZenmetecAddCashoutActivity.this.binding.amountEdit.requestFocus();
            ZenmetecAddCashoutActivity.this.binding.amountEdit.setSelection(ZenmetecAddCashoutActivity.this.binding.amountEdit.getText().length());
            KeyboardUtils.showKeyboard(ZenmetecAddCashoutActivity.this.binding.amountEdit);
        });
        // A tap on the field itself also puts the cursor at the end of its text.
        this.binding.amountEdit.setOnClickListener(view -> ZenmetecAddCashoutActivity.this.binding.amountEdit.setSelection(ZenmetecAddCashoutActivity.this.binding.amountEdit.getText().length()));
    }
}
