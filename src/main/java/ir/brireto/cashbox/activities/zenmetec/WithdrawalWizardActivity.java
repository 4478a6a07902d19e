/*
 * Runs a four-step withdrawal wizard for a deposit fund: pick a fund, enter an amount, choose the
 * partial-acceptance option and a bank account, then confirm and submit. Navigation is a back
 * stack of step numbers in history. pushStep, goBack, trimHistory and jumpToStep each change it
 * and then call showCurrentStep, which checks the selected fund and amount against the loaded
 * deposits, shows one page and redraws the summary and buttons. Deposits load in onCreate and
 * reload on restart; bank accounts load on the first visit to step 3 by following page cursors,
 * and again after returning from the accounts screen. While a submission is in flight, the
 * submitting flag blocks back navigation, deposit refreshes and a second submit.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import analytics.Analytics;

import app.databinding.WizardBinding;

import app.res.LayoutIds;
import app.res.ResourceIds;
import res.StringIds;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianNumberWords;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import api2.ApiClient;
import api2.CashboxApi2;
import api2.ZenmetecApi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WithdrawalWizardActivity extends BaseActivity {
    private WizardBinding binding;
    /**
     * Null until the first deposits response arrives; showCurrentStep renders nothing while it is
     * null, and loadFunds treats a non-null value as a cache it can refresh quietly.
     */
    private MyDeposits deposits;
    // Back stack of visited steps: 1 fund, 2 amount, 3 account, 4 confirmation
    private final ArrayList<Integer> history = new ArrayList<>();
    /**
     * Zero means no fund is chosen; otherwise it is looked up in deposits through fund() on every
     * render.
     */
    private int fundId;
    /**
     * Step drawn by the previous render, 0 before the first one; comparing against it tells a real
     * step change from a redraw of the same step.
     */
    private int lastStep;
    /**
     * True means the user accepts a partial payout; it is sent with the request and saved across
     * recreation.
     */
    private boolean partialAccepted = true;
    /**
     * Set just before the submit call and cleared only on failure; on success the activity
     * finishes instead.
     */
    private boolean submitting;
    private final List<BankAccount> bankAccounts = new ArrayList<>();
    /**
     * Null means no account is chosen, which is allowed: step 3 can advance without one and submit
     * then sends a null card.
     */
    private Integer accountId;
    /**
     * Becomes true only after every page of accounts has loaded; a failed fetch leaves it false so
     * the next visit to step 3 retries.
     */
    private boolean accountsLoaded;
    /**
     * Set when the accounts screen is opened so that the next onResume reloads the account list
     * exactly once.
     */
    private boolean awaitingAccountResult;
    /**
     * Funds already reported as blocked, so that re-renders don't send the blocked event twice for
     * the same fund.
     */
    private final Set<Integer> blockedFundIds = new HashSet<>();
    /**
     * Label sent with the step-viewed event: "forward", "back" or "jump", set by whichever
     * navigation call ran last.
     */
    private String direction = "forward";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_withdrawal_wizard);
        applyLightStatusBar(this);
        // The header shows progress out of 4 steps, and its back arrow uses the same goBack path
        // as the system back button.
        binding.wizardHeader.setup(StringIds.withdrawal_wizard_title, 4, v2 -> goBack());
        // System back pops one wizard step instead of closing the screen; the activity finishes
        // only from the base step.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                goBack();
            }
        });
        // The formatting watcher is added first, so updateAmountInfo reads the text after it has
        // been formatted.
        binding.firstField.addTextChangedListener(new AmountFormatWatcher(binding.firstField));
        binding.firstField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence value, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence value, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable value) {
                updateAmountInfo();
            }
        });
        // Quick-fill shortcuts that set the amount to 25%, 50% or 100% of the selected fund's
        // capital.
        binding.helperText.setOnClickListener(v2 -> fillAmountFraction(0.25d));
        binding.headerText.setOnClickListener(v2 -> fillAmountFraction(0.5d));
        binding.subtitleText.setOnClickListener(v2 -> fillAmountFraction(1d));
        binding.leftLabel.setOnClickListener(v2 -> {
            partialAccepted = true;
            updatePartialToggle();
        });
        binding.rightLabel.setOnClickListener(v2 -> {
            partialAccepted = false;
            updatePartialToggle();
        });
        // The flag is raised before leaving so that onResume refreshes the accounts list when the
        // user comes back.
        binding.titleText.setOnClickListener(v2 -> {
            awaitingAccountResult = true;
            IntentNavigator.openBankAccounts(this);
        });
        binding.counterText.setOnClickListener(v2 -> showOpenRequests());
        // The error row acts as a retry button for the first deposits load.
        binding.errorText.setOnClickListener(v2 -> loadFunds());
        binding.actionButton.setOnClickListener(v2 -> onNextClicked());
        ArrayList<Integer> savedHistory = savedInstanceState == null
                ? null
                : savedInstanceState.getIntegerArrayList("history");
        // Fresh start: step 1 is always the base entry. A positive EMPID extra pushes step 2 on
        // top, so back returns to the fund list; for example EMPID 7 gives history [1, 2], and a
        // negative extra is clamped to 0.
        if (savedHistory == null || savedHistory.isEmpty()) {
            fundId = Math.max(0, getIntent().getIntExtra("EMPID", 0));
            history.add(1);
            if (fundId > 0) {
                history.add(2);
            }
        } else {
            history.addAll(savedHistory);
            // Deposits are not saved, so the restored stack is drawn only after loadFunds answers,
            // and showCurrentStep may still trim it.
            fundId = savedInstanceState.getInt("fund");
            partialAccepted = savedInstanceState.getBoolean("partial", true);
            // The key is present only when an account was selected, so its absence restores null
            // rather than 0.
            accountId = savedInstanceState.containsKey("account")
                    ? savedInstanceState.getInt("account")
                    : null;
        }
        // Called on both paths; nothing is drawn until deposits arrive.
        loadFunds();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("history", history);
        outState.putInt("fund", fundId);
        outState.putBoolean("partial", partialAccepted);
        // Left out when null so that restore can tell "no account" from an id of 0.
        if (accountId != null)
            outState.putInt("account", accountId);
    }

    @Override protected void onResume() {
        super.onResume();
        // Only a return from the bank accounts screen triggers the reload; other resumes keep the
        // cached list.
        if (!awaitingAccountResult) return;
        awaitingAccountResult = false;
        loadBankAccounts();
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Refreshes open-request state after another screen, but only once deposits exist and no
        // submit is running, so the refresh is silent.
        if (deposits != null && !submitting) loadFunds();
    }

    private void loadFunds() {
        // Captured when the call starts, so the callbacks treat this load as a refresh even if
        // deposits changes meanwhile.
        boolean hasCache = deposits != null;
        // Only the first load shows the spinner and hides any previous error row.
        if (!hasCache) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.row6.setVisibility(View.GONE);
        }
        ZenmetecApi.getMyDeposits(new ApiClient.BaseCallback() {
            @Override public void onSuccess(Object result) {
                MyDeposits value = (MyDeposits) result;
                // A response that arrives during submission is dropped so the screen is not
                // redrawn under the pending request.
                if (isFinishing() || submitting) return;
                // A null body on refresh keeps the old data; on the first load it becomes an empty
                // MyDeposits, which shows the empty-list state.
                if (hasCache && value == null) return;
                binding.loadingIndicator.setVisibility(View.GONE);
                deposits = value == null ? new MyDeposits() : value;
                showCurrentStep();
            }

            @Override public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                // Refresh failures stay silent and keep the cached deposits; only a failed first
                // load shows the error row.
                if (isFinishing() || hasCache) return;
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.row6.setVisibility(View.VISIBLE);
                binding.valueNine.setText(ErrorMessageParser.getErrorMessage(getContext(), throwable, statusCode,
                        StringIds.error_loading_deposits));
            }
        });
    }

    private void showCurrentStep() {
        if (deposits == null) return;
        int step = currentStep();
        MyDeposits.Fund fund = selectedFund();
        // A selected fund that is gone or already has an open request sends the user back to fund selection
        if (step >= 2 && (fund == null || fund.hasOpenRequest())) {
            // The blocked event fires only when the fund came from the launch extra; the reason is
            // "archived" when the fund is gone from deposits and "open_request" otherwise.
            if (fundId > 0 && fundId == getIntent().getIntExtra("EMPID", 0))
                reportBlocked(step, fund == null ? "archived" : "open_request");
            if (fund != null) AppUtils.showErrorToast(this, getString(StringIds.withdrawal_fund_has_open_request));
            trimHistory(1);
        } else if (step >= 3 && !isAmountValid(fund)) {
            trimHistory(2);
        }
        // The step after any correction above, which can be lower than the requested one.
        int html = currentStep();
        // A correction that moved the user back is reported as "back"; lastStep > 0 keeps the
        // first render from counting as one.
        if (html < step && lastStep > 0) direction = "back";
        // True whenever the step differs from the last render, backward moves included; it hides
        // the keyboard and logs the view event only once per step change, not on reload redraws.
        boolean forward = html != lastStep;
        lastStep = html;
        // Step 1 is the only step that gets a hint line; the others pass 0.
        binding.wizardHeader.updateProgress(html, html == 1 ? StringIds.withdrawal_step_fund
                : html == 2 ? StringIds.withdrawal_step_amount
                : html == 3 ? StringIds.withdrawal_step_account : StringIds.withdrawal_step_confirm,
                html == 1 ? StringIds.withdrawal_step_fund_hint : 0);
        // The page views are not named in step order: step 3 uses scrollPageFour and step 4 uses
        // scrollPageThree.
        binding.scrollPageOne.setVisibility(html == 1 ? View.VISIBLE : View.GONE);
        binding.scrollPageTwo.setVisibility(html == 2 ? View.VISIBLE : View.GONE);
        binding.scrollPageFour.setVisibility(html == 3 ? View.VISIBLE : View.GONE);
        binding.scrollPageThree.setVisibility(html == 4 ? View.VISIBLE : View.GONE);
        if (forward) KeyboardUtils.hideKeyboard(binding.getRoot());
        refreshSummary(html);
        if (html == 1) showFundList();
        else if (html == 2) refreshFundInfo(fund);
        else if (html == 3) showAccountStep();
        else showConfirmation(fund);
        // Runs after the page content so the confirm message can use the current amount and fund.
        updateActionButtons(html, fund);
        if (forward) Analytics.capture("withdrawal_request_step_viewed",
                Analytics.newProperties()
                        .put("fund_id", fundId > 0 ? fundId : null)
                        .put("step", html)
                        .put("direction", direction));
    }

    private void showFundList() {
        List<MyDeposits.Fund> funds = deposits.getFunds();
        ViewGroup rows = binding.row5;
        // The rows are rebuilt on every render, so selection and blocked state always match the
        // latest deposits.
        rows.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        for (MyDeposits.Fund item : funds) {
            View row = layoutInflater.inflate(LayoutIds.item_selectable_row, rows, false);
            // A fund with an open request is dimmed, disabled and given no click listener, and its
            // row shows the amount already requested.
            boolean blocked = item.hasOpenRequest();
            ((TextView) row.findViewById(ResourceIds.row_title)).setText(item.getZenmetecName());
            ((TextView) row.findViewById(ResourceIds.row_subtitle)).setText(getString(StringIds.capital_format,
                    NumberFormatUtils.formatWithCommas(item.getCapital())));
            TextView status = row.findViewById(ResourceIds.row_status);
            status.setVisibility(blocked ? View.VISIBLE : View.GONE);
            if (blocked) status.setText(getString(StringIds.withdrawal_open_request_format,
                    NumberFormatUtils.formatAmountWithCurrency(this, item.getOpenRequest().getAmount())));
            TextView hibah = row.findViewById(ResourceIds.row_extra);
            hibah.setVisibility(item.getHibah() > 0 ? View.VISIBLE : View.GONE);
            hibah.setText(getString(StringIds.hibah_format,
                    NumberFormatUtils.formatAmountWithCurrency(this, item.getHibah())));
            row.findViewById(ResourceIds.row_badge).setVisibility(blocked ? View.GONE : View.VISIBLE);
            row.setSelected(item.getZenmetecId() == fundId);
            if (blocked) {
                row.setAlpha(0.6f);
                row.setEnabled(false);
            } else row.setOnClickListener(v -> {
                fundId = item.getZenmetecId();
                pushStep(2);
            });
            rows.addView(row);
        }
        // Counts funds that are not requestable. The banner appears only when every fund is
        // blocked; for example, 3 funds with none requestable gives 3, and the plural texts are
        // used.
        int blocked = funds.size() - deposits.requestable().size();
        boolean block = !funds.isEmpty() && blocked == funds.size();
        binding.row2.setVisibility(block ? View.VISIBLE : View.GONE);
        if (block) {
            boolean one = blocked == 1;
            binding.valueOne.setText(one ? StringIds.withdrawal_blocked_single : StringIds.withdrawal_blocked_multiple);
            binding.counterText.setText(one ? StringIds.view_open_request : StringIds.view_open_requests);
        }
        // The empty message and the fund count replace each other, so exactly one of them is
        // visible.
        binding.emptyText.setVisibility(funds.isEmpty() ? View.VISIBLE : View.GONE);
        binding.valueEight.setVisibility(funds.isEmpty() ? View.GONE : View.VISIBLE);
        binding.valueEight.setText(getString(StringIds.withdrawal_fund_count, funds.size()));
    }

    private void refreshFundInfo(MyDeposits.Fund fund) {
        if (fund == null) return;
        binding.valueFour.setText(NumberFormatUtils.formatAmountWithCurrency(this, fund.getCapital()));
        binding.valueFive.setVisibility(fund.getDebt() > 0 ? View.VISIBLE : View.GONE);
        binding.valueFive.setText(getString(StringIds.withdrawal_debt_notice,
                NumberFormatUtils.formatAmountWithCurrency(this, fund.getDebt())));
        // Re-checks the typed amount against this fund's capital so the over-capital warning is
        // correct after a fund change.
        updateAmountInfo();
    }

    private void showAccountStep() {
        binding.leftLabel.setText(PersianTextHelper.titleWithSubtitle(this,
                getString(StringIds.withdrawal_partial_option_title),
                getString(StringIds.withdrawal_partial_option_hint)));
        // The full-amount option shows the amount entered on step 2.
        binding.rightLabel.setText(PersianTextHelper.titleWithSubtitle(this,
                getString(StringIds.withdrawal_full_option_title,
                        NumberFormatUtils.formatAmountWithCurrency(this, parseAmount())),
                getString(StringIds.withdrawal_full_option_hint)));
        updatePartialToggle();
        // Accounts are fetched on the first visit only; later visits redraw from the cached list.
        if (!accountsLoaded) loadBankAccounts();
        else refreshAccountList();
    }

    private void loadBankAccounts() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Each load starts a new list, so pages from an earlier load are never mixed in.
        fetchBankAccounts(null, new ArrayList<>());
    }

    // Pages through all bank accounts, following the cursor until the last page
    private void fetchBankAccounts(String cursor, List<BankAccount> all) {
        CashboxApi2.getBankAccounts(cursor, new ApiClient.BaseCallback() {
            @Override public void onSuccess(Object result) {
                handleAccounts((Map<String, Object>) result);
            }

            // A failure on any page stops the paging and keeps the previous bankAccounts; pages
            // fetched in this run are discarded.
            @Override public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                if (isFinishing()) return;
                binding.progressBar.setVisibility(View.GONE);
                refreshAccountList();
            }

            private void handleAccounts(Map<String, Object> feed) {
                if (isFinishing()) return;
                Object value = feed.get("bank_accounts");
                // Entries that are not BankAccount objects are skipped instead of failing the
                // whole page.
                if (value instanceof List) {
                    for (Object item : (List<?>) value)
                        if (item instanceof BankAccount)
                            all.add((BankAccount) item);
                }
                Object next = feed.get("next_page_cursor");
                // A non-empty cursor fetches the next page into the same list; only the final page
                // publishes the result.
                if (next instanceof String && !((String) next).isEmpty()) {
                    fetchBankAccounts((String) next, all);
                    return;
                }
                bankAccounts.clear();
                bankAccounts.addAll(all);
                accountsLoaded = true;
                // A selection that is no longer among the loaded accounts is cleared, so
                // confirmation never shows a stale account.
                if (accountId != null && findBankAccount(accountId) == null)
                    accountId = null;
                binding.progressBar.setVisibility(View.GONE);
                refreshAccountList();
            }
        });
    }

    private void refreshAccountList() {
        ViewGroup rows = binding.row1;
        rows.removeAllViews();
        for (BankAccount item : bankAccounts) {
            View row = getLayoutInflater().inflate(LayoutIds.item_selectable_row, rows, false);
            // Whether this row is the selected one is fixed when the list is drawn; the click
            // handler below relies on it.
            boolean selected = accountId != null && accountId == item.getId();
            ((TextView) row.findViewById(ResourceIds.row_title)).setText(bankDisplayName(item));
            String owner = item.getOwnerName();
            TextView ownerText = row.findViewById(ResourceIds.row_caption);
            // The owner line is hidden when the name is empty.
            ownerText.setVisibility(owner.isEmpty() ? View.GONE : View.VISIBLE);
            ownerText.setText(owner);
            TextView card = row.findViewById(ResourceIds.row_subtitle);
            card.setText(cardLabel(item));
            // Card or account numbers are forced left-to-right and left-aligned, so their digits
            // read correctly inside a right-to-left layout.
            card.setTextDirection(View.TEXT_DIRECTION_LTR);
            card.setGravity(Gravity.LEFT);
            row.findViewById(ResourceIds.row_badge).setVisibility(View.GONE);
            row.setSelected(selected);
            AppUtils.setRadioAccessibility(row, null, selected);
            // Tapping the selected row clears the choice and tapping any other row selects it; the
            // full redraw keeps at most one row selected.
            row.setOnClickListener(v -> {
                accountId = selected ? null : item.getId();
                refreshAccountList();
            });
            rows.addView(row);
        }
        // The add-account button's text depends on whether any account exists yet.
        binding.titleText.setText(bankAccounts.isEmpty() ? StringIds.add_first_bank_account : StringIds.add_bank_account);
    }

    private void updatePartialToggle() {
        // The two labels work as a radio pair: exactly one is selected, and accessibility states
        // match.
        binding.leftLabel.setSelected(partialAccepted);
        binding.rightLabel.setSelected(!partialAccepted);
        AppUtils.setRadioAccessibility(binding.leftLabel, null, partialAccepted);
        AppUtils.setRadioAccessibility(binding.rightLabel, null, !partialAccepted);
    }

    private void showConfirmation(MyDeposits.Fund fund) {
        if (fund == null) return;
        LinearLayout summary = binding.row9;
        summary.removeAllViews();
        addSummaryRow(summary, StringIds.withdrawal_label_fund, fund.getZenmetecName(), false);
        addSummaryRow(summary, StringIds.withdrawal_label_capital,
                NumberFormatUtils.formatAmountWithCurrency(this, fund.getCapital()), false);
        // The requested amount is the only emphasized row; the other rows get the regular typeface
        // in addSummaryRow.
        addSummaryRow(summary, StringIds.withdrawal_label_requested_amount,
                NumberFormatUtils.formatAmountWithCurrency(this, parseAmount()), true);
        addSummaryRow(summary, StringIds.withdrawal_label_partial,
                getString(partialAccepted ? StringIds.withdrawal_partial_yes : StringIds.withdrawal_partial_no),
                false);
        // No account chosen, or one no longer loaded, shows a "no account" text instead of
        // failing.
        BankAccount account = accountId == null ? null : findBankAccount(accountId);
        addSummaryRow(summary, StringIds.withdrawal_label_account,
                account == null ? getString(StringIds.withdrawal_no_account) : accountDescription(account),
                false);
        // A debt notice appears on confirmation only when the fund carries debt.
        binding.valueSix.setVisibility(fund.getDebt() > 0 ? View.VISIBLE : View.GONE);
        binding.valueSix.setText(getString(StringIds.withdrawal_debt_confirm_notice,
                NumberFormatUtils.formatAmountWithCurrency(this, fund.getDebt())));
    }

    private void updateActionButtons(int step, MyDeposits.Fund fund) {
        // The Next row is hidden on step 1, where a fund is chosen by tapping its row.
        binding.row4.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
        boolean done = step == 4;
        binding.valueTen.setVisibility(done ? View.VISIBLE : View.GONE);
        if (done && fund != null) binding.valueTen.setText(getString(StringIds.withdrawal_confirm_message,
                NumberFormatUtils.formatAmountWithCurrency(this, parseAmount()),
                fund.getZenmetecName()));
        // Disabled while submitting so the request cannot be sent twice; the label switches to the
        // submitting text.
        binding.actionButton.setEnabled(!submitting);
        binding.actionButton.setText(!done ? StringIds.next
                : submitting ? StringIds.submitting
                : StringIds.withdrawal_submit);
    }

    private void onNextClicked() {
        int step = currentStep();
        // Amount bounds match isAmountValid. For example, with capital 50,000: 500 is too low,
        // 60,000 too high, and 20,000 moves on to step 3.
        if (step == 2) {
            MyDeposits.Fund fund = selectedFund();
            long amount = parseAmount();
            if (amount < 1000) AppUtils.showErrorToast(this, getString(StringIds.withdrawal_amount_too_low));
            else if (fund == null || amount > fund.getCapital())
                AppUtils.showErrorToast(this, getString(StringIds.withdrawal_amount_too_high));
            else pushStep(3);
        } else if (step == 3) {
            // Step 3 has no required input; the account and the partial flag are optional.
            pushStep(4);
        } else if (step == 4) {
            submitRequest();
        }
    }

    private void submitRequest() {
        MyDeposits.Fund fund = selectedFund();
        // Guards against double taps and against a fund that vanished after a refresh.
        if (submitting || fund == null) return;
        long amount = parseAmount();
        String note = binding.secondField.getText().toString().trim();
        boolean hasNote = !note.isEmpty();
        boolean partial = partialAccepted;
        Integer card = accountId;
        Analytics.capture("withdrawal_request_submit_tapped",
                Analytics.newProperties()
                        .put("fund_id", fundId)
                        .put("amount", amount)
                        .put("partial_accepted", partial)
                        .put("has_note", hasNote)
                        .put("has_card", card != null));
        // The flag is set and the button redrawn before the call, so the button is disabled while
        // the request is in flight.
        submitting = true;
        updateActionButtons(4, fund);
        // Local copies let the callbacks report the values that were sent, even if fields change
        // before the reply.
        int fundId = this.fundId;
        boolean wasPartial = partial;
        long wasAmount = amount;
        ZenmetecApi.submitWithdrawalRequest(fundId, wasAmount, note, wasPartial, card, new ApiClient.BaseCallback() {
            @Override public void onSuccess(Object result) {
                WithdrawalRequest request = (WithdrawalRequest) result;
                Analytics.capture("withdrawal_request_submitted",
                        Analytics.newProperties()
                                .put("fund_id", fundId)
                                .put("amount", wasAmount)
                                .put("partial_accepted", wasPartial)
                                .put("has_note", hasNote));
                AppUtils.showSuccessToast(getContext(), getString(StringIds.withdrawal_submitted));
                // Opens the new request's detail screen when the server returns one; the wizard
                // finishes either way.
                if (request != null) IntentNavigator.openWithdrawalRequestDetail(getContext(), fundId, request.getId(),
                        "app");
                finish();
            }

            @Override public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                // Clearing the flag lets back navigation, refreshes and a retry work again.
                submitting = false;
                String fallback = getString(StringIds.withdrawal_submit_failed);
                String message = ErrorMessageParser.getErrorMessageWithKeys(getContext(), throwable, statusCode,
                        StringIds.withdrawal_submit_failed, "params");
                // True when the parser fell back to the generic text; the error kind is then
                // derived without a message.
                boolean defaultMessage = fallback.equals(message);
                Analytics.capture("withdrawal_request_failed",
                        Analytics.newProperties()
                                .put("fund_id", fundId)
                                .put("step", 4)
                                .put("status", statusCode > 0 ? statusCode : null)
                                .put("error_kind", WithdrawalRequest.errorKind(
                                        defaultMessage ? null : message,
                                        statusCode > 0)));
                AppUtils.showErrorToast(getContext(), message);
                // Re-enables the button and restores its label for the current step.
                if (!isFinishing())
                    updateActionButtons(currentStep(), selectedFund());
            }
        });
    }

    // Reports a blocked fund only once per fund
    private void reportBlocked(int step, String reason) {
        // Set.add returns false for a fund already reported, which ends the call.
        if (!blockedFundIds.add(fundId)) return;
        Analytics.capture("withdrawal_request_blocked",
                Analytics.newProperties()
                        .put("fund_id", fundId)
                        .put("step", step)
                        .put("reason", reason));
    }
    private void pushStep(int value) {
        direction = "forward";
        history.add(value);
        showCurrentStep();
    }

    private void goBack() {
        // Back does nothing while a request is in flight.
        if (submitting) return;
        // At the base step back leaves the wizard; otherwise it pops one step.
        if (history.size() <= 1) finish();
        else {
            history.remove(history.size() - 1);
            direction = "back";
            showCurrentStep();
        }
    }

    private void showOpenRequests() {
        // Falls back to an empty list when deposits have not loaded yet.
        List<MyDeposits.Fund> requests = deposits == null
                ? new ArrayList<>() : deposits.withOpenRequests();
        Analytics.capture("withdrawal_request_opened",
                Analytics.newProperties()
                        .put("source", "wizard")
                        .put("blocked", true)
                        .put("open_requests_count", requests.size()));
        IntentNavigator.openWithdrawalRequestsForFunds(this, requests);
    }

    // Pops steps above the given one, then makes it the current step
    private void trimHistory(int value) {
        // Always keeps at least one entry. For example, [1, 2, 3, 4] trimmed to 2 pops 4 and 3,
        // leaving [1, 2].
        while (history.size() > 1 && currentStep() > value)
            history.remove(history.size() - 1);
        // If the remaining top is still not the target (it is lower), it is overwritten, so the
        // target always becomes the current step.
        if (currentStep() != value) history.set(history.size() - 1, value);
    }

    private void fillAmountFraction(double fraction) {
        MyDeposits.Fund fund = selectedFund();
        if (fund == null) return;
        // Rounded down to whole units; for example, capital 10,001 at 0.25 gives 2500.25, and 2500
        // is filled in.
        long amount = (long) Math.floor(fund.getCapital() * fraction);
        binding.firstField.setText(NumberFormatUtils.formatWithCommas(amount));
        // Puts the cursor at the end so further typing appends to the filled amount.
        binding.firstField.setSelection(binding.firstField.getText().length());
    }

    private void updateAmountInfo() {
        long amount = parseAmount();
        // Runs on every keystroke: the amount in words appears only for positive amounts, and a
        // warning appears when the amount exceeds the selected fund's capital.
        binding.valueThree.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        if (amount > 0) binding.valueThree.setText(getString(StringIds.amount_in_words_format,
                PersianNumberWords.toWords(amount)));
        MyDeposits.Fund fund = selectedFund();
        binding.valueTwo.setVisibility(fund != null && amount > fund.getCapital()
                ? View.VISIBLE : View.GONE);
    }

    private int currentStep() {
        return history.get(history.size() - 1);
    }

    private MyDeposits.Fund selectedFund() {
        return deposits == null ? null : deposits.fund(fundId);
    }

    private long parseAmount() {
        Long value = NumberFormatUtils.parseAmount(binding.firstField.getText().toString());
        // Empty or unparseable text counts as 0, which fails the 1000 minimum on step 2.
        return value == null ? 0 : value;
    }

    private boolean isAmountValid(MyDeposits.Fund fund) {
        long amount = parseAmount();
        return fund != null && amount >= 1000 && amount <= fund.getCapital();
    }

    private BankAccount findBankAccount(int id) {
        for (BankAccount item : bankAccounts)
            if (item.getId() == id) return item;
        return null;
    }

    private String bankDisplayName(BankAccount item) {
        // A null or blank bank name falls back to a generic label.
        String value = item.getBankName() == null ? "" : item.getBankName().trim();
        return value.isEmpty() ? getString(StringIds.bank_name_fallback) : value;
    }

    private String cardLabel(BankAccount item) {
        String value = accountNumber(item);
        return value.isEmpty() ? getString(StringIds.no_card_number) : value;
    }

    private String accountDescription(BankAccount item) {
        String number = accountNumber(item);
        // Leaves out the number part when there is no number, and appends the owner only when the
        // owner name is not empty.
        String bank = number.isEmpty() ? bankDisplayName(item)
                : getString(StringIds.bank_account_format, bankDisplayName(item), number);
        String owner = item.getOwnerName();
        return owner.isEmpty() ? bank : getString(StringIds.bank_account_owner_format, bank, owner);
    }

    private static String accountNumber(BankAccount item) {
        // A card number, trimmed, takes priority; only when it is null is the account's IBAN or
        // Sheba value used.
        return item.getCardNumber() != null
                ? item.getCardNumber().trim()
                : item.ibanOrSheba();
    }

    private void refreshSummary(int step) {
        LinearLayout summary = binding.row7;
        summary.removeAllViews();
        // Each row is a completed step. At step 4 it lists fund, amount and partial choice, and
        // each row jumps back to step 1, 2 or 3.
        summary.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
        MyDeposits.Fund fund = selectedFund();
        if (step >= 2 && fund != null)
            addJumpRow(StringIds.withdrawal_label_fund, fund.getZenmetecName(), 1);
        if (step >= 3) addJumpRow(StringIds.withdrawal_label_amount,
                NumberFormatUtils.formatAmountWithCurrency(this, parseAmount()), 2);
        if (step >= 4) addJumpRow(StringIds.withdrawal_label_partial,
                getString(partialAccepted ? StringIds.withdrawal_partial_yes_short : StringIds.withdrawal_partial_no), 3);
    }

    private void addJumpRow(int label, final String value, final int step) {
        View row = getLayoutInflater().inflate(LayoutIds.item_wizard_step_summary, binding.row7, false);
        ((TextView) row.findViewById(ResourceIds.step_summary_label)).setText(label);
        ((TextView) row.findViewById(ResourceIds.step_summary_value)).setText(value);
        // Screen readers hear label, value and an edit hint in one announcement.
        row.setContentDescription(getString(label) + " " + value + "، "
                + getString(StringIds.tap_to_edit));
        row.setOnClickListener(v -> jumpToStep(step));
        binding.row7.addView(row);
    }

    private void jumpToStep(int step) {
        trimHistory(step);
        // The jump is drawn with its own "jump" label rather than as a back move.
        direction = "jump";
        showCurrentStep();
    }

    private void addSummaryRow(LinearLayout parent, int label, String value,
                               boolean emphasized) {
        View row = getLayoutInflater().inflate(LayoutIds.item_withdrawal_summary_row, parent, false);
        ((TextView) row.findViewById(ResourceIds.summary_label)).setText(label);
        TextView text = row.findViewById(ResourceIds.summary_value);
        text.setText(value);
        // Non-emphasized values use the regular typeface; emphasized ones keep the layout's
        // default style.
        if (!emphasized) text.setTypeface(TextStyler.getInstance().getRegularTypeface());
        parent.addView(row);
    }
}
