/*
 * Shows one loan of a fund: its installments with a payment basket, a summary bar, the borrower,
 * guarantors, a loan demand card and a grace-period picker. onCreate reads the intent extras,
 * looks up the fund through ModelManager and, when no loan was passed, builds a minimal Loan from
 * the id; it then calls setupViews and loadData in that order. loadData increments requestId and
 * starts the installments load, the loan load when a borrower poolship id is known, and, for
 * managers, the guarantor and nudge loads. Each callback drops its result once requestId has moved
 * on. The basket is read by the chips, the adapter, the summary and the pay action, and
 * refreshViews redraws all of them after each change.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.R;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import app.adapters.SingleViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.zenmetec.InstallmentAdapter2;

import com.google.gson.Gson;

import app.network.JsonHelper;

import analytics.Analytics;


import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.ModelManager;

import app.cashbox.dialogs.BoxActionDialog;

import app.databinding.ChipListBinding;

import app.dialog.LoadingDialog;
import app.dialog.PeriodDialog;

import app.zenmetec.dialogs.LoanGuarantorDialog;

import app.zenmetec.ui2.GuarantorNudgeSheet;

import app.ui.TopNoticeHelper;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.InstallmentBasket;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.LoanDemandDetail;
import ir.brireto.cashbox.models.zenmetec.LoanGuarantor;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one loan of a zenmetec: installments with a payment basket, guarantors, loan demand
 * card and grace period. Loads run in parallel, and requestId decides which callbacks still count.
 */
public class ZenmetecLoanDetailActivity extends BaseActivity {

    /**
     * Set in onCreate and again in onResume, and cleared in onDestroy only while it still points
     * to this screen.
     */
    public static ZenmetecLoanDetailActivity instance;
    private static final String GRACE_MODE_MONTHLY = "mnt";
    private static final String GRACE_MODE_WEEKLY = "wkl";

    private ChipListBinding binding;

    Zenmetec zenmetec;
    int loanId;
    private Loan loan;
    /**
     * True when the intent carried a loan that already had a borrower poolship id; the first
     * loadData consumes it and uses that loan without fetching it.
     */
    private boolean fetchedFromPoolship;
    /**
     * loanLoaded becomes true once a loan fetch finishes, whether it succeeds or fails; hasLoan is
     * false after a failure or a null result. The loan details and the guarantor panel depend on
     * both flags.
     */
    private boolean loanLoaded;
    private boolean hasLoan;
    /**
     * Borrower poolship id from the ELOANPSID extra, 0 when absent; loadLoan uses it in place of
     * the loan's own poolship id whenever it is positive.
     */
    private int extraPoolshipId;
    private String extraBorrowerName;

    private InstallmentAdapter2 installmentAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Shared with the adapter and the basket. It is cleared and refilled in place on each valid
     * installments response.
     */
    private final List<Installment> installments = new ArrayList<>();
    /**
     * Once true it stays true, so later reloads keep the summary visible while they run.
     */
    private boolean installmentsLoaded;

    /** The installments chosen for payment; rebuilt whenever the installments are reloaded. */
    private InstallmentBasket basket = new InstallmentBasket(null, InstallmentBasket.todayIso());
    /**
     * Suggestion from the last guarantors response, passed unchanged to the guarantor dialog; null
     * when the response was null.
     */
    private LoanGuarantor.Suggested suggestedGuarantor;
    /** Guarantor poolship id to name, in display order. */
    private final LinkedHashMap guarantors = new LinkedHashMap<>();
    /**
     * True while a guarantor save is in flight. It blocks showGuarantorEditor and disables the
     * edit button.
     */
    private boolean guarantorSaving;
    /**
     * guarantorsLoaded is reset by loadData and after a save, and set only by a successful
     * guarantors response. guarantorLoadFailed drives the retry button.
     */
    private boolean guarantorsLoaded;
    private boolean guarantorLoadFailed;
    /**
     * Makes the notes analytics event fire at most once per screen instance, even across reloads.
     */
    private boolean notesShown;
    /** Grace period mode, "mnt" or "wkl". */
    private String periodMode = GRACE_MODE_MONTHLY;

    /** Bumped on every load; callbacks of an older load are ignored. */
    private int requestId;

    private final InstallmentAdapter2.InstallmentListener listener =
            new InstallmentAdapter2.InstallmentListener() {
                @Override
                public void onBasketChanged() {
                    // The adapter changed the basket, so the summary, chips and selection bar must
                    // be redrawn from it.
                    refreshViews();
                }

                @Override
                public void onInstallmentSelected(Installment installment) {
                    Analytics.capture("installment_note_expanded", Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("loan_id", loanId)
                            .put("installment_index", installment.getIndex())
                            .put("note_length", installment.getTag().length()));
                }

                @Override
                public void onInstallmentInfoClick(Installment installment) {
                    // The installment goes to the edit screen as a Gson JSON string together with
                    // the fund and loan ids.
                    IntentNavigator.openEditInstallment(getActivityContext(),
                            zenmetec.getId(), loanId, new Gson().toJson(installment));
                }
            };

