package ir.brireto.cashbox.activities.zenmetec;

import app.res.R;

import app.activity.BaseActivity;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.JalaliDateUtils;
import app.util.ErrorMessageParser;

import app.network.JsonHelper;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.DataManager;
import app.network2.ModelManager;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.LoanSchedule;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminStats;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.TopNoticeHelper;

import app.databinding.WizardBinding2;

/**
 * Three-step wizard for fund owners and managers to grant a loan: borrower, terms, then
 * confirmation. The grant being built lives in a single {@link LoanGrant}; each step has its own
 * panel ({@link LoanCandidatesPanel}, {@link LoanGrantForm} and {@link LoanGrantController}) and
 * the visited steps are kept as a back stack.
 */
public class LoanGrantActivity extends BaseActivity {

    private static final List ALLOWED_SOURCES = Arrays.asList("fund_page", "admin_dashboard", "member_record", "cartable", "requests_list", "bale_nudge");

    private WizardBinding2 binding;
    Zenmetec zenmetec;
    LoanGrant loanGrant;

    private String grantSource;
    private String preselectSource;
    private LoanCandidatesPanel borrowerStep;
    private LoanGrantForm scheduleStep;
    private LoanGrantController confirmStep;
    private AdminStats adminStats;
    private boolean loadingAdminStats;
    private int guarantorPoolshipId;
    private LoanGrant.Guarantor guarantor;
    private boolean awaitingBorrower;
    private boolean submitting;
    private final ArrayList<Integer> stepHistory = new ArrayList<>();
    private final Map<String, CachedValue> memberScoreCache = new HashMap<>();
    private final Map<String, CachedValue> scheduleCache = new HashMap<>();

    /** Logs a failed submit step, shows the error and lets the user try again. */
    private void showFailure(String step, boolean recordOnly, Throwable error, int statusCode) {
        // No analytics, notice or unlock once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A status of 0 or below is logged as null.
        Analytics.capture("loan_grant_failed", baseEvent()
                .put("flow", "wizard")
                .put("step", step)
                .put("record_only", recordOnly)
                .put("status", statusCode > 0 ? Integer.valueOf(statusCode) : null));
        TopNoticeHelper.showNotice(this, ErrorMessageParser.resolveErrorMessage(this, error, statusCode,
                R.string.loan_grant_failed_message, R.string.no_connection));
        unlockSubmit();
    }

    /**
     * Resolves the borrower for a poolship id passed in the intent from the member scores. Outside
     * the member record the member must also have a loan demand; otherwise the picker is shown.
     */
    private void loadBorrowerByPoolship(final int poolshipId) {
        final boolean needsDemand = !"member_record".equals(grantSource);
        loadMemberScores(false, false, new Callback() {
            @Override
            public void onSuccess(Object data) {
                MemberScore.ListResponse response = (MemberScore.ListResponse) data;
                // Cleared before showCurrentStep, so a failed lookup falls back to the picker
                // instead of waiting.
                awaitingBorrower = false;
                MemberScore score = null;
                // If several scores share the poolship id, the last one wins.
                for (MemberScore candidate : response.getResults()) {
                    if (candidate.getPoolshipId() == poolshipId) {
                        score = candidate;
                    }
                }
                if (score == null) {
                    TopNoticeHelper.showNotice(getActivityContext(), getString(needsDemand
                            ? R.string.loan_grant_demand_not_found
                            : R.string.loan_grant_member_not_found));
                    showCurrentStep();
                    return;
                }
                // Outside the member record, a member without a demand cannot be granted a loan
                // from here, so the picker is shown instead.
                if (needsDemand && score.getDemand() == null) {
                    TopNoticeHelper.showAccentNotice(getActivityContext(), getString(R.string.loan_grant_member_has_no_demand));
                    showCurrentStep();
                    return;
                }
                chooseBorrower(LoanGrant.Borrower.of(score), null);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                awaitingBorrower = false;
                TopNoticeHelper.showNotice(getActivityContext(), getString(needsDemand
                        ? R.string.loan_grant_demand_not_found
                        : R.string.loan_grant_member_not_found));
                showCurrentStep();
            }
        });
    }

