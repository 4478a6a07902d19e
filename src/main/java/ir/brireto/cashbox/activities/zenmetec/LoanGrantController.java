/*
 * Drives the loan-grant review panel: it fills the summary, repayment-schedule and linked-demand
 * blocks from the activity's loan grant, fetches the borrower's bank accounts, picks a payout
 * account and enables the pay and deposit buttons. refresh() resets all of this and starts a fresh
 * account load, and loadAccounts, refreshAccountViews and updateActionButtons share the fields for
 * the account list, the selection and the loading flags. A sequence number lets only the newest
 * account request change that state. Payment and deposit are handed back to the activity's
 * submitGrant with the selected account.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import api2.ApiClient;
import api2.BoxApi;

import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.TextStyler;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.LoanSchedule;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.BankAccountViews;

import app.databinding.DetailRowBinding;
import app.databinding.LinearInfoBinding;
import app.databinding.FormBinding5;

import app.dialog.PayoutAccountDialog;

import app.zenmetec.dialogs.BoxConfirmDialog;

final class LoanGrantController {
    private final LoanGrantActivity activity;
    private final FormBinding5 binding;
    private final LoanGrant loanGrant;
    private final List accounts = new ArrayList<>();
    /**
     * Poolship ids already reported to analytics as having no borrower account. Set.add returns
     * false for a duplicate, so each id is logged at most once for the life of this controller.
     */
    private final Set reportedPoolshipIds = new HashSet<>();
    private BankAccount selectedAccount;
    /**
     * Set while refresh() writes the grant's tag into the input field, so the watcher does not
     * copy that same text back into the grant.
     */
    private boolean updatingTag;
    private boolean scheduleExpanded;
    private boolean accountsLoading;
    private boolean accountsLoaded;
    /**
     * Increases by one for each account request. A callback whose captured id no longer matches
     * belongs to an older request and is dropped.
     */
    private int requestSeq;

    LoanGrantController(LoanGrantActivity activity, FormBinding5 binding) {
        this.activity = activity;
        this.binding = binding;
        loanGrant = activity.loanGrant;
        binding.inputField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                // Only edits the user types reach the grant. Programmatic setText happens while
                // updatingTag is true.
                if (!updatingTag) loanGrant.setTag(s.toString());
            }
        });
        // Toggles the repayment schedule open/shut.
        binding.messageText.setOnClickListener(view -> {
            scheduleExpanded = !scheduleExpanded;
            refreshSchedule();
        });
        binding.includedFooter.changeButton.setOnClickListener(view -> showAccountPicker());
        binding.headerText.setOnClickListener(view -> {
            // Taps during a load are ignored. Once a load has finished the picker opens;
            // otherwise, for example after a failure, the tap retries the load.
            if (accountsLoading) return;
            if (accountsLoaded) showAccountPicker();
            else loadAccounts(null);
        });
        binding.leftButton.setOnClickListener(view -> submitPayment());
        binding.rightButton.setOnClickListener(view -> submitDeposit());
    }

    void refresh() {
        // Rebuilds every block from the current grant and clears the tag guard, the schedule state
        // and the selection before starting a new account load.
        activity.renderSummary(binding.headerLayout, true);
        updatingTag = true;
        binding.inputField.setText(loanGrant.getTag());
        updatingTag = false;
        scheduleExpanded = false;
        bindSummaryRows();
        bindDemandLink();
        selectedAccount = null;
        loadAccounts(null);
        updateActionButtons();
    }

    void onPanelStateChanged(boolean expanded) {
        updateActionButtons();
    }

    private void bindSummaryRows() {
        LinearLayout container = binding.summaryLayout;
        container.removeAllViews();
        // Only the amount row gets a bold key and value.
        View amountRow = addRow(container, StringIds.amount, activity.formatAmount(loanGrant.amount()));
        Typeface bold = TextStyler.getInstance().getBoldTypeface();
        ((TextView) amountRow.findViewById(ViewIds.key)).setTypeface(bold);
        ((TextView) amountRow.findViewById(ViewIds.value)).setTypeface(bold);
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Falls back to a dash when there is no borrower or the name is empty.
        addRow(container, StringIds.borrower, borrower != null && !borrower.name.isEmpty() ? borrower.name : "\u2014");
        addRow(container, StringIds.repayment_period, activity.installmentsText(StringIds.months_case1, StringIds.installments_case1));

        refreshSchedule();

        container = binding.extraRowsLayout;
        container.removeAllViews();
        // The fee row appears only for a positive fee. Its wording depends on whether the fee is
        // deducted from the grant or paid separately.
        if (loanGrant.fee() > 0) {
            addRow(container, StringIds.receivable_fee, activity.getString(loanGrant.deducted() ? StringIds.deducted_from : StringIds.paid_by, NumberFormatUtils.formatAmountArabic(loanGrant.fee())));
        }
        if (!loanGrant.getGuarantors().isEmpty())
            addRow(container, StringIds.guarantors, activity.guarantorNames());
        if (!TextUtils.isEmpty(activity.zenmetec.getName()))
            addRow(container, StringIds.note, activity.zenmetec.getName());
    }

    private void refreshSchedule() {
        // The cached rows come as a raw list and are cast to schedule rows below. A null list
        // hides the toggle and the schedule together.
        List rows = activity.cachedSchedule();
        // Without a schedule there is nothing to expand.
        boolean expanded = rows != null && scheduleExpanded;
        binding.messageText.setVisibility(rows == null ? View.GONE : View.VISIBLE);
        // The toggle's label follows the effective expanded state, which stays false while no
        // schedule exists even if scheduleExpanded is true.
        binding.messageText.setText(expanded ? StringIds.schedule_collapsed : StringIds.schedule_expanded);

        LinearLayout container = binding.scheduleLayout;
        container.removeAllViews();
        container.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (!expanded) return;
        // Each row is shown as its installment number and formatted due date against its formatted
        // amount.
        for (LoanSchedule.Row item : loanGrant.schedule((List<LoanSchedule.Row>) rows)) {
            addRowView(container,
                    activity.getString(StringIds.installment_number, item.index, LoanGrantForm.formatDateText(item.dueDate)),
                    activity.formatAmount(item.amount));
        }
    }

    private void bindDemandLink() {
        LinearInfoBinding dueBlock = binding.includedToolbar;
        LoanDemandLink linkedDemand = loanGrant.demand();
        // The whole block is hidden when the grant has no linked demand.
        dueBlock.getRoot().setVisibility(linkedDemand == null ? View.GONE : View.VISIBLE);
        if (linkedDemand == null) return;
        dueBlock.statusText.setText(activity.getString(StringIds.demand_link_summary,
                NumberFormatUtils.formatAmountArabic(linkedDemand.getAmount()),
                linkedDemand.getNumberOfRepayments()));
        // An unrecognized priority value maps to null, which hides the priority row.
        LoanDemand.Priority priority = LoanDemand.Priority.of(linkedDemand.getPriority());
        dueBlock.thirdRow.setVisibility(priority == null ? View.GONE : View.VISIBLE);
        if (priority != null) dueBlock.dateText.setText(priority.label());
        String requestDate = linkedDemand.longRequestedDate();
        dueBlock.firstRow.setVisibility(TextUtils.isEmpty(requestDate) ? View.GONE : View.VISIBLE);
        dueBlock.subtitleText.setText(requestDate);
        boolean hasWaitingDays = linkedDemand.getWaitingDays() > 0;
        dueBlock.detailsLayout.setVisibility(hasWaitingDays ? View.VISIBLE : View.GONE);
        if (hasWaitingDays)
            dueBlock.footerText.setText(activity.getString(StringIds.demand_link_waiting, linkedDemand.getWaitingDays()));
        // A null description is treated as empty, and whitespace alone also hides the note row.
        String note = linkedDemand.getDescription() == null ? "" : linkedDemand.getDescription().trim();
        dueBlock.secondRow.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        dueBlock.amountText.setText(note);
    }

    private void loadAccounts(Runnable onLoaded) {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Clearing first means that during the load, and after a failure, no accounts are listed
        // and accountsLoaded is false.
        accounts.clear();
        accountsLoaded = false;
        // With no borrower there is nothing to fetch, so the views just show the empty, not-loaded
        // state.
        if (borrower == null) {
            refreshAccountViews();
            return;
        }
        int requestId = ++requestSeq;
        accountsLoading = true;
        refreshAccountViews();

        // Sends one zero-amount InitPay keyed by the borrower's poolship id. Only the bank
        // accounts of the response's first receiver are used.
        InitPay request = new InitPay();
        request.setId(borrower.poolshipId);
        request.setType("psp");
        request.setAmount(0L);
        request.setCashinType("cns");
        request.setPaidObjId(0);
        List requests = new ArrayList();
        requests.add(request);
        BoxApi.payTransactions(requests, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                handleResponse((InitPayResponse) body);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                // A failure clears the loading flag but leaves accountsLoaded false. onLoaded
                // still runs so a caller can recover its own state.
                if (requestId != requestSeq || activity.isFinishing()) return;
                accountsLoading = false;
                refreshAccountViews();
                if (onLoaded != null) onLoaded.run();
            }

            public void handleResponse(InitPayResponse list) {
                if (requestId != requestSeq || activity.isFinishing()) return;
                // A missing response, empty receivers or a null account list leaves the list empty
                // but still counts as loaded. With a borrower set, that shows the no-account
                // warning.
                if (list != null && list.getReceivers() != null && !list.getReceivers().isEmpty()
                        && list.getReceivers().get(0).getBankAccounts() != null)
                    accounts.addAll(list.getReceivers().get(0).getBankAccounts());
                accountsLoading = false;
                accountsLoaded = true;
                // Every successful load replaces any earlier selection with the default choice.
                selectedAccount = findDefaultAccount();
                refreshAccountViews();
                updateActionButtons();
                if (onLoaded != null) onLoaded.run();
            }
        });
    }

    /**
     * Makes two passes. First it looks for the demand's selected card id, then for an account
     * flagged default. Both passes accept only usable accounts owned by the borrower. For example,
     * with A (id 5, default) and B (id 7) and a demand card of 7, B is chosen if it qualifies,
     * otherwise A, otherwise null.
     */
    private BankAccount findDefaultAccount() {
        LoanDemandLink linkedDemand = loanGrant.demand();
        Integer linkedAccountId = linkedDemand == null ? null : linkedDemand.getSelectedCardId();
        if (linkedAccountId != null)
            for (Object item : accounts) {
                BankAccount account = (BankAccount) item;
                // The Integer card id is unboxed here for the comparison.
                if (account.getId() == linkedAccountId && isBorrowerAccount(account) && account.isUsable())
                    return account;
            }
        for (Object item : accounts) {
            BankAccount account = (BankAccount) item;
            if (account.isDefault() && isBorrowerAccount(account) && account.isUsable())
                return account;
        }
        return null;
    }

    private void refreshAccountViews() {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        LoanDemandLink linkedDemand = loanGrant.demand();
        Integer linkedAccountId = linkedDemand == null ? null : linkedDemand.getSelectedCardId();
        boolean hasSelection = selectedAccount != null;
        // The marker is shown only when the selected account is the one chosen on the linked
        // demand.
        binding.counterText.setVisibility(hasSelection
                && linkedAccountId != null
                && linkedAccountId == selectedAccount.getId() ? View.VISIBLE : View.GONE);
        binding.includedFooter.getRoot().setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        // With no selection the header button stands in for the account card. Its text shows
        // loading progress or the add-account prompt.
        binding.headerText.setVisibility(hasSelection ? View.GONE : View.VISIBLE);
        binding.headerText.setText(accountsLoading ? StringIds.accounts_loading : StringIds.new_account_button);
        binding.hintText.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        boolean hasBorrowerAccount = false;
        // The check runs only after a completed load, so a pending or failed request never raises
        // the no-account warning.
        if (accountsLoaded && borrower != null)
            for (Object item : accounts)
                hasBorrowerAccount |= isBorrowerAccount((BankAccount) item);
        boolean warningVisible = accountsLoaded && borrower != null && !hasBorrowerAccount;
        binding.warningLayout.setVisibility(warningVisible ? View.VISIBLE : View.GONE);
        if (warningVisible) {
            binding.captionText.setText(borrower.name.isEmpty()
                    ? activity.getString(StringIds.borrower_no_account)
                    : activity.getString(StringIds.borrower_account_requirement, borrower.name));
            if (reportedPoolshipIds.add(borrower.poolshipId)) {
                Analytics.capture("loan_grant_borrower_no_account", activity.baseEvent()
                        .put("poolship_id", borrower.poolshipId));
            }
        }
        // The card is bound only when an account is selected, because bindBorrowerCard reads
        // selectedAccount without a null check.
        if (hasSelection) bindBorrowerCard(borrower);
    }

    private void showAccountPicker() {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Opens nothing without a borrower or while a submission is in progress.
        if (borrower == null || activity.isSubmitting()) return;
        // The dialog gets a copy of the list. Accounts added inside it come back through
        // onAccountPicked.
        PayoutAccountDialog picker = new PayoutAccountDialog(activity, new ArrayList(accounts),
                borrower.memberId, borrower.name).setAccountRequester(this::onAccountPicked);
        if (selectedAccount != null) picker.setSelectedId(selectedAccount.getId());
        picker.show();
        picker.setHelperText(activity.getString(StringIds.loan_grant_account_helper));
        picker.setAddClickListener(v -> {
            BankAccount picked = picker.getSelectedAccount();
            // Confirming without a selection in the dialog keeps the current account.
            if (picked != null) selectedAccount = picked;
            picker.dismiss();
            refreshAccountViews();
            updateActionButtons();
        });
    }

    /**
     * Reloads the borrower's accounts after an account is added in the dialog, then selects the
     * new one and sends the updated list back to the dialog. If a newer request supersedes this
     * one, the callback never runs.
     */
    private void onAccountPicked(BankAccount account, PayoutAccountDialog.AccountListListener listener) {
        final List previousAccounts = new ArrayList(accounts);
        loadAccounts(() -> {
            BankAccount picked = account;
            // Restore the earlier list if the reload did not complete.
            if (!accountsLoaded) {
                accounts.clear();
                accounts.addAll(previousAccounts);
                accountsLoaded = true;
            }
            // Prefers the server's copy of the account with the same id. If the reload did not
            // include it, the picked object is appended so it can still be selected.
            BankAccount matching = BankAccount.withId(accounts, picked.getId());
            if (matching == null) {
                accounts.add(picked);
            } else {
                picked = matching;
            }
            // Overrides the default that the successful reload chose.
            selectedAccount = picked;
            refreshAccountViews();
            updateActionButtons();
            listener.onAccountsLoaded(new ArrayList(accounts));
        });
    }

    private void bindBorrowerCard(LoanGrant.Borrower borrower) {
        DetailRowBinding row = binding.includedFooter;
        BankAccount account = selectedAccount;
        BankAccountViews.bindBankAccount(row, account, isBorrowerAccount(account),
                borrower != null && !borrower.name.isEmpty()
                        ? activity.getString(StringIds.loan_borrower_label, borrower.name)
                        : activity.getString(StringIds.loan_borrower),
                "loan_grant_review");
    }

    private boolean isBorrowerAccount(BankAccount account) {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Ownership is decided only by the account's member id matching the borrower's.
        return borrower != null && account.getMemberId() == borrower.memberId;
    }

    private void updateActionButtons() {
        // Both buttons are disabled while the activity is submitting. Pay also needs a selected
        // account, and disabled buttons are drawn at half opacity.
        boolean busy = activity.isSubmitting();
        boolean worried = activity.zenmetec.isWorried();
        // When the fund reports isWorried, the pay button is hidden entirely and only deposit
        // remains.
        binding.leftButton.setVisibility(worried ? View.GONE : View.VISIBLE);
        boolean canPay = !busy && selectedAccount != null;
        binding.leftButton.setEnabled(canPay);
        binding.leftButton.setAlpha(canPay ? 1f : 0.5f);
        binding.leftButton.setText(busy ? StringIds.please_wait : StringIds.pay_button);
        binding.rightButton.setEnabled(!busy);
        binding.rightButton.setAlpha(busy ? 0.5f : 1f);
        binding.rightButton.setText((busy && worried) ? StringIds.please_wait : StringIds.deposit_button);
    }

    private void submitPayment() {
        if (activity.isSubmitting() || selectedAccount == null) return;
        ServicePackage servicePackage = activity.zenmetec.getServicePackage();
        // Without payment permission in the fund's service package, a confirm dialog is shown
        // instead of submitting. A null package does not block payment.
        if (servicePackage != null && !servicePackage.hasPermissionPayment()) {
            new BoxConfirmDialog(activity, activity.zenmetec).show();
            return;
        }
        activity.submitGrant(false, selectedAccount);
    }

    private void submitDeposit() {
        if (activity.isSubmitting()) return;
        // With isWorried set, a deposit needs the fund's own bank account. Otherwise a toast is
        // shown and nothing is submitted.
        if (activity.zenmetec.isWorried() && activity.zenmetec.getBankAccount() == null) {
            AppUtils.showSuccessToast(activity, activity.getString(StringIds.loan_need_account_for_pay));
            return;
        }
        // The selected account may be null here, because deposit does not require one.
        activity.submitGrant(true, selectedAccount);
    }

    private View addRow(LinearLayout container, int keyResId, String value) {
        return addRowView(container, activity.getString(keyResId), value);
    }

    private View addRowView(LinearLayout container, String key, String value) {
        // Inflates one key/value row without attaching it and then appends it, so rows keep the
        // order of the calls.
        View row = LayoutInflater.from(activity).inflate(LayoutIds.key_value_row, container, false);
        ((TextView) row.findViewById(ViewIds.key)).setText(key);
        ((TextView) row.findViewById(ViewIds.value)).setText(value);
        container.addView(row);
        return row;
    }
}
