/*
 * Bottom sheet for settling an exit request, either by paying out to a chosen bank account or by
 * only recording the settlement. The constructor fills the amount labels, computes a block reason,
 * wires the buttons and starts loading the poolship's receiver accounts. The first response fills
 * the shared accounts list and picks a default selection. refreshViews redraws everything from the
 * shared fields selectedAccount, accountsPending, loaded and busy, so each path that changes them
 * calls it afterwards. The picker can add an account, which reloads the list and merges the new
 * one in. The caller performs the settlement through SettleListener and brackets it with setBusy.
 */
package app.zenmetec.ui2;

import app.res.ResourceIds2;
import app.res.StyleRes;

import app.util.BottomSheetSwipeHelper;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.zenmetec.ExitRequestListAdmin;
import ir.brireto.cashbox.models.zenmetec.ExitSettlement;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.databinding.PayoutBinding;

import app.dialog.PayoutAccountDialog;
import api2.BoxApi;
import api2.ApiClient;
import app.ui.BankAccountViews;

public class ExitSettlementDialog extends BottomSheetDialog {
    private final PayoutBinding binding;
    private final int memberId;
    private final String memberName;
    private final ExitRequestListAdmin.RequestModelAdmin request;
    /**
     * A nonzero value is a string resource id shown in amountText, and it hides the confirm
     * button; 0 means paying out is allowed.
     */
    private final int blockedReason;
    private final Activity activity;
    private final SettleListener listener;
    /**
     * Holds the accounts from the latest successful load plus any added through the picker; each
     * response replaces the whole list.
     */
    private ArrayList accounts = new ArrayList();
    private BankAccount selectedAccount;
    /**
     * True until the first load finishes, whether it succeeds or fails; while true the picker
     * can't open and titleText shows the loading text.
     */
    private boolean accountsPending = true;
    /**
     * Set only on a successful response, so after a failed load the usable-account hint stays
     * hidden.
     */
    private boolean loaded;
    private boolean busy;

    public ExitSettlementDialog(Activity activity, ExitRequestListAdmin.RequestModelAdmin request, long delayedAmount, SettleListener listener) {
        super(activity, StyleRes.bottomSheetDialogTheme);
        this.activity = activity;
        this.request = request;
        this.listener = listener;
        binding = PayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        BottomSheetSwipeHelper.enableSwipeToDismiss(this, binding.divider);
        memberName = PersianTextHelper.orDefaultPlaceholder(activity, request.memberName());
        // Falls back to 0 when the request user has no member; this id is compared with account
        // member ids to tell whether an account is the member's own.
        memberId = request.getRequestUser().getMember() == null ? 0 : request.getRequestUser().getMember().getMemberId();
        blockedReason = ExitSettlement.blockedReason(request.getFund(), delayedAmount);
        binding.ibanText.setText(activity.getString(ResourceIds2.exitSettlementTitle, memberName));
        binding.bankText.setText(NumberFormatUtils.formatAmountWithCurrency(activity, delayedAmount));
        binding.feeText.setText(NumberFormatUtils.formatAmountWithCurrency(activity, request.getRequestUser().getCapital()));
        long debitAmount = request.getRequestUser().getDebitAmount();
        // The debt rows appear only for a positive debit; a zero or negative debit hides both of
        // them.
        binding.detailsLayout.setVisibility(debitAmount > 0 ? View.VISIBLE : View.GONE);
        binding.dateText.setVisibility(debitAmount > 0 ? View.VISIBLE : View.GONE);
        binding.holderText.setText(NumberFormatUtils.formatAmountWithCurrency(activity, debitAmount));
        binding.amountText.setVisibility(blockedReason == 0 ? View.GONE : View.VISIBLE);
        if (blockedReason != 0) binding.amountText.setText(blockedReason);
        binding.titleText.setOnClickListener(view -> openAccountPicker());
        binding.payoutAccount.labelText.setOnClickListener(view -> openAccountPicker());
        // Paying needs a selected account and no settlement in progress; the dialog doesn't
        // dismiss itself, so closing is left to the listener.
        binding.confirmButton.setOnClickListener(view -> {
            if (!busy && selectedAccount != null) {
                listener.onSettle(ExitSettlement.Mode.PAY, selectedAccount);
            }
        });
        binding.cancelButton.setOnClickListener(view -> {
            // Record mode settles without a payout, so no account is passed.
            if (!busy) listener.onSettle(ExitSettlement.Mode.RECORD, null);
        });
        binding.subtitleText.setOnClickListener(view -> dismiss());
        refreshViews();
        // A null callback marks this as the initial load, which is the only load that picks a
        // default account.
        loadAccounts(null);
    }

