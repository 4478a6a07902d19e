/*
 * Runs a loan-request wizard for one fund, with steps 1 (pick the receiver, managers only), 2
 * (amount), 3 (repayments and priority) and 4 (review, guarantors, payout account, submit). A back
 * stack of step numbers in history drives everything: refreshStep reads its top, trims it when an
 * earlier step's data is no longer valid, and redraws the header, the panels, the summary rows and
 * the bottom button. The user's choices live in one LoanRequest object, which the text watchers,
 * the member list, the guarantor dialog and the account rows all write into. Member pages,
 * receiver accounts and the filing call are asynchronous, and the first two guard against stale
 * replies with generation counters. A submit that fails with no HTTP status is checked against the
 * newest loan demands before it is reported as failed.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.adapters.SingleViewAdapter;
import analytics.Analytics;
import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.activity.BaseActivity;
import app.databinding.FormScreenBinding;
import app.databinding.TypingIndicatorBinding;
import app.zenmetec.dialogs.LoanGuarantorDialog;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.BankLookup;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianNumberWords;
import app.util.PersianTextHelper;

import com.google.gson.JsonElement;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanRequest;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZenmetecAddLoanDemandActivity extends BaseActivity {

    /**
     * Indexed by step number and used only for analytics; index 0 is unused because steps start at
     * 1.
     */
    private static final String[] stepNames = {
            "", "who", "amount", "terms", "review"};

    /**
     * Parallel to priorityLabelIds and to the children that setupTermsInput adds to rowFive, so
     * index i means the same priority in all three.
     */
    private static final LoanDemand.Priority[] priorities = {
            LoanDemand.Priority.URGENT, LoanDemand.Priority.HIGH,
            LoanDemand.Priority.MID, LoanDemand.Priority.LOW};
    private static final int[] priorityLabelIds = {
            StringIds.priorityUrgentLabel, StringIds.priorityHighLabel,
            StringIds.priorityMidLabel, StringIds.priorityLowLabel};

    private FormScreenBinding binding;
    private TypingIndicatorBinding typingBinding;

    /**
     * Filled in onCreate before any other setup; the activity finishes at once if the fund or its
     * membership cannot be found.
     */
    private Zenmetec zenmetec;
    private ZenmetecShip membership;
    /**
     * Decides the step count: owners and managers get 4 steps starting at 1, other members get 3
     * steps starting at 2 with themselves as receiver.
     */
    private boolean isManager;
    /**
     * Holds every user choice for this wizard, and the views are redrawn from it rather than the
     * other way round.
     */
    private LoanRequest loanRequest;

    // nav
    private final ArrayList<Integer> history = new ArrayList<>();
    /**
     * The step that was last drawn, compared with the history top to tell whether refreshStep is
     * showing a new step.
     */
    private int currentStep;
    /**
     * Set on each step change and read by onNextClicked to drop taps that arrive too soon
     * afterwards.
     */
    private long lastStepChangeTime;

    // poolships
    private final List<ZenmetecShip> poolships = new ArrayList<>();
    /**
     * Ids already in poolships, so a member that shows up on two pages is listed once.
     */
    private final Set<Integer> addedShipIds = new HashSet<>();
    private final ShipListAdapter shipAdapter = new ShipListAdapter();
    /**
     * Cursor returned by the last page; null before the first page and after the last one.
     */
    private String nextPageCursor;
    private String searchQuery;
    private boolean hasMorePages = true;
    private boolean loadingShips;
    private boolean shipLoadFailed;
    /**
     * Lets the first member load wait until step 1 is actually shown, and stops it from running
     * twice.
     */
    private boolean initialLoadDone;
    /**
     * Bumped on each reset; a page reply carrying an older value is ignored, so a slow reply for
     * an old search cannot mix into the new list.
     */
    private int requestGeneration;

    // accounts
    private final List<BankAccount> bankAccounts = new ArrayList<>();
    private boolean loadingAccounts;
    private boolean accountsFailed;
    /**
     * Poolship whose accounts are loaded and shown; null while loading or after a failure, and
     * submit stays disabled while it is null.
     */
    private Integer loadedReceiverPoolshipId;
    /**
     * Incremented per account load so that only the reply to the newest load is applied.
     */
    private int receiverRequestCounter;
    /**
     * Ids of the accounts shown when the picker was opened; non-null means the next successful
     * load should auto-select a newly added usable account.
     */
    private Set<Integer> previousAccountIds;

    // guarantors
    private Boolean hasOtherMembers;

    /**
     * True from the moment a submit is sent until it fails; while set, back, step jumps, account
     * taps and the guarantor dialog do nothing.
     */
    private boolean filing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must exist before anything below, since every helper reads views
        // through it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.layoutLoanRequest);
        applyDarkStatusBar(this);

        int zenmetecId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        // Without the fund and the caller's membership there is nothing to request against, so the
        // screen closes before any view setup.
        if (zenmetec == null || zenmetec.getMembership() == null) {
            finish();
            return;
        }
        membership = zenmetec.getMembership();
        isManager = membership.isRoleOwnerOrManager();
        loanRequest = LoanRequest.of(zenmetec.getId());
        // A regular member can only ask for themselves, so the receiver is fixed here and the
        // who-step is skipped.
        if (!isManager) {
            loanRequest.choose(createReceiver());
            loadGuarantorsInfo();
        }

        // The total shown in the header is 4 or 3, matching displayStepNumber, which shifts
        // regular members' steps down by one.
        binding.wizardHeader.setup(StringIds.wizardTitle, isManager ? 4 : 3, v -> goBack());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });

        // After recreation the saved back stack is restored; otherwise the wizard starts at step 1
        // for managers and step 2 for others.
        ArrayList<Integer> saved = savedInstanceState == null
                ? null : savedInstanceState.getIntegerArrayList("history");
        if (saved != null && !saved.isEmpty()) {
            history.addAll(saved);
        } else {
            history.add(isManager ? 1 : 2);
        }

        if (savedInstanceState == null) {
            Analytics.capture("loan_request_started",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("resumed", history.size() > 1));
        }

        // These setups must run before refreshStep: it uses typingBinding, created in
        // setupWhoStep, and the priority rows, added in setupTermsInput.
        setupWhoStep();
        setupAmountInput();
        setupTermsInput();
        setupNoteAndLinks();

        binding.submitButton.setOnClickListener(v -> onNextClicked());

        refreshStep();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10007 a success reloads accounts, but only on the review step; any
        // other result drops the snapshot so no account is auto-selected later.
        if (requestCode == 10007) {
            if (resultCode == RESULT_OK) {
                if (currentStepIndex() == 4) {
                    loadReceiverAccounts();
                }
            } else {
                previousAccountIds = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the back stack is saved here; the other fields start over when the activity is
        // recreated.
        outState.putIntegerArrayList("history", history);
    }

    // ── steps ──────────────────────────────────────────────────────────────────

    private void refreshStep() {
        if (isManager && currentStepIndex() > 1 && loanRequest.getReceiver() == null) {
            truncateHistoryTo(1);
        } else if (currentStepIndex() > 2 && !loanRequest.amountOk()) {
            truncateHistoryTo(2);
        } else if (currentStepIndex() > 3 && !loanRequest.termsOk()) {
            truncateHistoryTo(3);
        }
        int step = currentStepIndex();
        boolean stepChanged = step != currentStep;
        currentStep = step;
        // Uptime is used for the tap guard so that wall-clock changes cannot affect it.
        if (stepChanged) lastStepChangeTime = SystemClock.uptimeMillis();

        int titleRes;
        int hintRes = 0;
        if (step == 1) {
            titleRes = StringIds.stepTitleWho;
            hintRes = StringIds.stepHintWho;
        } else if (step == 2) {
            titleRes = StringIds.stepTitleAmount;
        } else if (step == 3) {
            titleRes = StringIds.stepTitleTerms;
        } else {
            titleRes = StringIds.stepTitleReview;
            hintRes = StringIds.stepHintReview;
        }
        binding.wizardHeader.updateProgress(displayStepNumber(step), titleRes, hintRes);

        // Each step has its own container and exactly one is visible; note that scrollTwo belongs
        // to step 4 and scrollThree to step 3.
        binding.recyclerView.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        binding.scrollOne.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        binding.scrollThree.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        binding.scrollTwo.setVisibility(step == 4 ? View.VISIBLE : View.GONE);

        // The keyboard is hidden only on a real step change, so redraws on the same step don't
        // close it while typing.
        if (stepChanged) KeyboardUtils.hideKeyboard(binding.getRoot());
        renderSummaryRows(step);

        if (step == 1) showWhoStep();
        else if (step == 2) showAmountStep();
        else if (step == 3) showTermsStep();
        else showReviewStep();

        updateButtons();

        // Logged once per step change, not on every redraw of the same step.
        if (stepChanged) {
            Analytics.capture("loan_request_step_viewed",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("step", displayStepNumber(step))
                            .put("step_name", stepNames[step])
                            .put("total_steps", isManager ? 4 : 3)
                            .put("is_manager", isManager));
        }
    }

    /**
     * Marks the "myself" row when the caller is the receiver and rebinds the list so the tick
     * moves; the first visit also starts the member load.
     */
    private void showWhoStep() {
        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        typingBinding.bubble.setSelected(receiver != null && receiver.self);
        shipAdapter.notifyDataSetChanged();
        if (!initialLoadDone) {
            initialLoadDone = true;
            resetAndReloadPoolships();
        }
    }

    /**
     * Writes the stored amount back into the field only when the text differs, so the watcher does
     * not fire needlessly and the cursor stays put while typing.
     */
    private void showAmountStep() {
        Long amount = loanRequest.getAmount();
        String text = amount == null ? "" : NumberFormatUtils.formatWithCommas(amount);
        if (!text.equals(binding.firstInput.getText().toString())) {
            binding.firstInput.setText(text);
        }
        updateAmountError();
    }

    /**
     * Same rule as the amount field: the repayments text is replaced only when it differs from the
     * stored value.
     */
    private void showTermsStep() {
        Long repayments = loanRequest.getRepayments();
        String text = repayments == null ? "" : String.valueOf(repayments);
        if (!text.equals(binding.thirdInput.getText().toString())) {
            binding.thirdInput.setText(text);
        }
        updateRepaymentsViews();
        updatePriorityViews();
    }

    /**
     * Fills the review panel from loanRequest; a missing amount or repayment count is shown as 0.
     */
    private void showReviewStep() {
        long amount = loanRequest.getAmount() == null ? 0 : loanRequest.getAmount();
        long repayments = loanRequest.getRepayments() == null ? 0 : loanRequest.getRepayments();
        binding.labelNine.setText(NumberFormatUtils.formatAmountWithCurrency(this, amount));
        binding.labelTen.setText(getString(StringIds.summaryRepaymentsFormat,
                (int) repayments, NumberFormatUtils.formatAmountArabic(loanRequest.eachInstalment())));
        binding.labelEleven.setText(getString(StringIds.summaryPriorityFormat,
                getString(loanRequest.getPriority().label()),
                getString(loanRequest.getPriority().need())));

        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        binding.labelSeven.setVisibility(loanRequest.onBehalf() ? View.VISIBLE : View.GONE);
        if (loanRequest.onBehalf() && receiver != null) {
            // The receiver's name falls back to their phone in local form, and if both are empty a
            // generic on-behalf text is shown.
            String name = receiver.name.isEmpty()
                    ? PersianTextHelper.toLocalPhone(receiver.phone) : receiver.name;
            if (name.isEmpty()) {
                binding.labelSeven.setText(StringIds.onBehalfEmpty);
            } else {
                String full = getString(StringIds.onBehalfFormat, name);
                SpannableStringBuilder sb = new SpannableStringBuilder(full);
                // The name is bolded only if it appears in the formatted string; indexOf returns
                // -1 when the translation changes it, and then no span is set.
                int start = full.indexOf(name);
                if (start >= 0) {
                    sb.setSpan(new StyleSpan(Typeface.BOLD),
                            start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.labelSeven.setText(sb);
            }
        }

        if (!loanRequest.getNote().equals(binding.secondInput.getText().toString())) {
            binding.secondInput.setText(loanRequest.getNote());
        }

        renderGuarantors();
        // Reloads accounts when the receiver changed since the last load (or none was loaded,
        // since equals(null) is false) or when a picker snapshot is waiting; otherwise it just
        // redraws the current list.
        if (receiver != null && (!Integer.valueOf(receiver.poolshipId)
                .equals(loadedReceiverPoolshipId) || previousAccountIds != null)) {
            loadReceiverAccounts();
        } else {
            renderAccounts();
        }
    }

    /**
     * Wraps the per-instalment amount in its format string and bolds only the amount part, which
     * is found by indexOf as in showReviewStep.
     */
    private CharSequence buildInstalmentText(long eachInstalment) {
        String amount = NumberFormatUtils.formatAmountArabic(eachInstalment);
        String full = getString(StringIds.instalmentFormat, amount);
        SpannableString sb = new SpannableString(full);
        int start = full.indexOf(amount);
        if (start >= 0) {
            sb.setSpan(new StyleSpan(Typeface.BOLD),
                    start, start + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    // ── validation & helpers ───────────────────────────────────────────────────

    private void updateAmountError() {
        Long amount = loanRequest.getAmount();
        // The amount in words is shown whenever an amount was parsed, even if amountError flags
        // it.
        binding.labelThree.setVisibility(amount == null ? View.GONE : View.VISIBLE);
        if (amount != null) {
            binding.labelThree.setText(getString(StringIds.amountInWordsFormat,
                    PersianNumberWords.toWords(amount)));
        }
        // A zero resource id from amountError means no error, and then the error label is hidden.
        int errorRes = loanRequest.amountError();
        binding.labelTwo.setVisibility(errorRes == 0 ? View.GONE : View.VISIBLE);
        if (errorRes != 0) binding.labelTwo.setText(errorRes);
    }

    private void updateRepaymentsViews() {
        int errorRes = loanRequest.repaymentsError();
        long instalment = loanRequest.eachInstalment();
        // The instalment line appears only when the repayment count has no error and the computed
        // instalment is positive.
        binding.labelFive.setVisibility(errorRes == 0 && instalment > 0 ? View.VISIBLE : View.GONE);
        if (errorRes == 0 && instalment > 0) {
            binding.labelFive.setText(buildInstalmentText(instalment));
        }
        binding.labelEight.setVisibility(errorRes == 0 ? View.GONE : View.VISIBLE);
        if (errorRes != 0) binding.labelEight.setText(errorRes);
    }

    /**
     * Relies on rowFive holding exactly the option rows from setupTermsInput, in priorities order,
     * so child i matches priorities[i].
     */
    private void updatePriorityViews() {
        for (int i = 0; i < priorities.length; i++) {
            View row = binding.rowFive.getChildAt(i);
            boolean selected = loanRequest.getPriority() == priorities[i];
            row.findViewById(ResourceIds.priorityIndicator).setActivated(selected);
            AppUtils.setRadioAccessibility(row,
                    getString(priorityLabelIds[i]), selected);
        }
    }

    /**
     * Draws the bottom bar for the current step: the instalment hint on steps 2 and 3 when valid,
     * the Next label away from step 1, and the enabled state. Steps 1 and 4 share the last branch,
     * which needs a chosen account, a finished account load and no submit in flight.
     */
    private void updateButtons() {
        int step = currentStepIndex();
        long instalment = loanRequest.eachInstalment();
        boolean showInstalment = instalment > 0 && (
                (step == 2 && loanRequest.amountError() == 0)
                        || (step == 3 && loanRequest.repaymentsError() == 0));
        boolean showNextLabel = step != 1;
        binding.rowThree.setVisibility(showInstalment || showNextLabel ? View.VISIBLE : View.GONE);
        binding.frameLayout.setVisibility(showNextLabel ? View.VISIBLE : View.GONE);
        binding.labelFour.setVisibility(showInstalment ? View.VISIBLE : View.GONE);
        if (showInstalment) binding.labelFour.setText(buildInstalmentText(instalment));

        boolean enabled;
        if (step == 2) enabled = loanRequest.amountOk();
        else if (step == 3) enabled = loanRequest.termsOk();
        else enabled = loanRequest.getAccountId() != null
                && loadedReceiverPoolshipId != null && !filing;
        binding.submitButton.setEnabled(enabled);
        // While filing the button stays fully opaque and has no text, so the progress dots shown
        // below it replace the label.
        binding.submitButton.setAlpha(enabled || filing ? 1f : 0.5f);
        binding.submitButton.setText(filing ? "" :
                getString(step == 4 ? StringIds.submitRequest : StringIds.nextLabel));
        binding.typingDotsTwo.setVisibility(filing ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the guarantor chips from scratch on every call, in the map's insertion order, and
     * switches the caption between add and edit.
     */
    private void renderGuarantors() {
        binding.rowFour.setVisibility(Boolean.FALSE.equals(hasOtherMembers) ? View.GONE : View.VISIBLE);
        LinkedHashMap<Integer, String> guarantors = loanRequest.getGuarantors();
        binding.captionText.setText(guarantors.isEmpty()
                ? StringIds.addGuarantorsLabel : StringIds.editGuarantorsLabel);
        binding.labelSix.setVisibility(guarantors.isEmpty() ? View.VISIBLE : View.GONE);
        binding.chipGroup.setVisibility(guarantors.isEmpty() ? View.GONE : View.VISIBLE);
        binding.chipGroup.removeAllViews();
        for (String name : guarantors.values()) {
            TextView chip = (TextView) getLayoutInflater().inflate(
                    LayoutIds.layoutGuarantorChip, binding.chipGroup, false);
            chip.setText(PersianTextHelper.orDefaultText(this, name));
            binding.chipGroup.addView(chip);
        }
    }

    /**
     * Adds one tappable row per finished earlier step: receiver (managers only) from step 2,
     * amount from step 3, repayments from step 4. Empty or zero values get no row.
     */
    private void renderSummaryRows(int step) {
        LinearLayout summary = binding.rowSix;
        summary.removeAllViews();
        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        if (isManager && step > 1 && receiver != null) {
            // When the caller is the receiver, the current user's name is shown instead of the
            // receiver's stored name.
            String name = receiver.self ? currentUserName() : receiver.name;
            addSummaryRow(StringIds.summaryReceiver,
                    PersianTextHelper.orDefaultPlaceholder(this, name), 1);
        }
        if (step > 2 && loanRequest.getAmount() != null && loanRequest.getAmount() > 0) {
            addSummaryRow(StringIds.summaryAmount,
                    NumberFormatUtils.formatAmountWithCurrency(this, loanRequest.getAmount()), 2);
        }
        if (step > 3 && loanRequest.getRepayments() != null && loanRequest.getRepayments() > 0) {
            addSummaryRow(StringIds.summaryRepayments,
                    getString(StringIds.repaymentsCountFormat, loanRequest.getRepayments().intValue()), 3);
        }
        summary.setVisibility(summary.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Tapping a row jumps back to targetStep through goToStep, which trims the back stack past
     * that step.
     */
    private void addSummaryRow(int labelRes, String value, int targetStep) {
        View row = getLayoutInflater().inflate(LayoutIds.layoutSummaryRow, binding.rowSix, false);
        ((TextView) row.findViewById(ResourceIds.summaryLabel)).setText(labelRes);
        ((TextView) row.findViewById(ResourceIds.summaryValue)).setText(value);
        // The spoken description joins label and value and adds the selected-state text.
        row.setContentDescription(getString(labelRes) + " " + value + "، "
                + getString(StringIds.selectedStateLabel));
        row.setOnClickListener(v -> goToStep(targetStep));
        binding.rowSix.addView(row);
    }

    // ── navigation ─────────────────────────────────────────────────────────────

    private void pushStep(int step) {
        history.add(step);
        refreshStep();
    }

    /**
     * Blocked while filing so that the request shown cannot change under an ongoing submit.
     */
    private void goToStep(int step) {
        if (filing) return;
        truncateHistoryTo(step);
        refreshStep();
    }

    private void goBack() {
        if (filing) return;
        // On the first step, back leaves the wizard instead of emptying the stack.
        if (history.size() <= 1) {
            finish();
        } else {
            history.remove(history.size() - 1);
            refreshStep();
        }
    }

    /**
     * Pops entries above step, never removing the last one, then replaces the top if it still
     * differs. For example [1,2,3,4] with step 2 becomes [1,2], and [4] with step 2 becomes [2].
     */
    private void truncateHistoryTo(int step) {
        while (history.size() > 1 && currentStepIndex() > step) {
            history.remove(history.size() - 1);
        }
        if (currentStepIndex() != step) {
            history.set(history.size() - 1, step);
        }
    }

    private int currentStepIndex() {
        return history.get(history.size() - 1);
    }

    /**
     * Regular members start at step 2, so their steps 2 to 4 are shown as 1 to 3.
     */
    private int displayStepNumber(int step) {
        return isManager ? step : step - 1;
    }

    // ── who step ───────────────────────────────────────────────────────────────

    private void setupWhoStep() {
        // The list is a ConcatAdapter with one fixed header (the caller's own row plus search) at
        // position 0, followed by the members and an optional retry row.
        RecyclerView recycler = binding.recyclerView;
        recycler.setLayoutManager(new LinearLayoutManager(this));

        typingBinding = TypingIndicatorBinding.inflate(getLayoutInflater(), recycler, false);
        // Item animations are turned off, so the notify calls below show at once without
        // animation.
        recycler.setItemAnimator(null);
        ConcatAdapter concat = new ConcatAdapter(
                new SingleViewAdapter(typingBinding.getRoot()), shipAdapter);
        recycler.setAdapter(concat);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                loadMoreIfNeeded();
            }
        });

        typingBinding.messageText.setText(PersianTextHelper.orDefaultPlaceholder(this, currentUserName()));
        // Choosing oneself sets the caller as receiver and moves straight to the amount step.
        typingBinding.bubble.setOnClickListener(v -> {
            loanRequest.choose(createReceiver());
            pushStep(2);
        });

        EditText searchInput = typingBinding.indicator.findViewById(ResourceIds.searchInput);
        View clearButton = typingBinding.indicator.findViewById(ResourceIds.clearSearchButton);
        searchInput.setHint(StringIds.searchHint);
        // Only the IME search action runs a search; a blank query is stored as null, meaning no
        // filter, and the list reloads from the first page.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(searchInput);
                String query = searchInput.getText() == null
                        ? "" : searchInput.getText().toString().trim();
                searchQuery = query.isEmpty() ? null : query;
                resetAndReloadPoolships();
                return true;
            }
            return false;
        });
        // Setting null text triggers afterTextChanged below, which hides the button and reloads
        // the list if a query was active.
        clearButton.setOnClickListener(v -> searchInput.setText(null));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Reloads only when a query was in effect, so clearing an already empty field does
                // nothing.
                if (empty && searchQuery != null) {
                    searchQuery = null;
                    resetAndReloadPoolships();
                }
            }
        });
    }

    /**
     * The flag is cleared before notifyItemRemoved so the item count already excludes the retry
     * row when the adapter asks.
     */
    private void retryLoadingShips() {
        shipLoadFailed = false;
        shipAdapter.notifyItemRemoved(poolships.size());
        loadPoolships();
    }

    /**
     * The generation bump makes any pending page reply stale; all paging state goes back to the
     * start before the first page is asked for.
     */
    private void resetAndReloadPoolships() {
        requestGeneration++;
        poolships.clear();
        addedShipIds.clear();
        nextPageCursor = null;
        hasMorePages = true;
        loadingShips = false;
        shipLoadFailed = false;
        shipAdapter.notifyDataSetChanged();
        loadPoolships();
    }

    /**
     * Positions come from the whole ConcatAdapter, header included. With 10 members the positions
     * run 0 to 10, and a last visible position of 7 or more asks for the next page.
     */
    private void loadMoreIfNeeded() {
        RecyclerView recycler = binding.recyclerView;
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition()
                >= poolships.size() - 3) {
            loadPoolships();
        }
    }

    private void loadPoolships() {
        // Returns while a page is pending, after the last page, and after a failure; only
        // retryLoadingShips or a reset clears the failure.
        if (loadingShips || !hasMorePages || shipLoadFailed) return;
        loadingShips = true;
        // The generation is captured per request so the callbacks can tell whether a reset
        // happened in the meantime.
        int generation = requestGeneration;
        updateEmptyState();

        ZenmetecApi.getPoolshipsPage(zenmetec.getId(), searchQuery, nextPageCursor, new ApiClient.BaseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // Stale or late replies change nothing, and loadingShips is left as it is for the
                // newer request.
                if (generation != requestGeneration || isFinishing()) return;
                loadingShips = false;
                nextPageCursor = (String) data.get("next_page_cursor");
                List<ZenmetecShip> items = (List<ZenmetecShip>) data.get("poolships");

                int oldSize = poolships.size();
                boolean foundInactive = false;
                if (items != null) {
                    // Inactive members are never listed, the caller's own membership is skipped,
                    // and addedShipIds.add returning false drops a repeat.
                    for (ZenmetecShip ship : items) {
                        if (!ship.isActive()) foundInactive = true;
                        else if (ship.getId() != membership.getId()
                                && addedShipIds.add(ship.getId())) {
                            poolships.add(ship);
                        }
                    }
                }
                // Paging stops once inactive members show up in a page.
                hasMorePages = nextPageCursor != null && !foundInactive;
                // Only the newly appended range is announced, so rows already bound are left
                // alone.
                shipAdapter.notifyItemRangeInserted(oldSize, poolships.size() - oldSize);
                updateEmptyState();
                // Posted so it runs after layout; if the list still does not fill the screen, the
                // next page is requested without waiting for a scroll.
                binding.recyclerView.post(ZenmetecAddLoanDemandActivity.this::loadMoreIfNeeded);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                if (generation != requestGeneration || isFinishing()) return;
                loadingShips = false;
                shipLoadFailed = true;
                // The retry row sits right after the last member, at position poolships.size() in
                // this adapter.
                shipAdapter.notifyItemInserted(poolships.size());
                updateEmptyState();
                AppUtils.showErrorToast(getActivityContext(),
                        ErrorMessageParser.getErrorMessage(getActivityContext(), t,
                                statusCode, StringIds.errorLoadPoolships));
            }
        });
    }

    /**
     * Progress dots show only while the list is empty and loading; the empty text shows only when
     * loading finished with no more pages and no failure.
     */
    private void updateEmptyState() {
        boolean empty = poolships.isEmpty();
        typingBinding.typingDots.setVisibility(empty && loadingShips ? View.VISIBLE : View.GONE);
        typingBinding.timeText.setVisibility(
                empty && !loadingShips && !hasMorePages && !shipLoadFailed ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists the members and, after a failed load, one extra row whose button retries the load.
     */
    private class ShipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Any position at or past the end of poolships is the retry row.
            return position < poolships.size() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == 1) {
                view = inflater.inflate(LayoutIds.layoutShipSectionHeader, parent, false);
                ((TextView) view.findViewById(ResourceIds.sectionTitle)).setText(StringIds.addOtherMemberLabel);
                view.findViewById(ResourceIds.addOtherButton).setOnClickListener(v -> retryLoadingShips());
            } else {
                view = inflater.inflate(LayoutIds.layoutShipItem, parent, false);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The retry row has nothing to bind.
            if (position >= poolships.size()) return;
            ZenmetecShip ship = poolships.get(position);
            LoanRequest.Receiver receiver = loanRequest.getReceiver();
            // The tick goes to the row whose poolship matches the chosen receiver, and never when
            // the caller chose themselves.
            boolean selected = receiver != null && !receiver.self
                    && receiver.poolshipId == ship.getId();

            String ownName = ship.getOwnName();
            // Falls back to the local form of the phone number, then to a generic unnamed label.
            String name = ownName.isEmpty() ? PersianTextHelper.toLocalPhone(ship.getPhoneNumber()) : ownName;
            ((TextView) holder.itemView.findViewById(ResourceIds.shipName))
                    .setText(name.isEmpty() ? getString(StringIds.unnamedMember) : name);
            holder.itemView.findViewById(ResourceIds.shipSelectedIcon)
                    .setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.itemView.setSelected(selected);

            holder.itemView.setOnClickListener(v -> {
                // The receiver keeps the raw own name, which may be empty; showReviewStep applies
                // its own phone fallback for display.
                loanRequest.choose(new LoanRequest.Receiver(
                        ship.getId(), ship.getMemberId(), ownName,
                        ship.getPhoneNumber(), false));
                pushStep(2);
            });
        }

        @Override
        public int getItemCount() {
            // One extra item is counted only while a load failure is shown.
            return poolships.size() + (shipLoadFailed ? 1 : 0);
        }
    }

    // ── review: accounts ───────────────────────────────────────────────────────

    private void loadReceiverAccounts() {
        // Loads the payout accounts of the current receiver's poolship; without a receiver there
        // is nothing to load.
        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        if (receiver == null) return;
        int generation = ++receiverRequestCounter;
        int poolshipId = receiver.poolshipId;
        // Clearing the loaded id and list first disables submit and shows the spinner until this
        // load answers.
        loadedReceiverPoolshipId = null;
        loadingAccounts = true;
        accountsFailed = false;
        bankAccounts.clear();
        renderAccounts();
        updateButtons();

        BoxApi.payTransactions(InitPay.receiverAccounts(poolshipId), new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse response) {
                // A reply to an older load (or after finishing) is dropped; loadingAccounts is
                // then left to the newer load.
                if (generation != receiverRequestCounter || isFinishing()) return;
                loadedReceiverPoolshipId = poolshipId;
                // A null response counts as a successful load with no accounts.
                if (response != null) {
                    bankAccounts.addAll(response.allBankAccounts());
                }
                applyAccountSelection();
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                if (generation != receiverRequestCounter || isFinishing()) return;
                loadingAccounts = false;
                accountsFailed = true;
                renderAccounts();
                updateButtons();
            }
        });
    }

    /**
     * Ends the loading state and fixes up the selection. If a snapshot was taken, any usable
     * account missing from it is selected, and when several are new the last one in list order
     * wins. Then a selection that is no longer in the list, or no longer usable, is cleared.
     */
    private void applyAccountSelection() {
        loadingAccounts = false;
        Set<Integer> previousIds = previousAccountIds;
        previousAccountIds = null;
        if (previousIds != null) {
            // Select a usable account that was added while the picker was open.
            for (BankAccount account : bankAccounts) {
                if (!previousIds.contains(account.getId()) && account.isUsable()) {
                    loanRequest.setAccountId(account.getId());
                }
            }
        }
        Integer selectedId = loanRequest.getAccountId();
        BankAccount selected = selectedId == null
                ? null : BankAccount.withId(bankAccounts, selectedId);
        if (selectedId != null && (selected == null || !selected.isUsable())) {
            loanRequest.setAccountId(null);
        }
        renderAccounts();
        updateButtons();
    }

    /**
     * Redraws the accounts area: spinner while loading, retry row after a failure, an empty hint
     * when the load succeeded with no accounts, and the add-account link only when the caller is
     * the receiver.
     */
    private void renderAccounts() {
        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        boolean ready = !loadingAccounts && !accountsFailed
                && loadedReceiverPoolshipId != null;
        boolean self = receiver != null && receiver.self;

        binding.typingDotsOne.setVisibility(loadingAccounts ? View.VISIBLE : View.GONE);
        binding.rowTwo.setVisibility(!loadingAccounts && accountsFailed ? View.VISIBLE : View.GONE);
        binding.labelOne.setVisibility(ready && bankAccounts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.labelOne.setText(self ? StringIds.accountsSelfHint : StringIds.accountsOtherHint);
        binding.subtitleText.setVisibility(ready && self
                ? View.VISIBLE : View.GONE);

        ViewGroup accounts = binding.rowOne;
        accounts.removeAllViews();
        Integer selectedId = loanRequest.getAccountId();
        for (BankAccount account : bankAccounts) {
            View view = getLayoutInflater().inflate(LayoutIds.layoutBankAccount, accounts, false);
            int logoRes = BankLookup.getLogoIdByName(account.getBankSlug());
            ImageView logo = view.findViewById(ResourceIds.bankLogo);
            // A bank with no known logo gets no image instead of a placeholder drawable.
            if (logoRes == DrawableIds.noBankLogo) logo.setImageDrawable(null);
            else logo.setImageResource(logoRes);
            String name = account.holderOrBank(this);
            ((TextView) view.findViewById(ResourceIds.bankName)).setText(name);
            TextView number = view.findViewById(ResourceIds.cardNumber);
            boolean usable = account.isUsable();
            if (usable) {
                // Usable accounts show the trimmed card number, or the value from ibanOrSheba when
                // there is no card; unusable ones show a fixed right-to-left text instead.
                String numberText = account.getCardNumber() != null
                        ? account.getCardNumber().trim() : account.ibanOrSheba();
                number.setText(NumberFormatUtils.insertSeparator(numberText, ' '));
            } else {
                number.setTextDirection(View.TEXT_DIRECTION_RTL);
                number.setText(StringIds.accountUnusable);
            }
            // The boxed id is compared with the int getId, so it is unboxed; the null check before
            // it keeps that from throwing.
            boolean isSelected = selectedId != null && selectedId == account.getId();
            view.setSelected(isSelected);
            view.setEnabled(usable);
            view.setAlpha(usable ? 1f : 0.5f);
            AppUtils.setRadioAccessibility(view, name, isSelected);
            // Only usable accounts get a click listener, so an unusable one can never become the
            // selection from a tap.
            if (usable) {
                view.setOnClickListener(v -> {
                    if (filing) return;
                    loanRequest.setAccountId(account.getId());
                    renderAccounts();
                    updateButtons();
                });
            }
            accounts.addView(view);
        }
    }

    /**
     * Snapshots the ids shown now so applyAccountSelection can find the account the user creates
     * in the opened screen.
     */
    private void openAccountPicker() {
        if (filing) return;
        previousAccountIds = new HashSet<>();
        for (BankAccount account : bankAccounts) previousAccountIds.add(account.getId());
        IntentNavigator.openCreateBankAccountForResult(this, BankAccount.OwnershipType.MEMBER_OWNED);
    }

    // ── amount & note inputs ───────────────────────────────────────────────────

    private void setupAmountInput() {
        EditText input = binding.firstInput;
        // The formatting watcher is added before the parsing watcher, so the parser runs after it
        // on each edit.
        input.addTextChangedListener(new AmountFormatWatcher(input));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes the parsed amount into the request and revalidates right away,
                // which keeps the Next button in step with the field.
                loanRequest.setAmount(NumberFormatUtils.parseAmount(s.toString()));
                updateAmountError();
                updateButtons();
            }
        });
    }

    private void setupNoteAndLinks() {
        binding.secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The note is stored on every edit; showReviewStep writes it back into the field
                // only when the two differ.
                loanRequest.setNote(s.toString());
            }
        });

        binding.captionText.setOnClickListener(v -> openGuarantorsDialog());
        binding.subtitleText.setOnClickListener(v -> openAccountPicker());
        // Tapping titleText runs the account load again, which serves as the retry after a failed
        // load.
        binding.titleText.setOnClickListener(v -> loadReceiverAccounts());

        // The statute row, and the agree check in submitLoanRequest, apply only to funds that have
        // a statute.
        binding.rowSeven.setVisibility(zenmetec.isHasStatute() ? View.VISIBLE : View.GONE);
        binding.iconImage.setOnClickListener(v ->
                IntentNavigator.openZenmetecStatute(this, zenmetec.getId(), true));
        String statute = getString(StringIds.noteLinksText);
        SpannableString link = new SpannableString(statute);
        // Only the first eight characters of the note text (fewer if it is shorter) become the
        // link, drawn in the link colour with no underline.
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openZenmetecStatute(getActivityContext(), zenmetec.getId(), true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getActivityContext(), ColorIds.linkColor));
            }
        }, 0, Math.min(8, link.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.labelTwelve.setText(link);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        binding.labelTwelve.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ── terms ──────────────────────────────────────────────────────────────────

    private void setupTermsInput() {
        binding.thirdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The repayment count goes through the same parser as the amount.
                loanRequest.setRepayments(NumberFormatUtils.parseAmount(s.toString()));
                updateRepaymentsViews();
                updateButtons();
            }
        });

        // Builds one option row per priority in array order, which is the child order
        // updatePriorityViews depends on.
        for (int i = 0; i < priorities.length; i++) {
            LoanDemand.Priority priority = priorities[i];
            View row = getLayoutInflater().inflate(LayoutIds.layoutPriorityOption, binding.rowFive, false);
            ((TextView) row.findViewById(ResourceIds.priorityLabel)).setText(priorityLabelIds[i]);
            row.findViewById(ResourceIds.priorityHint).setVisibility(View.GONE);
            row.setOnClickListener(v -> {
                // Picking a priority redraws only the option rows; priority is not checked by
                // amountOk or termsOk, so the button does not change.
                loanRequest.setPriority(priority);
                updatePriorityViews();
            });
            binding.rowFive.addView(row);
        }
    }

    // ── submit ─────────────────────────────────────────────────────────────────

    private void onNextClicked() {
        // Ignore taps that arrive right after a step change.
        if (SystemClock.uptimeMillis() - lastStepChangeTime
                < ViewConfiguration.getDoubleTapTimeout()) return;
        // Moves forward only when the current step is valid; on step 4 it submits, and on step 1
        // it does nothing because the list rows and own row do the moving.
        int step = currentStepIndex();
        if (step == 2 && loanRequest.amountOk()) pushStep(3);
        else if (step == 3 && loanRequest.termsOk()) pushStep(4);
        else if (step == 4) submitLoanRequest();
    }

    /**
     * Checks in order: a submit already running, a request already filed (which just finishes
     * again), a missing account, and an unticked statute box. Only then is the request sent.
     */
    private void submitLoanRequest() {
        if (filing) return;
        LoanRequest.Filing filingState = loanRequest.getFiling();
        if (filingState == LoanRequest.Filing.SENDING) return;
        if (filingState == LoanRequest.Filing.FILED) {
            finishWithSuccess();
            return;
        }
        if (loanRequest.getAccountId() == null) {
            AppUtils.showErrorToast(this, getString(StringIds.errorSelectAccount));
            return;
        }
        if (zenmetec.isHasStatute() && !binding.agreeCheckBox.isChecked()) {
            AppUtils.showErrorToast(this, getString(StringIds.errorStatuteAgree));
            return;
        }

        // These values are captured before sending so the success analytics report what was sent,
        // whatever changes afterwards.
        Long amount = loanRequest.getAmount();
        Long repayments = loanRequest.getRepayments();
        int guarantorCount = loanRequest.getGuarantors().size();
        String priorityValue = loanRequest.getPriority().getValue();
        Analytics.capture("loan_request_submitted", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("on_behalf_of_member", loanRequest.onBehalf())
                .put("demand_priority", priorityValue)
                .put("has_note", !loanRequest.getNote().trim().isEmpty())
                .put("proposed_guarantor_count", guarantorCount));

        // Both flags are set before the call so repeated taps and navigation are blocked until the
        // result arrives.
        filing = true;
        loanRequest.setFiling(LoanRequest.Filing.SENDING);
        updateButtons();
        // Seconds since the epoch, later given to isAmong to match a demand created by this
        // submit.
        long requestTime = System.currentTimeMillis() / 1000;

        ZenmetecApi.submitLoanRequest(
                zenmetec.getId(), loanRequest, new ApiClient.BaseCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        onLoanFiled(amount, repayments, priorityValue, guarantorCount);
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        super.onFailure(t, statusCode);
                        // A status of zero or less means no HTTP reply, so the request may have
                        // arrived anyway; any real status is treated as a failure.
                        if (statusCode <= 0) {
                            checkAndRetryFiling(requestTime, amount, repayments,
                                    priorityValue, guarantorCount, t, statusCode);
                        } else {
                            onFilingFailed(t, statusCode);
                        }
                    }
                });
    }

    // Without an HTTP status the request may still have reached the server,
    // so look for it among the newest loan demands.
    private void checkAndRetryFiling(long requestTime, Long amount, Long repayments,
                                     String priorityValue, int guarantorCount,
                                     Throwable originalError, int originalStatus) {
        // Fetches the first page of demands sorted newest first; if this request is among them it
        // counts as filed, and otherwise, or if this lookup fails too, the original error is
        // reported.
        ZenmetecApi.getLoansFilter(zenmetec.getId(), 1, null, null, "newest", new ApiClient.BaseCallback<LoanDemand.Page>() {
            @Override
            public void onSuccess(LoanDemand.Page data) {
                if (data != null && loanRequest.isAmong(data.getResults(), requestTime)) {
                    onLoanFiled(amount, repayments, priorityValue, guarantorCount);
                } else {
                    onFilingFailed(originalError, originalStatus);
                }
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                onFilingFailed(originalError, originalStatus);
            }
        });
    }

    /**
     * Marks the request filed, logs it, clears the stored request for this fund, records a fund
     * operation in preferences, then closes with a result.
     */
    private void onLoanFiled(Long amount, Long repayments, String priorityValue, int guarantorCount) {
        loanRequest.setFiling(LoanRequest.Filing.FILED);
        Analytics.capture("loan_requested", Analytics.newProperties()
                .put("amount", amount)
                .put("num_repayments", repayments)
                .put("demand_priority", priorityValue)
                .put("zenmetec_id", zenmetec.getId())
                .put("proposed_guarantor_count", guarantorCount));
        LoanRequest.clear(zenmetec.getId());
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        finishWithSuccess();
    }

    /**
     * The filing state is reset before the isFinishing check, so the request is submittable again
     * even if the screen is closing.
     */
    private void onFilingFailed(Throwable t, int statusCode) {
        loanRequest.setFiling(LoanRequest.Filing.NOT_YET);
        filing = false;
        if (isFinishing()) return;
        updateButtons();
        Analytics.capture("loan_request_failed", Analytics.newProperties()
                .put("status", statusCode > 0 ? statusCode : null));
        AppUtils.showErrorToast(getActivityContext(), ErrorMessageParser.getErrorMessageWithKeys(
                getActivityContext(), t, statusCode, StringIds.errorLoanRequest,
                "proposed_guarantors", "detail"));
    }

    /**
     * Returns RESULT_OK to the caller, so it can tell that a loan was filed.
     */
    private void finishWithSuccess() {
        AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.loanFiledSuccess));
        setResult(RESULT_OK);
        finish();
    }

    // ── guarantors dialog ──────────────────────────────────────────────────────

    private void openGuarantorsDialog() {
        // The dialog needs the receiver's poolship, so it does nothing before a receiver is chosen
        // or while filing.
        LoanRequest.Receiver receiver = loanRequest.getReceiver();
        if (receiver == null || filing) return;
        LoanGuarantorDialog dialog = new LoanGuarantorDialog(this, zenmetec.getId(),
                0, "loan_request", receiver.poolshipId,
                StringIds.guarantorDialogTitle, null, loanRequest.getGuarantors(),
                new LoanGuarantorDialog.GuarantorListener() {
                    @Override
                    public void onConfirmed(LinkedHashMap<Integer, String> selected) {
                        loanRequest.setGuarantors(selected);
                        renderGuarantors();
                    }

                    // Declining empties the guarantor list rather than keeping the previous one.
                    @Override
                    public void onDeclined() {
                        loanRequest.setGuarantors(new LinkedHashMap<>());
                        renderGuarantors();
                    }
                });
        dialog.show();
    }

    /**
     * Run only for regular members; looks at the first member page to see whether any active
     * member other than the caller exists. If none does, any chosen guarantors are cleared, and
     * the guarantor row is redrawn only if the review step is showing.
     */
    private void loadGuarantorsInfo() {
        ZenmetecApi.getPoolshipsPage(zenmetec.getId(), null, null, new ApiClient.BaseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (isFinishing()) return;
                List<ZenmetecShip> items = (List<ZenmetecShip>) data.get("poolships");
                boolean hasOthers = false;
                if (items != null) {
                    for (ZenmetecShip ship : items) {
                        hasOthers |= ship.isActive() && ship.getId() != membership.getId();
                    }
                }
                hasOtherMembers = hasOthers;
                if (!hasOthers) loanRequest.setGuarantors(new LinkedHashMap<>());
                if (currentStepIndex() == 4) renderGuarantors();
            }
        });
    }

    // ── misc ───────────────────────────────────────────────────────────────────

    private String currentUserName() {
        return ModelManager.getInstance().getUser().getFullName();
    }

    /**
     * The caller as receiver: their own membership and user id, their full name, and the self flag
     * set.
     */
    private LoanRequest.Receiver createReceiver() {
        return new LoanRequest.Receiver(membership.getId(),
                ModelManager.getInstance().getUser().getId(), currentUserName(), true);
    }
}