    /** Posts the grant with the final schedule and completes the wizard on success. */
    private void finalizeGrant(List<LoanSchedule.Row> schedule, final boolean recordOnly, BankAccount bankAccount, String grantDate) {
        ZenmetecApi.grantLoan(zenmetec.getId(),
                loanGrant.loanBody(zenmetec.getId(), schedule, recordOnly, bankAccount, grantDate),
                new ApiClient.BaseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (!isFinishing()) {
                            completeGrant(recordOnly);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        // Unlocks the submit buttons through showFailure.
                        showFailure("finalize", recordOnly, error, statusCode);
                    }
                });
    }

    /**
     * Logs the completed grant, clears the stored grant, records the operation and returns to the
     * fund page with a confirmation.
     */
    private void completeGrant(boolean recordOnly) {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        LoanDemandLink demand = loanGrant.demand();
        MemberScore score = borrower == null ? null : borrower.score;
        Analytics.capture("loan_granted", baseEvent()
                .put("flow", "wizard")
                .put("record_only", recordOnly)
                .put("poolship_id", borrower == null ? null : borrower.poolshipId)
                .put("amount", loanGrant.amount())
                .put("installments", loanGrant.installments())
                .put("from_demand", demand != null)
                .put("demand_id", demand == null ? null : demand.getId())
                .put("score", score == null ? null : score.getScore())
                .put("rank", score == null ? null : score.getRank())
                .put("guarantors", loanGrant.getGuarantors().size())
                .put("schedule_pattern", loanGrant.getPattern().key)
                .put("schedule_edited", loanGrant.edited())
                .put("nudge_id", loanGrant.getNudgeId()));
        // The message depends on whether the grant came from a demand.
        String message = getString(demand != null
                ? R.string.financinge_loan_grant_success_record
                : R.string.financinge_loan_grant_success_devh);
        // The analytics event and the message are built from loanGrant before the stored grant for
        // this fund is cleared.
        LoanGrant.clear(zenmetec.getId());
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        IntentNavigator.openZenmetecDetailWithNotice(this, zenmetec.getId(), message);
        // Finishing after opening the fund page leaves no way back into a completed wizard.
        finish();
    }

    /**
     * Fetches the guarantor info for the given poolship and refreshes the schedule step when it
     * arrives. Skipped when it is already loaded for that poolship; responses for another poolship
     * are ignored.
     */
    private void loadGuarantor(final int poolshipId) {
        if (guarantorPoolshipId == poolshipId) {
            return;
        }
        // Set the id and clear the old guarantor before the request. A late response for an
        // earlier borrower then fails the id check in handleResponse, and pendingGuarantor never
        // shows a guarantor from a previous borrower.
        guarantorPoolshipId = poolshipId;
        guarantor = null;
        ZenmetecApi.getGuarantorMembership(zenmetec.getId(), poolshipId,
                new ApiClient.BaseCallback<LoanGrant.Guarantor>() {
                    @Override
                    public void onSuccess(LoanGrant.Guarantor result) {
                        if (isFinishing() || guarantorPoolshipId != poolshipId) {
                            return;
                        }
                        guarantor = result;
                        scheduleStep.refreshGuarantors();
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        // Allow another attempt for the same borrower.
                        if (guarantorPoolshipId == poolshipId) {
                            guarantorPoolshipId = 0;
                        }
                    }
                });
    }

    /** The label of a schedule pattern, or 0 for patterns without one. */
    static int patternTitleRes(LoanSchedule.Pattern pattern) {
        // installmentsText treats 0 as "no label" and uses the count-only format.
        switch (pattern) {
            case ROUND: return R.string.financinge_pattern_round;
            case ASCENDING: return R.string.financinge_pattern_ascending;
            case DESCENDING: return R.string.financinge_pattern_descending;
            default: return 0;
        }
    }

    /** One tappable line of the summary card, which rewinds the wizard to {@code step} when pressed. */
    private void addSummaryRow(LinearLayout summary, int labelRes, String value, int step) {
        View row = getLayoutInflater().inflate(R.layout.item_loan_grant_summary, summary, false);
        ((TextView) row.findViewById(R.id.label)).setText(labelRes);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        // Spoken as the label, the value and an edit hint.
        row.setContentDescription(getString(labelRes) + " " + value + "\u060c " + getString(R.string.financinge_summary_invite_edit));
        row.setOnClickListener(v -> rewindToStep(step));
        summary.addView(row);
    }

    /**
     * Shows only the panel for the current step, falling back to an earlier step when the current
     * one lacks what it needs.
     */
    private void showCurrentStep() {
        int step = currentStep();
        // The terms and confirmation steps need a borrower; without one go back to the picker.
        if (step >= 2 && loanGrant.getBorrower() == null && !awaitingBorrower) {
            // Overwrite the head instead of pushing, so Back does not return to a step that cannot
            // be shown. While awaitingBorrower is set, steps 2 and 3 stay as they are, because a
            // borrower is still being looked up.
            stepHistory.set(stepHistory.size() - 1, 1);
            step = 1;
        }
        // The confirmation step needs valid terms; otherwise go back to the terms step.
        if (step == 3 && !loanGrant.termsValid()) {
            stepHistory.set(stepHistory.size() - 1, 2);
            step = 2;
        }
        // The title follows the step; only the picker has a subtitle.
        binding.header.updateProgress(step, step == 1 ? R.string.financinge_loan_grant_step_1 : (step == 2 ? R.string.financinge_loan_grant_step_2 : R.string.financinge_loan_grant_step_3), step == 1 ? R.string.financinge_loan_grant_people_subtitle : 0);
        // The include names do not follow step order: firstInclude is the picker, thirdInclude the
        // terms panel and secondInclude the confirmation, matching the panels built in onCreate.
        binding.firstInclude.getRoot().setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        binding.thirdInclude.getRoot().setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        binding.secondInclude.getRoot().setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        // The keyboard is hidden on every switch so it does not stay open over a panel that is no
        // longer shown.
        KeyboardUtils.hideKeyboard(binding.getRoot());
        // Refresh the panel that is now visible.
        if (step == 1) {
            // The picker is told whether a borrower lookup is still running.
            borrowerStep.reset(awaitingBorrower);
        } else if (step == 2) {
            scheduleStep.bindForm();
        } else {
            confirmStep.refresh();
        }
        // Logged on every display, including rewinds, Back and restores.
        Analytics.capture("loan_grant_step_viewed", baseEvent().put("step", step).put("wizard_version", 2));
    }

    /**
     * Starts the flow from the intent: a member score or a loan demand preselects the borrower, a
     * poolship id is resolved from the member scores, and otherwise the picker is shown.
     */
    private void handleIntentExtras() {
        String memberScoreJson = getIntent().getStringExtra("member_score");
        String loanDemandJson = getIntent().getStringExtra("loan_demand");
        int grantBorrower = getIntent().getIntExtra("grant_borrower", 0);
        // The picker is the first entry; a preselected borrower replaces it with the terms step.
        stepHistory.add(1);
        // A member score takes precedence over a loan demand, and both take precedence over a
        // poolship id.
        if (!TextUtils.isEmpty(memberScoreJson)) {
            MemberScore score = JsonHelper.getGson().fromJson(memberScoreJson, MemberScore.class);
            chooseBorrower(LoanGrant.Borrower.of(score), null);
        } else if (!TextUtils.isEmpty(loanDemandJson)) {
            LoanDemand demand = JsonHelper.getGson().fromJson(loanDemandJson, LoanDemand.class);
            chooseBorrower(LoanGrant.Borrower.of(demand), null);
        } else if (grantBorrower > 0) {
            // Keep the picker waiting while the member scores load and resolve the borrower.
            awaitingBorrower = true;
            // The picker is shown in its waiting state first, then the lookup starts.
            showCurrentStep();
            loadBorrowerByPoolship(grantBorrower);
        } else {
            showCurrentStep();
        }
    }

    /**
     * Steps back through the flow, or leaves the wizard with the step history
     * exhausted. Ignored while a submit is in flight.
     */
    private void goBack() {
        if (submitting) {
            return;
        }
        // With one entry left, Back closes the wizard.
        if (stepHistory.size() <= 1) {
            finish();
            return;
        }
        stepHistory.remove(stepHistory.size() - 1);
        showCurrentStep();
    }

    /**
     * Checks a custom schedule with the server before the grant is posted.
     */
    private void validateSchedule(List<LoanSchedule.Row> schedule, final boolean recordOnly, BankAccount bankAccount, final String grantDate) {
        ZenmetecApi.validateDraftInstallments(loanGrant.validateBody(schedule), new ApiClient.BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                if (isFinishing()) {
                    return;
                }
                if (DraftInstallment.isValid(json)) {
                    finalizeGrant(schedule, recordOnly, bankAccount, grantDate);
                } else {
                    Analytics.capture("loan_grant_failed", baseEvent()
                            .put("flow", "wizard")
                            .put("step", "validate_schedule")
                            .put("record_only", recordOnly)
                            .put("schedule_pattern", loanGrant.getPattern().key)
                            .put("schedule_edited", loanGrant.edited())
                            .put("amount_errors", countErrors(json, "amount_errors"))
                            .put("due_date_errors", countErrors(json, "due_date_errors")));
                    TopNoticeHelper.showNotice(getActivityContext(), getString(DraftInstallment.refusalOf(json)));
                    // A refused schedule releases the lock so the user can edit and resubmit.
                    unlockSubmit();
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                showFailure("validate_schedule", recordOnly, error, statusCode);
            }
        });
    }

    private static int countErrors(JsonObject response, String key) {
        // 0 when the response is null, the key is absent or l() is false; otherwise the size of
        // g().
        JsonElement errors = response == null ? null : response.get(key);
        return errors != null && errors.isJsonArray() ? errors.getAsJsonArray().size() : 0;
    }

    /** The step we are currently on: the head of the history stack. */
    private int currentStep() {
        return stepHistory.get(stepHistory.size() - 1);
    }

    /**
     * Releases the wizard for another attempt after a submit stopped short.
     */
    private void unlockSubmit() {
        submitting = false;
        // The confirmation panel re-enables its controls.
        confirmStep.onPanelStateChanged(false);
    }

    static String nullIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Builds the card showing what has been chosen so far: always the borrower and its demand, and
     * with {@code withDetails} also the amount, the installments and the guarantors.
     *
     * @param summary the card to fill
     * @param withDetails whether amount / installments / guarantors rows should be shown
     */
    void renderSummary(LinearLayout summary, boolean withDetails) {
        summary.removeAllViews();
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Borrower rows rewind to the picker (step 1), the rest to the terms (step 2).
        addSummaryRow(summary, R.string.loan_borrower, borrower == null ? "\u2014" : borrower.name, 1);
        if (borrower != null && borrower.demand != null) {
            addSummaryRow(summary, R.string.loan_demand, demandDateText(borrower.demand), 1);
        }
        if (!withDetails) {
            return;
        }
        // Amount and installment rows appear only once they are above zero. The guarantor row
        // always appears, with a fallback text when there are none.
        if (loanGrant.amount() > 0) {
            addSummaryRow(summary, R.string.amount, formatAmount(loanGrant.amount()), 2);
        }
        if (loanGrant.installments() > 0) {
            addSummaryRow(summary, R.string.financingti_swipe_installments, installmentsText(R.string.loan_dur_installment, R.string.loan_dur_installments), 2);
        }
        String names = guarantorNames();
        addSummaryRow(summary, R.string.financing_guarantorbug_id, names.isEmpty() ? getString(R.string.eshterak_kala_in_modalbank_haykomat_qrd_2) : names, 2);
    }

    /**
     * Moves the wizard forward: the step is pushed and its panel is shown.
     */
    void pushStep(int nextStep) {
        stepHistory.add(nextStep);
        showCurrentStep();
    }

    /** The chosen guarantors as one comma-separated line for the summary card. */
    String guarantorNames() {
        List<String> names = new ArrayList<>();
        for (LoanGrant.Guarantor guarantor : loanGrant.getGuarantors()) {
            names.add(guarantor.name);
        }
        // Joined with the Arabic comma, like the spoken summary rows.
        return TextUtils.join("\u060c ", names);
    }

    /** The installment count, with the schedule's pattern (or "edited") when there is one. */
    String installmentsText(int singularRes, int pluralRes) {
        int patternRes = loanGrant.edited() ? R.string.loan_pattern_edited : patternTitleRes(loanGrant.getPattern());
        // Without a label only the count is passed. With a label, the second format receives the
        // count and the label, and an edited schedule always has one.
        if (patternRes == 0) {
            return getString(singularRes, loanGrant.installments());
        }
        return getString(pluralRes, loanGrant.installments(), getString(patternRes));
    }

    /** Whether a grant request is in flight and its buttons should stay locked. */
    boolean isSubmitting() {
        return submitting;
    }

    /**
     * The schedule the server calculated for the current terms, or null when none has been
     * fetched yet.
     */
    List<LoanSchedule.Row> cachedSchedule() {
        // Unlike loadSchedule, this applies no freshness limit. Any cached entry for the current
        // terms key is returned.
        CachedValue cached = scheduleCache.get(loanGrant.termsKey());
        return cached == null ? null : (List<LoanSchedule.Row>) cached.value;
    }

    /** The demand's request date for the summary row, or an unknown-date label when it has none. */
    String demandDateText(LoanDemandLink demand) {
        String requested = demand.longRequestedDate();
        return TextUtils.isEmpty(requested)
                ? getString(R.string.unknown_date)
                : getString(R.string.loan_request_on_date, requested);
    }

    // The info loaded for the current borrower, unless it names the borrower itself.
    LoanGrant.Guarantor pendingGuarantor() {
        LoanGrant.Borrower borrower = loanGrant.getBorrower();
        // Returns null unless guarantor info has arrived for the current borrower's poolship, and
        // also when it points back at the borrower.
        if (borrower == null
                || guarantorPoolshipId != borrower.poolshipId
                || guarantor == null
                || guarantor.poolshipId == borrower.poolshipId) {
            return null;
        }
        return guarantor;
    }

    Analytics.EventProperties baseEvent() {
        return Analytics.newProperties().put("fund_id", String.valueOf(zenmetec.getId()));
    }

    /**
     * Hands the fund's admin stats to {@code callback}, loading them once when they are not on hand.
     * Does nothing while a load is already running.
     */
    void fetchAdminStats(final Callback callback) {
        if (adminStats != null) {
            callback.onSuccess(adminStats);
            return;
        }
        // A caller that arrives while a load is running is dropped, not queued. Only the callback
        // that started the load is called.
        if (loadingAdminStats) {
            return;
        }
        loadingAdminStats = true;
        ZenmetecApi.getAdminStats(zenmetec.getId(), new ApiClient.BaseCallback<AdminStats>() {
            @Override
            public void onSuccess(AdminStats stats) {
                loadingAdminStats = false;
                if (isFinishing() || stats == null) {
                    return;
                }
                adminStats = stats;
                callback.onSuccess(stats);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                // Allow another attempt.
                loadingAdminStats = false;
            }
        });
    }

    /**
     * Submits the grant: fetches a fresh draft schedule for today, checks a custom schedule with the
     * server, then posts the grant.
     */
    void submitGrant(final boolean recordOnly, final BankAccount bankAccount) {
        if (submitting) {
            return;
        }
        // Set before any request and cleared only by unlockSubmit or by leaving the activity. A
        // second tap or Back while a submit is running is ignored.
        submitting = true;
        confirmStep.onPanelStateChanged(true);
        Analytics.capture("loan_grant_submit_initiated", baseEvent()
                .put("nudge_id", loanGrant.getNudgeId())
                .put("record_only", recordOnly)
                .put("amount", loanGrant.amount())
                .put("installments", loanGrant.installments())
                .put("guarantors", loanGrant.getGuarantors().size())
                .put("has_card", bankAccount != null)
                .put("schedule_pattern", loanGrant.getPattern().key));
        // The draft and the final grant use the same grantDate, so the posted schedule matches the
        // date it was calculated for.
        final String grantDate = LoanGrant.today();
        ZenmetecApi.createDraftInstallment(zenmetec.getId(), loanGrant.draftBody(grantDate), new ApiClient.BaseCallback<DraftInstallment>() {
            @Override
            public void onSuccess(DraftInstallment draft) {
                if (isFinishing()) {
                    return;
                }
                List<LoanSchedule.Row> schedule = LoanGrant.rowsOf(draft);
                // The fresh draft replaces whatever loadSchedule cached for these terms, so
                // cachedSchedule shows what was actually submitted.
                scheduleCache.put(loanGrant.termsKey(), new CachedValue(schedule));
                List<LoanSchedule.Row> terms = loanGrant.schedule(schedule);
                // Only a custom schedule is checked by the server first; otherwise the grant is
                // posted directly.
                if (loanGrant.custom()) {
                    validateSchedule(terms, recordOnly, bankAccount, grantDate);
                } else {
                    finalizeGrant(terms, recordOnly, bankAccount, grantDate);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                showFailure("draft_installments", recordOnly, error, statusCode);
            }
        });
    }

    /** Loads the draft schedule for the current terms, reusing a cached one for up to five minutes. */
    void loadSchedule(final Callback callback) {
        // The key is taken before the request, so the result is stored under the terms it was
        // fetched for, even if the terms change while it is in flight.
        final String key = loanGrant.termsKey();
        CachedValue cached = scheduleCache.get(key);
        // A cached schedule is reused for five minutes (300000 ms).
        if (cached != null && cached.isFresh(300000L)) {
            callback.onSuccess(cached.value);
            return;
        }
        ZenmetecApi.createDraftInstallment(zenmetec.getId(), loanGrant.draftBody(LoanGrant.today()),
                new ApiClient.BaseCallback<DraftInstallment>() {
                    @Override
                    public void onSuccess(DraftInstallment draft) {
                        if (isFinishing()) {
                            return;
                        }
                        List<LoanSchedule.Row> schedule = LoanGrant.rowsOf(draft);
                        scheduleCache.put(key, new CachedValue(schedule));
                        callback.onSuccess(schedule);
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        if (!isFinishing()) {
                            callback.onFailure(error, statusCode);
                        }
                    }
                });
    }

    /** The amount formatted for display. */
    String formatAmount(long amount) {
        return getString(R.string.loan_money_value, NumberFormatUtils.formatAmountArabic(amount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_grant);
        // A missing extra gives id -1. When no fund is found for it, the activity finishes.
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        // Only owners and managers may grant loans.
        if (zenmetec == null || zenmetec.getMembership() == null || !zenmetec.getMembership().isRoleOwnerOrManager()) {
            finish();
            return;
        }
        applyLightStatusBar(this);
        loanGrant = LoanGrant.of(zenmetec.getId());
        grantSource = getIntent().getStringExtra("grant_source");
        // Any source outside the list, including a missing extra, becomes "unknown". Only
        // "member_record" lifts the demand requirement when resolving a borrower by poolship.
        if (!ALLOWED_SOURCES.contains(grantSource)) {
            grantSource = "unknown";
        }
        // An unknown source that still carries a grant_borrower extra is reported as "link".
        preselectSource = "unknown".equals(grantSource) && getIntent().hasExtra("grant_borrower") ? "link" : grantSource;
        borrowerStep = new LoanCandidatesPanel(this, binding.firstInclude);
        scheduleStep = new LoanGrantForm(this, binding.thirdInclude);
        confirmStep = new LoanGrantController(this, binding.secondInclude);
        binding.header.setup(R.string.loan_grant_title, 3, v -> goBack());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
        ArrayList<Integer> restoredHistory = savedInstanceState == null ? null : savedInstanceState.getIntegerArrayList("grant_history");
        // When the history comes back after recreation, the started event and the intent extras
        // are skipped so they are not replayed. If the restored grant has no borrower,
        // showCurrentStep falls back to the picker.
        if (restoredHistory != null && !restoredHistory.isEmpty()) {
            // Restore the step history saved before the activity was recreated.
            stepHistory.addAll(restoredHistory);
            showCurrentStep();
            return;
        }
        String nudgeId = getIntent().getStringExtra("grant_nudge");
        if (!TextUtils.isEmpty(nudgeId)) {
            loanGrant.setNudgeId(nudgeId);
        }
        Analytics.capture("loan_grant_started", baseEvent()
                .put("flow", "wizard")
                .put("wizard_version", 2)
                .put("entry_source", grantSource)
                .put("nudge_id", loanGrant.getNudgeId()));
        handleIntentExtras();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, where a non-empty list skips the intent handling.
        outState.putIntegerArrayList("grant_history", stepHistory);
    }

    /** Loads the fund's member scores, reusing a cached list for up to a minute. */
    void loadMemberScores(final boolean firstOption, final boolean secondOption, final Callback callback) {
        // The key covers both options and JalaliDateUtils.cacheVersion for this fund. A different
        // cacheVersion therefore misses the cache even within the minute.
        final String key = firstOption + "|" + secondOption + "|" + JalaliDateUtils.getCachedDate(zenmetec.getId());
        CachedValue cached = memberScoreCache.get(key);
        // A cached list is reused for one minute (60000 ms).
        if (cached != null && cached.isFresh(60000L)) {
            callback.onSuccess(cached.value);
            return;
        }
        ZenmetecApi.getMemberScores(zenmetec.getId(), firstOption, secondOption,
                new ApiClient.BaseCallback<MemberScore.ListResponse>() {
                    @Override
                    public void onSuccess(MemberScore.ListResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null body is reported as a failure with no error and status 0, and
                        // nothing is cached.
                        if (response == null) {
                            callback.onFailure(null, 0);
                            return;
                        }
                        memberScoreCache.put(key, new CachedValue(response));
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        if (!isFinishing()) {
                            callback.onFailure(error, statusCode);
                        }
                    }
                });
    }

    /**
     * Sets the borrower and moves on to the terms step. {@code listScope} is the picker list the
     * borrower was chosen from, or null when the borrower came preselected.
     */
    void chooseBorrower(LoanGrant.Borrower borrower, String listScope) {
        loanGrant.choose(borrower);
        // The step-completed event is sent after the borrower is stored on the grant.
        LoanDemandLink demand = borrower.demand;
        boolean fromPicker = listScope != null;
        Analytics.EventProperties event = baseEvent()
                .put("step", 1)
                .put("flow", "wizard")
                .put("wizard_version", 2)
                .put("from_demand", demand != null)
                .put("preselected", !fromPicker)
                .put("preselect_source", fromPicker ? "picker" : preselectSource)
                .put("nudge_id", loanGrant.getNudgeId());
        if (fromPicker) {
            event.put("list_scope", listScope)
                    .put("demand_priority", demand == null ? null : nullIfEmpty(demand.getPriority()))
                    .put("demand_has_note", demand != null && !TextUtils.isEmpty(demand.getDescription()));
        }
        Analytics.capture("loan_grant_step_completed", event);
        // Guarantor info is fetched once per poolship. Choosing the same borrower again does not
        // reload it, unless the last fetch failed.
        loadGuarantor(borrower.poolshipId);
        // A pick from the list adds the terms step; a preselected borrower replaces the picker entry.
        if (fromPicker) {
            stepHistory.add(2);
        } else {
            // A preselected borrower turns [1] into [2]. Back from the terms step then leaves the
            // wizard rather than showing the picker. A pick from the list gives [1, 2] instead.
            stepHistory.set(stepHistory.size() - 1, 2);
        }
        showCurrentStep();
    }

    /** Drops later steps from the history so that {@code step} is the current one. */
    void rewindToStep(int step) {
        // Pop until the head is at or below step, always keeping one entry. With [1, 2, 3] and
        // step 2 this leaves [1, 2]. With [2] (a preselected borrower) and step 1 nothing is
        // popped, and the next check turns it into [1].
        while (stepHistory.size() > 1 && currentStep() > step) {
            stepHistory.remove(stepHistory.size() - 1);
        }
        if (currentStep() != step) {
            stepHistory.set(stepHistory.size() - 1, step);
        }
        showCurrentStep();
    }

    /** Result of an asynchronous load. */
    interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Throwable error, int statusCode);
    }

    private static final class CachedValue {
        final Object value;
        /**
         * elapsedRealtime counts time since boot, so wall-clock changes do not affect freshness.
         */
        final long createdAt = SystemClock.elapsedRealtime();

        CachedValue(Object value) {
            this.value = value;
        }

        boolean isFresh(long ttlMs) {
            // An entry exactly ttlMs old counts as stale.
            return SystemClock.elapsedRealtime() - createdAt < ttlMs;
        }
    }
}