    /**
     * The picker calls this after an account is created. It reloads the list from the server,
     * appends the new account only if no loaded account shares its id, selects the match or the
     * new account, and hands the merged copy back to the picker. On a failed reload the lambda
     * still runs, using the previous list.
     */
    private void addAccount(BankAccount account, PayoutAccountDialog.AccountListListener callback) {
        loadAccounts(loaded -> {
            // The list is copied so the picker gets its own list; the new account is added to both
            // this copy and the field.
            ArrayList accounts = new ArrayList(loaded);
            BankAccount exists = BankAccount.withId(accounts, account.getId());
            if (exists == null) {
                this.accounts.add(account);
                accounts.add(account);
            }
            selectedAccount = exists != null ? exists : account;
            callback.onAccountsLoaded(accounts);
            refreshViews();
        });
    }

    private void onAccountsLoaded(PayoutAccountDialog.AccountListListener callback) {
        accountsPending = false;
        if (callback != null) callback.onAccountsLoaded(accounts);
        if (isShowing()) refreshViews();
    }

    private void openAccountPicker() {
        // The picker stays blocked until the first load ends and while a settlement is running.
        if (accountsPending || busy) return;
        // The picker gets a copy of the accounts, so its changes reach this dialog only through
        // addAccount or its add button.
        PayoutAccountDialog dialog = new PayoutAccountDialog(activity, new ArrayList(accounts), memberId, memberName).setAccountRequester(this::addAccount);
        if (selectedAccount != null) dialog.setSelectedId(selectedAccount.getId());
        dialog.show();
        dialog.setHelperText(activity.getString(ResourceIds2.payoutAccountHelper));
        // Confirming in the picker keeps the previous selection when the picker has nothing
        // chosen.
        dialog.setAddClickListener(view -> {
            BankAccount account = dialog.getSelectedAccount();
            if (account != null) selectedAccount = account;
            dialog.dismiss();
            refreshViews();
        });
    }

    private void loadAccounts(PayoutAccountDialog.AccountListListener callback) {
        BoxApi.payTransactions(InitPay.receiverAccounts(request.getRequestUser().getPoolshipId()), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((InitPayResponse) response);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                onAccountsLoaded(callback);
            }

            public void handleResponse(InitPayResponse response) {
                // A null response yields an empty list rather than keeping the old accounts.
                accounts = response == null ? new ArrayList() : response.allBankAccounts();
                loaded = true;
                // Only the initial load picks the default payout account
                if (callback == null) {
                    selectedAccount = ExitSettlement.defaultAccount(accounts, memberId, request.getBankAccount());
                }
                onAccountsLoaded(callback);
            }
        });
    }

    private void refreshViews() {
        boolean selected = selectedAccount != null;
        binding.payoutAccount.getRoot().setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.titleText.setVisibility(selected ? View.GONE : View.VISIBLE);
        binding.titleText.setText(accountsPending ? ResourceIds2.loadingAccounts : ResourceIds2.selectAccount);
        binding.titleText.setEnabled(!accountsPending);
        // The hint replaces the picker prompt only once accounts have loaded and nothing is
        // selected; its text says whether the member has a usable account.
        boolean showTotal = loaded && !accountsPending && !selected;
        binding.totalText.setVisibility(showTotal ? View.VISIBLE : View.GONE);
        if (showTotal) {
            binding.totalText.setText(activity.getString(ExitSettlement.hasUsableAccount(accounts, memberId) ? ResourceIds2.chooseMemberAccount : ResourceIds2.noMemberAccount, memberName));
        }
        if (selected) {
            BankAccountViews.bindBankAccount(binding.payoutAccount, selectedAccount, selectedAccount.getMemberId() == memberId, activity.getString(ResourceIds2.memberAccountLabel, memberName), "exit_request_settle");
        }
        binding.confirmButton.setVisibility(blockedReason == 0 ? View.VISIBLE : View.GONE);
        // The button is dimmed to half opacity whenever it is disabled, for example when no
        // account is selected.
        binding.confirmButton.setEnabled(selected && !busy);
        binding.confirmButton.setAlpha(selected && !busy ? 1f : 0.5f);
        binding.cancelButton.setEnabled(!busy);
        binding.cancelButton.setAlpha(busy ? 0.5f : 1f);
        binding.subtitleText.setEnabled(!busy);
        binding.subtitleText.setAlpha(busy ? 0.5f : 1f);
        binding.typingDots.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Callers set this to true while the settlement request runs and to false when it ends. While
     * busy, both actions, the picker, the dismiss text and back-press or outside-tap cancellation
     * are all blocked.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        setCancelable(!busy);
        refreshViews();
    }

    @Override
    public void cancel() {
        // Back-press and outside taps reach the dialog through cancel, so cancel requests are
        // ignored while busy.
        if (!busy) super.cancel();
    }

    @Override
    public void show() {
        super.show();
        BottomSheetBehavior behavior = getBehavior();
        // The peek height is 75% of the screen height, so a 2000 px screen gives 1500 px; the
        // collapsed state is skipped so the sheet opens fully expanded.
        behavior.setPeekHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.75f));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface SettleListener {
        void onSettle(ExitSettlement.Mode mode, BankAccount account);
    }
}