    /**
     * Each chip hands its tap to basket.tap and then redraws everything, so the chip's selected
     * state, the rows and the totals stay consistent with the basket.
     */
    private void bindChipView(TextView view, InstallmentBasket.Chip chip) {
        view.setOnClickListener(v -> {
            basket.tap(chip);
            refreshViews();
        });
    }

    /** Shows the loan demand card, hidden when the loan has no demand. */
    private void showLoanDemand(LoanDemandDetail.OfLoan demand) {
        binding.loanDemandCard.setVisibility(demand == null ? View.GONE : View.VISIBLE);
        if (demand == null) return;

        // With a positive comment count the label includes the count; at zero a separate
        // empty-thread label is used.
        binding.loanDemandCommentsText.setText(demand.getCommentsCount() > 0
                ? getString(R.string.loan_demand_thread_label, demand.getCommentsCount())
                : getString(R.string.loan_demand_thread_label_empty));

        // The creation date is expected in slash form; when it cannot be parsed, the date line is
        // hidden rather than shown empty.
        PersianDateUtils.SimpleDate created = PersianDateUtils.parseSlashDate(demand.getCreated());
        binding.loanDemandCreatedText.setVisibility(created == null ? View.GONE : View.VISIBLE);
        if (created != null) {
            binding.loanDemandCreatedText.setText(
                    getString(R.string.loan_demand_created, PersianDateUtils.formatFullDate(created)));
        }

        // Tapping the card logs the event and opens the demand detail for this fund and demand id.
        binding.loanDemandCard.setOnClickListener(v -> {
            Analytics.capture("loan_demand_cartable_opened",
                    Analytics.newProperties()
                            .put("fund_id", zenmetec.getId())
                            .put("demand_id", demand.getId())
                            .put("source", "loan_detail")
                            .put("comments_count", demand.getCommentsCount()));
            IntentNavigator.openLoanDemandDetail(getActivityContext(), zenmetec.getId(),
                    demand.getId(), 0);
        });
    }

    /**
     * The adapter rebinds its rows first, then the header card is recomputed; both read the same
     * basket.
     */
    private void refreshViews() {
        installmentAdapter.refreshAll();
        updateSummary();
    }

    /**
     * Used by the clear button and by onRestart.
     */
    private void clearSelection() {
        basket.clear();
        refreshViews();
    }

    private void payChosenInstallments() {
        // No-op when nothing is chosen or the borrower poolship id is still unknown; updateSummary
        // disables the pay button under the same poolship condition.
        if (basket.count() == 0 || loan.getPoolshipId() <= 0) return;
        Analytics.track("ujkoo");
        Analytics.capture("loan_installments_selected_for_payment", eventParams()
                .put("count", basket.count())
                .put("unpaid_count", basket.unpaidCount())
                .put("overdue_count", basket.overdueCount())
                .put("is_full_settlement", basket.isFullSettlement())
                .put("total", basket.sum()));
        // The chosen installments and the loan go to the payment screen, tagged with the
        // multi_select source.
        IntentNavigator.openInstallmentPay(getActivityContext(),
                zenmetec.getId(), loan, basket.chosen(),
                "multi_select");
    }

    /**
     * Static so other screens can use it. The branch depends on not_interest_rate: when it is
     * true, the fixed increase amount decides; otherwise the interest rate does. For example, a
     * flag of true, an increase of 500000 and a pay mode of "lip_ma" give the paid-to-fund text
     * with the formatted amount, while a flag of false with a rate of 0 gives the no-interest
     * text.
     */
    public static String describeInterest(Context context, Loan loan) {
        // With not_interest_rate set, the fixed increase amount decides; otherwise the rate does.
        final boolean notRecorded = Boolean.TRUE.equals(loan.getNotInterestRate());
        // A non-positive amount or rate counts as no interest at all, whatever the pay mode.
        final boolean unset;
        if (notRecorded) {
            unset = loan.getIncreaseAmount() <= 0;
        } else {
            unset = loan.getInterestRate() <= 0;
        }
        if (unset) {
            return context.getString(R.string.loan_interest_none);
        }
        // Only the exact "lip_ma" value selects the paid variants; any other value, including
        // null, selects the other texts.
        final boolean paid = "lip_ma".equals(loan.getInterestPayMode());
        if (notRecorded) {
            return context.getString(paid
                            ? R.string.loan_interest_paid_to_fund
                            : R.string.loan_interest_paid_to_borrower,
                    NumberFormatUtils.formatAmountWithCurrency(context, loan.getIncreaseAmount()));
        }
        // In rate mode, only the paid variant shows the percentage; the other variant has a fixed
        // text with no number.
        if (paid) {
            return context.getString(R.string.loan_interest_with_increase,
                    NumberFormatUtils.formatPercent(loan.getInterestRate()));
        }
        return context.getString(R.string.loan_interest_without_increase);
    }

    /**
     * Must run before loadData, which uses swipeRefresh, binding and installmentAdapter.
     */
    private void setupViews() {
        final MyToolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's back button goes through the same callback as the system back, so the
        // loanFromOutside navigation applies to both.
        toolbar.setBackOnClickListener(v -> backPressedCallback.handleOnBackPressed());

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list without being attached, so that SingleViewAdapter can host the
        // root view as the first item.
        binding = ChipListBinding.inflate(getLayoutInflater(), list, false);
        boolean isOwnerOrManager = zenmetec.canManage();

        installmentAdapter = new InstallmentAdapter2(this, isOwnerOrManager, listener);
        // With no item animator, the frequent refreshAll calls redraw rows without change
        // animations.
        list.setItemAnimator(null);
        // Fixed page first, installments page behind it.
        RecyclerView.Adapter[] pages = {new SingleViewAdapter(binding.getRoot()), installmentAdapter};
        // ConcatAdapter places the fixed header card as the first row and the installment rows
        // after it, all in one scrolling list.
        list.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(pages));

        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh and the retry button both rerun the whole load.
        swipeRefresh.setOnRefreshListener(() -> loadData());

        findViewById(R.id.retry).setOnClickListener(v -> loadData());

        binding.shareLinkButton.setOnClickListener(v -> shareLoanLink());
        binding.borrowerProfileButton.setOnClickListener(v -> openPoolshipProfile());
        binding.editGuarantorsButton.setOnClickListener(v -> showGuarantorEditor());
        binding.retryGuarantorsButton.setOnClickListener(v -> loadGuarantors());
        binding.gracePeriodButton.setOnClickListener(v -> showPeriodPicker());
        bindChipView(binding.nextChip, InstallmentBasket.Chip.NEXT);
        bindChipView(binding.overdueChip, InstallmentBasket.Chip.OVERDUE);
        bindChipView(binding.settleChip, InstallmentBasket.Chip.SETTLE);
        findViewById(R.id.clear_selection).setOnClickListener(v -> clearSelection());
        findViewById(R.id.pay_chosen).setOnClickListener(v -> payChosenInstallments());
    }

    /**
     * Each call takes a new request id, so callbacks from any earlier load are ignored once they
     * arrive.
     */
    private void loadData() {
        final int reqId = ++requestId;
        final View noLoanLayout = findViewById(R.id.no_loan_layout);
        noLoanLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);

        // Without a poolship id from any source, getLoanByPoolship cannot be called yet. In that
        // case the installments load derives the id from the first installment and then starts the
        // loan load itself.
        boolean needsLoanResolution = !fetchedFromPoolship
                && extraPoolshipId <= 0 && loan.getPoolshipId() <= 0;

        // The loan from the intent is used as already loaded only once. The flag is cleared here,
        // so later refreshes and restarts fetch the loan again.
        if (fetchedFromPoolship) {
            fetchedFromPoolship = false;
            loanLoaded = true;
            hasLoan = true;
            applyLoanState();
        } else if (!needsLoanResolution) {
            loadLoan(reqId);
        }
        // Installments are loaded on every call; the flag tells the callback whether it must chain
        // the loan load.
        loadInstallments(reqId, needsLoanResolution);

        // Only managers fetch the guarantor list and the nudge; for other users applyLoanState
        // fills the guarantors from the loan itself.
        if (zenmetec.canManage()) {
            // Reset first so the edit button stays disabled until the fresh list arrives.
            guarantorsLoaded = false;
            updateGuarantorUi();
            loadGuarantors();
            loadNudge();
        }
    }

    /**
     * Opens PeriodDialog seeded from the stored indexes. On confirm it stores the dialog's values,
     * sends mode 2 as the second value with "daily" and mode 1 as the first value with "monthly",
     * and only stores the values for any other mode.
     */
    private void showPeriodPicker() {
        int days = monthlyIndex;
        int dialogType = 1;
        if (periodMode.equals(GRACE_MODE_MONTHLY)) {
            days = dailyIndex;
            dialogType = 2;
        }

        final PeriodDialog periodDialog =
                new PeriodDialog(getActivityContext(), dialogType, days);
        periodDialog.show();
        periodDialog.showAltPanel();

        periodDialog.setConfirmListener(v -> {
            setPeriodChoice(periodDialog.getMode(),
                    periodDialog.getSecondValue(),
                    periodDialog.getFirstValue());

            if (periodDialog.getMode() == 2) {
                updatePeriod(periodDialog.getSecondValue(), "daily");
            } else if (periodDialog.getMode() == 1) {
                updatePeriod(periodDialog.getFirstValue(), "monthly");
            }
            periodDialog.dismiss();
        });
    }

    private void showGuarantorEditor() {
        // The editor opens only once the current guarantor list is known and no save is running,
        // so the dialog never starts from stale data.
        if (guarantorSaving || !guarantorsLoaded) {
            return;
        }
        new LoanGuarantorDialog(this, zenmetec.getId(), loanId, "loan_detail",
                loan.getPoolshipId(), R.string.loan_guarantor_dialog_hint_ver, suggestedGuarantor, guarantors,
                new LoanGuarantorDialog.GuarantorListener() {
                    @Override
                    public void onDeclined() {
                        // Declining removes all guarantors by saving an empty list; when there are
                        // none already, no request is sent.
                        if (!guarantors.isEmpty()) {
                            saveGuarantors(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onConfirmed(LinkedHashMap selected) {
                        // keySet equality is set equality, so picking the same guarantors in a
                        // different order sends no request; only an added or removed id triggers a
                        // save.
                        if (!selected.keySet().equals(guarantors.keySet())) {
                            saveGuarantors(new ArrayList<>(selected.keySet()));
                        }
                    }
                }).show();
    }

    /**
     * Does nothing until the borrower is known.
     */
    private void openPoolshipProfile() {
        int poolshipId = loan.getPoolshipId();
        if (poolshipId <= 0) return;

        ZenmetecShip membership = zenmetec.getMembership();
        // Managers, and the borrower viewing their own loan, open the member record directly;
        // everyone else needs the member view fetched from the server first.
        if (membership.isRoleOwnerOrManager() || membership.getId() == poolshipId) {
            IntentNavigator.openMemberRecord(this, zenmetec.getId(), poolshipId);
            return;
        }

        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        ZenmetecApi.getPoolshipForMember(zenmetec.getId(), poolshipId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                onPoolship((ZenmetecShip) result);
            }

            @Override
            public void onFailure(Throwable t, int errCode) {
                super.onFailure(t, errCode);
                loading.dismiss();
                AppUtils.showErrorToast(getActivityContext(),
                        ErrorMessageParser.getErrorMessage(getActivityContext(), t, errCode, R.string.profile_get_extra_error));
            }

            public void onPoolship(ZenmetecShip poolship) {
                loading.dismiss();
                // The screen may have closed while the request ran, so navigation is skipped in
                // that case.
                if (poolship != null && !isFinishing()) {
                    IntentNavigator.openZenmetecMemberDetail(getActivityContext(), zenmetec.getId(), poolship);
                }
            }
        });
    }

    /** Consumed once; preselects the overdue installments when there are any. */
    private void applyOverdueLink() {
        // The extra is removed on first use, so later reloads, which rebuild the basket, do not
        // preselect again.
        if (!getIntent().getBooleanExtra("ELFOVD", false)) return;
        getIntent().removeExtra("ELFOVD");
        // With no overdue installments, the extra is still consumed but nothing is chosen and no
        // event is sent.
        if (basket.overdueCount() == 0) return;
        // Runs after the new basket is built and before the adapter is bound, so the preselection
        // shows on the first draw.
        basket.choose(basket.overdueCount());
        Analytics.capture("loan_overdue_preselected_from_link",
                eventParams()
                        .put("count", basket.count())
                        .put("source", getIntent().getStringExtra("ELSRC")));
    }

    /**
     * The nudge result is written into the banner view of the header card.
     */
    final void loadNudge() {
        TextView panel = binding.nudgeBanner;
        GuarantorNudgeSheet.fetchNudge(
                zenmetec.getId(), loanId, 0, new GuarantorNudgeCallback(this, panel));
    }

    /**
     * Base analytics properties shared by the loan events; callers add their own keys.
     */
    private Analytics.EventProperties eventParams() {
        return Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("loan_id", loanId);
    }

    /**
     * Not tied to requestId: a late response still replaces the list unless the screen is
     * finishing. The failure flag is cleared first so the retry button hides while the request
     * runs.
     */
    private void loadGuarantors() {
        guarantorLoadFailed = false;
        updateGuarantorUi();
        ZenmetecApi.getLoanGuarantors(zenmetec.getId(), loanId,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onGuarantors((LoanGuarantor.Response) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errCode) {
                        super.onFailure(t, errCode);
                        if (isFinishing()) return;
                        guarantorLoadFailed = true;
                        updateGuarantorUi();
                    }

                    public void onGuarantors(LoanGuarantor.Response response) {
                        if (isFinishing()) return;
                        guarantorsLoaded = true;
                        guarantorLoadFailed = false;
                        // The list is replaced as a whole. A null response leaves it empty and the
                        // suggestion null, yet still counts as loaded.
                        guarantors.clear();
                        suggestedGuarantor = response == null ? null : response.getSuggested();
                        if (response != null) {
                            for (LoanGuarantor guarantor : response.getGuarantors()) {
                                // Keyed by poolship id: a repeated id keeps its first position but
                                // takes the later name.
                                guarantors.put(guarantor.getPoolshipId(), guarantor.getName());
                            }
                        }
                        updateGuarantorUi();
                    }
                });
    }

    /**
     * Shows the refresh spinner until the request finishes or is superseded.
     */
    private void loadInstallments(int request, boolean loadLoanAfterFetch) {
        swipeRefresh.setRefreshing(true);
        ZenmetecApi.getLoanInstallments(zenmetec.getId(), loanId,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onInstallments((Map) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errCode) {
                        super.onFailure(t, errCode);
                        // A stale request means that a newer loadData, or showLoadError, has
                        // already incremented requestId.
                        if (request != requestId || isFinishing()) return;
                        swipeRefresh.setRefreshing(false);
                        showLoadError(errCode);
                    }

                    public void onInstallments(Map data) {
                        if (request != requestId || isFinishing()) return;
                        swipeRefresh.setRefreshing(false);

                        Object code = data.get("code");
                        // Only a code equal to Integer 2050 is accepted. A missing code or any
                        // other value is handled as a failure and reported with status 200.
                        if (!Integer.valueOf(2050).equals(code)) {
                            showLoadError(200);
                            return;
                        }
                        // Cleared only after the code check, so a rejected response leaves the
                        // earlier rows in memory.
                        installments.clear();

                        List<Installment> serverList = (List<Installment>) data.get("installments");
                        if (serverList != null) {
                            for (Installment serverInstallment : serverList) {
                                // Each server item is copied into a new Installment through
                                // update, so the list holds its own objects.
                                Installment i = new Installment();
                                i.update(serverInstallment);
                                installments.add(i);
                            }
                        }
                        // Sorted by index in ascending order, so the adapter and the
                        // first-installment lookups see the installments in order.
                        Collections.sort(installments,
                                (o1, o2) -> Integer.compare(o1.getIndex(), o2.getIndex()));

                        installmentsLoaded = true;

                        // When the borrower is still unknown, the first installment's poolship id
                        // is used; updateTitle and loadLoan both depend on it.
                        if (loan.getPoolshipId() <= 0 && !installments.isEmpty()) {
                            loan.setPoolshipId(installments.get(0).getPoolshipId());
                        }

                        // The chained loan load reuses this request id, so it is also dropped if a
                        // newer load starts.
                        if (loadLoanAfterFetch) {
                            loadLoan(request);
                        }

                        // A fresh basket is built on every reload, so any earlier selection is
                        // dropped here.
                        final InstallmentBasket timewarp =
                                new InstallmentBasket(installments, InstallmentBasket.todayIso());
                        basket = timewarp;
                        applyOverdueLink();
                        installmentAdapter.setInstallments(installments, timewarp);
                        showLoanDemand((LoanDemandDetail.OfLoan) data.get("loan_demand"));
                        trackNotes();
                        updateTitle();
                        updateLoanUi();
                        updateSummary();
                    }
                });
    }

    /**
     * Uses the extra poolship id when it is positive, else the loan's own id; for example, an
     * extra of 0 and a loan poolship id of 42 query poolship 42.
     */
    private void loadLoan(int request) {
        final int poolshipId = extraPoolshipId > 0 ? extraPoolshipId : loan.getPoolshipId();
        ZenmetecApi.getLoanByPoolship(zenmetec.getId(), poolshipId, loanId,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onLoan((Loan) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errCode) {
                        super.onFailure(t, errCode);
                        if (request != requestId || isFinishing()) return;
                        // A failure still counts as loaded, but with no loan: the loading view
                        // hides and the loan details stay hidden.
                        loanLoaded = true;
                        hasLoan = false;
                        applyLoanState();
                    }

                    public void onLoan(Loan fetched) {
                        if (request != requestId || isFinishing()) return;
                        loanLoaded = true;
                        hasLoan = fetched != null;
                        // A null result keeps the current loan object, so the amount and title
                        // still have something to read.
                        if (fetched != null) loan = fetched;
                        applyLoanState();
                    }
                });
    }

    /**
     * Visibility is set before the early return, so the header card and the selection bar also
     * stay hidden before the first load.
     */
    private void updateSummary() {
        final View selectionBar = findViewById(R.id.selection_bar);
        binding.summaryCard.setVisibility(installmentsLoaded ? View.VISIBLE : View.GONE);
        binding.installmentsHeader.setVisibility(installmentsLoaded ? View.VISIBLE : View.GONE);
        binding.emptyInstallmentsView.setVisibility(
                installmentsLoaded && installments.isEmpty() ? View.VISIBLE : View.GONE);
        binding.quickSelectRow.setVisibility(
                installmentsLoaded && basket.unpaidCount() > 0 ? View.VISIBLE : View.GONE);
        selectionBar.setVisibility(
                installmentsLoaded && basket.count() > 0 ? View.VISIBLE : View.GONE);
        if (!installmentsLoaded) return;

        // Example: three installments of 1000, one of them paid, and one unpaid installment
        // chosen, give total 3000, settled 1000, outstanding 2000 and chosen 1000, so each bar
        // segment gets a weight of about 0.33.
        long total = 0, settled = 0;
        int paidCount = 0;
        for (Installment installment : installments) {
            total += installment.getAmount();
            if (installment.isPaid()) {
                paidCount++;
                settled += installment.getAmount();
            }
        }
        final long chosen = basket.sum();
        final long outstanding = total - settled;

        binding.outstandingText.setText(NumberFormatUtils.formatAmountWithCurrency(this, outstanding));
        setWeight(binding.paidSegment, settled, total);
        setWeight(binding.chosenSegment, chosen, total);
        // The remaining segment is outstanding minus chosen; setWeight clamps a negative result to
        // zero.
        setWeight(binding.remainingSegment, outstanding - chosen, total);
        binding.progressText.setText(getString(R.string.loan_progress_label, paidCount, installments.size()));

        final int overdue = basket.overdueCount();
        binding.overdueText.setVisibility(overdue > 0 ? View.VISIBLE : View.GONE);
        binding.overdueText.setText(getString(R.string.loan_next_label_overdue, overdue));

        bindChipButton(binding.nextChip, InstallmentBasket.Chip.NEXT,
                getString(R.string.loan_action_next));
        bindChipButton(binding.overdueChip, InstallmentBasket.Chip.OVERDUE,
                getString(R.string.loan_action_overdue, basket.countOf(InstallmentBasket.Chip.OVERDUE)));
        bindChipButton(binding.settleChip, InstallmentBasket.Chip.SETTLE,
                getString(R.string.loan_action_settle, basket.countOf(InstallmentBasket.Chip.SETTLE)));

        // The selection texts are filled only when something is chosen; otherwise the bar is
        // already hidden above.
        if (basket.count() == 0) return;

        List<Installment> selection = basket.chosen();
        TextView title = findViewById(R.id.selection_title);
        // The indexes of the first and last entries of basket.chosen() form the range in the
        // title; a single choice uses the one-item wording.
        int first = selection.get(0).getIndex();
        int last = selection.get(selection.size() - 1).getIndex();
        title.setText(selection.size() == 1
                ? getString(R.string.loan_selection_title_one, 1, first)
                : getString(R.string.loan_selection_title, selection.size(), first, last));

        TextView itemsSum = findViewById(R.id.items_sum);
        itemsSum.setText(NumberFormatUtils.formatAmountWithCurrency(this, chosen));

        TextView payButton = findViewById(R.id.pay_chosen);
        payButton.setText(getString(R.string.loan_selection_pay_action, selection.size()));
        // Matches the guard in payChosenInstallments: the button is enabled only once the borrower
        // poolship id is known.
        payButton.setEnabled(loan.getPoolshipId() > 0);
    }

    private void bindChipButton(TextView view, InstallmentBasket.Chip chip, String text) {
        // The basket decides whether the chip appears and whether it is active; the same state
        // drives the selected look and the accessibility checked state.
        view.setVisibility(basket.shows(chip) ? View.VISIBLE : View.GONE);
        view.setText(text);
        boolean active = basket.isActive(chip);
        view.setSelected(active);
        // Announces the chip's checked state for accessibility services.
        AppUtils.setCheckBoxAccessibility(view, text, active);
    }

    /** Guarantor panel: shown to managers and to viewers of an existing loan; only managers can edit. */
    private void updateGuarantorUi() {
        // The panel waits for the loan load to finish. The retry button appears only to managers
        // whose load failed and who have had no successful load since.
        boolean manager = zenmetec.canManage();
        final boolean shown = loanLoaded && (manager || hasLoan);
        binding.guarantorPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) return;

        binding.guarantorNamesText.setText(guarantors.isEmpty()
                ? getString(R.string.loan_no_guarantor)
                : TextUtils.join(getString(R.string.comma), guarantors.values()));
        binding.editGuarantorsButton.setVisibility(manager ? View.VISIBLE : View.GONE);
        binding.editGuarantorsButton.setText(guarantors.isEmpty()
                ? R.string.loan_action_set_guarantors
                : R.string.loan_action_change_guarantors);
        // The edit button is dimmed to half opacity and disabled while the list is unknown or a
        // save is running.
        boolean editorReady = guarantorsLoaded && !guarantorSaving;
        binding.editGuarantorsButton.setEnabled(editorReady);
        binding.editGuarantorsButton.setAlpha(editorReady ? 1f : 0.5f);
        binding.retryGuarantorsButton.setVisibility(manager && guarantorLoadFailed && !guarantorsLoaded
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Until the loan load finishes, only the loading view is shown.
     */
    private void updateLoanUi() {
        binding.loanLoadingView.setVisibility(loanLoaded ? View.GONE : View.VISIBLE);
        if (!loanLoaded) return;

        binding.loanInfoLayout.setVisibility(View.VISIBLE);
        binding.loanDetailsLayout.setVisibility(hasLoan ? View.VISIBLE : View.GONE);
        // The amount is read from the current loan object, which is the one built from the id when
        // no loan could be fetched.
        binding.loanAmountText.setText(NumberFormatUtils.formatAmountWithCurrency(this, loan.getAmount()));

        final PersianDateUtils.SimpleDate payDate =
                hasLoan ? PersianDateUtils.parseIsoDate(loan.getPayDate()) : null;
        binding.payDateRow.setVisibility(payDate == null ? View.GONE : View.VISIBLE);
        if (payDate != null) {
            binding.payDateText.setText(PersianDateUtils.formatFullDate(payDate));
        }

        binding.interestRow.setVisibility(hasLoan ? View.VISIBLE : View.GONE);
        // The interest text is always computed, but its row is visible only when a loan exists.
        binding.interestText.setText(describeInterest(this, loan));

        // The share button needs both a real loan and a non-empty short link; shareLoanLink
        // repeats the link check.
        binding.shareLinkButton.setVisibility(hasLoan
                && !TextUtils.isEmpty(loan.getShortUrl())
                ? View.VISIBLE : View.GONE);
        // The profile button depends only on a known borrower poolship id, not on hasLoan.
        binding.borrowerProfileButton.setVisibility(loan.getPoolshipId() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Borrower name from the loan, else from the first installment, else from the launching extra. */
    private void updateTitle() {
        // The launching extra's name is used only while either load is still pending; once both
        // have finished with no name, the generic label is shown instead.
        String poolshipName = loan.getPoolshipNameAsSent();
        if (poolshipName.isEmpty() && !installments.isEmpty()) {
            poolshipName = installments.get(0).getPoolshipName();
        }
        if (poolshipName.isEmpty() && (!loanLoaded || !installmentsLoaded)
                && extraBorrowerName != null) {
            poolshipName = extraBorrowerName.trim();
        }
        String title = poolshipName.isEmpty()
                ? getString(R.string.loan_header_label)
                : getString(R.string.xs_not_translatable, poolshipName);
        ((MyToolbar) findViewById(R.id.toolbar)).setTitle(title);
    }

    /**
     * Counts installments with a non-empty note and sends the event once; if none has a note,
     * nothing is sent and a later reload may still send it.
     */
    private void trackNotes() {
        if (notesShown) return;
        int notedCount = 0;
        for (Installment installment : installments) {
            if (!installment.getTag().isEmpty()) {
                notedCount++;
            }
        }
        if (notedCount == 0) return;

        notesShown = true;
        Analytics.capture("installment_notes_shown", eventParams()
                .put("noted_count", notedCount)
                .put("installment_count", installments.size()));
    }

    /**
     * Non-managers, and managers whose guarantor list has not arrived yet, take the guarantors
     * from the loan; once the managers' list is loaded, the loan's list never overwrites it.
     */
    private void applyLoanState() {
        if (!zenmetec.canManage() || !guarantorsLoaded) {
            guarantors.clear();
            for (Loan.Guarantor guarantor : loan.getGuarantors()) {
                guarantors.put(guarantor.getPoolshipId(), guarantor.getName());
            }
        }
        updateTitle();
        updateLoanUi();
        updateGuarantorUi();
    }

    /**
     * An empty list removes all guarantors. On success the guarantors, the loan and the nudge are
     * all reloaded, because each of them shows the result of the save.
     */
    private void saveGuarantors(List poolshipIds) {
        guarantorSaving = true;
        updateGuarantorUi();
        ZenmetecApi.addLoanGuarantors(zenmetec.getId(), loanId, poolshipIds,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onSaved((LoanGuarantor.Response) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errCode) {
                        super.onFailure(t, errCode);
                        guarantorSaving = false;
                        updateGuarantorUi();
                        AppUtils.showErrorToast(getActivityContext(),
                                ErrorMessageParser.getErrorMessage(getActivityContext(), t, errCode,
                                        R.string.loan_guarantors_save_failed));
                        // The status is null when there is no positive HTTP error code.
                        Analytics.capture("loan_guarantors_save_failed", eventParams()
                                .put("count", poolshipIds.size())
                                .put("status", errCode > 0 ? errCode : null));
                    }

                    public void onSaved(LoanGuarantor.Response response) {
                        guarantorSaving = false;
                        AppUtils.showSuccessToast(getActivityContext(),
                                getString(R.string.loan_guarantors_saved));
                        Analytics.capture("loan_guarantors_saved", eventParams()
                                .put("count", poolshipIds.size()));
                        // The success toast and event are sent even when the screen is finishing;
                        // only the reloads are skipped.
                        if (!isFinishing()) {
                            guarantorsLoaded = false;
                            updateGuarantorUi();
                            loadGuarantors();
                            // The current requestId is passed, so this loan result counts unless
                            // another full load starts first.
                            loadLoan(requestId);
                            loadNudge();
                        }
                    }
                });
    }

    /**
     * Grace-period index captured from the last dialog interaction so reopening
     * the picker keeps the admin on the value they last saw.
     */
    private int dailyIndex = 1;
    /**
     * Both indexes start at 1 and are overwritten by setPeriodChoice on each confirm.
     */
    private int monthlyIndex = 1;

    /**
     * Blocks the screen with a loading dialog. On success everything is reloaded through loadData;
     * on failure only an HTTP error toast is shown.
     */
    private void updatePeriod(int index, String gracePeriodMode) {
        final LoadingDialog loading = new LoadingDialog(getActivityContext());
        loading.show();
        ZenmetecApi.updateGraceInterval(zenmetec.getId(), loanId, index, gracePeriodMode,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onUpdated((Integer) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errCode) {
                        super.onFailure(t, errCode);
                        AppUtils.showHttpErrorToast(getActivityContext(), t, errCode);
                        loading.dismiss();
                    }

                    public void onUpdated(Integer response) {
                        loading.dismiss();
                        loadData();
                    }
                });

    }

    /**
     * Stores both indexes from the dialog, so reopening the picker starts from the values the user
     * last confirmed.
     */
    private void setPeriodChoice(int mode, int daily, int monthly) {
        periodMode = mode == 1 ? GRACE_MODE_WEEKLY : GRACE_MODE_MONTHLY;
        dailyIndex = daily;
        monthlyIndex = monthly;
    }

    /**
     * Nothing happens without a short link. The primary action copies the link and the tertiary
     * action opens the system share sheet for it.
     */
    private void shareLoanLink() {
        final String shortUrl = loan.getShortUrl();
        if (TextUtils.isEmpty(shortUrl)) return;

        final BoxActionDialog dialog = new BoxActionDialog(this, zenmetec, loan);
        dialog.setListener(new BoxActionDialog.BoxActionListener() {
            @Override
            public void onPrimary() {
                IntentNavigator.copyToClipboard(getActivityContext(), shortUrl);
                AppUtils.showSuccessToast(getActivityContext(), getString(R.string.loan_link_copied));
            }

            @Override
            public void onSecondary() {
            }

            @Override
            public void onTertiary() {
                IntentNavigator.shareText(getActivityContext(), shortUrl);
            }
        });
        dialog.show();
    }

    /**
     * Incrementing requestId drops any other callback still pending from the same load, such as a
     * loan fetch. The list and selection bar are then hidden in favour of the no-loan layout with
     * its retry button.
     */
    private void showLoadError(int errCode) {
        requestId++;
        swipeRefresh.setRefreshing(false);
        Analytics.capture("loan_detail_load_failed", eventParams()
                .put("status", errCode > 0 ? errCode : null));
        swipeRefresh.setVisibility(View.GONE);
        findViewById(R.id.selection_bar).setVisibility(View.GONE);
        findViewById(R.id.no_loan_layout).setVisibility(View.VISIBLE);
    }

    /**
     * The weight is value divided by total: a value of 1500 out of 6000 gives 0.25. A total of
     * zero or less, or a negative value, gives 0. The view must sit in a LinearLayout.
     */
    private static void setWeight(View view, long value, long total) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = total <= 0 ? 0 : (float) Math.max(0, value) / (float) total;
        view.setLayoutParams(params);
    }

    private final OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // When the loan was opened from outside the fund screens, back also opens the
                    // fund detail on its loans list.
                    finish();
                    if (loanFromOutside) {
                        IntentNavigator.openZenmetecDetailShowLoans(getActivityContext(), zenmetec.getId());
                    }
                }
            };
    private boolean loanFromOutside;

    /**
     * Only an OK result for request 10058 is handled. A success notice takes precedence over an
     * error notice, and a null data intent shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != 10058) {
            return;
        }

        String successNotice = data == null ? null : data.getStringExtra("ESUCCESSNOTICE");
        String errorNotice = data == null ? null : data.getStringExtra("EERRORNOTICE");
        if (successNotice != null) {
            TopNoticeHelper.showAccentNotice(getActivityContext(), successNotice);
        } else if (errorNotice != null) {
            TopNoticeHelper.showNotice(getActivityContext(), errorNotice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenmetec_loan_detail_2);
        instance = this;
        applyLightStatusBar(this);

        // Registered before any possible finish, so back handling is in place as soon as the
        // screen starts.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        zenmetec =
                ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        loan = (Loan) JsonHelper.getInstance().fromJson(getIntent().getStringExtra("EMPL"), Loan.class);
        loanId = getIntent().getIntExtra("EMPLID", -1);
        // The loan id extra takes precedence; the loan JSON's own id is used only when the extra
        // is missing or not positive.
        if (loanId <= 0 && loan != null) loanId = loan.getId();
        loanFromOutside = getIntent().getBooleanExtra("loanFromOutside", false);
        extraPoolshipId = getIntent().getIntExtra("ELOANPSID", 0);
        extraBorrowerName = getIntent().getStringExtra("ELOANBORROWER");
        // Without a fund, a membership or a positive loan id, the screen closes at once and no
        // load starts.
        if (zenmetec == null || zenmetec.getMembership() == null || loanId <= 0) {
            finish();
            return;
        }
        // Computed before the minimal loan is created, so a loan built here from the id never
        // counts as fetched.
        fetchedFromPoolship = loan != null && loan.getPoolshipId() > 0;
        if (loan == null) {
            // The minimal loan carries the extra poolship id, which is 0 when the extra is absent;
            // loadData then decides whether the loan can be fetched directly.
            loan = new Loan(loanId);
            loan.setPoolshipId(extraPoolshipId);
        }
        Analytics.capture("loan_detail_viewed", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("loan_id", loanId)
                .put("source", getIntent().getStringExtra("ELSRC")));

        // The views must exist before the title is set and before loadData touches swipeRefresh.
        setupViews();
        updateTitle();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer screen has replaced it through onCreate or onResume in the
        // meantime.
        if (instance == this) instance = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen drops the selection and reloads everything, since the data may
        // have changed while it was in the background.
        clearSelection();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume, so the screen most recently resumed holds the static
        // reference.
        instance = this;
    }
}
