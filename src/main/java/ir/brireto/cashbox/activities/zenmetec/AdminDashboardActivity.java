/*
 * Shows the finance dashboard of the pool named by the EMPID intent extra. refreshAll starts up to
 * seven API requests, each with its own callback class in this package. A callback stores its
 * reply in one of the package-visible fields or straight into an adapter. It then calls the
 * matching render method inside runKeepingScroll and reports its endpoint name to onRequestDone.
 * The radio groups reload a single card outside that accounting. Taps on rows, chart bars, work
 * items and quick actions open bottom sheets or other screens through IntentNavigator, and many of
 * them are logged to Analytics first.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;
import analytics.Analytics;
import app.databinding.ReportBinding;
import app.dialog.BoxOptionsDialog;
import app.zenmetec.dialogs.CreateCashBoxDialog;
import app.zenmetec.ui2.ListBottomSheet;
import app.zenmetec.ui2.MemberScoreSheet;
import app.res.R;
import app.ui.ColorDividerDecoration;
import app.util.AppUtils;
import app.util.BarChartHelper;
import app.util.IntentNavigator;
import app.util.JalaliDateUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.ViewInsets;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.ModelManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminFollowups;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminGuarantorGraph;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMembersList;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthDetail;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthlyCharts;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminRoundMembers;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminStats;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminTopMembers;
import ir.brireto.cashbox.models.zenmetec.dashboard.TodayWorkPlan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.adapter.GuarantorAdapter;
import ui.adapter.MemberListAdapter;
import ui.adapter.RankedItemAdapter;
import ui.adapter.RankingAdapter;

/**
 * Finance dashboard for one zenmetec. Each refresh fires one request per card and tracks them by
 * name in pendingEndpoints. On the first refresh the whole section stays hidden until every
 * request has settled. Cards fill in as their replies arrive, and each change runs through
 * runKeepingScroll so the view does not jump.
 */
public class AdminDashboardActivity extends BaseActivity {

    /**
     * Divider tint that setupRecycler adds to the members and both ranking lists; the guarantor
     * list is set up directly in setupListeners and gets no divider.
     */
    private static final int dividerColor = Color.parseColor("#F0F1F3");

    // Work-item tints: {icon background, amount background, amount text}
    private static final int[] overdueColors = {R.color.red5, R.color.c_EFE7, R.color.c_A330};
    private static final int[] stoppedColors = {R.color.red2, R.color.red1, R.color.red0};
    private static final int[] loanDemandColors = {R.color.c_EFEB, R.color.c_CFF3, R.color.c_A8D9};
    private static final int[] exitColors = {R.color.c_EFEC, R.color.c_C7E0, R.color.exit_amount_text};

    /**
     * Package-visible so the load callbacks can reach the cards and text views directly.
     */
    ReportBinding binding;

    private Zenmetec zenmetec;
    private MemberListAdapter membersAdapter;
    RankingAdapter topMembersAdapter;
    RankingAdapter fundersAdapter;
    private GuarantorAdapter guarantorAdapter;

    /**
     * Last replies, written by the load callbacks and read by the render methods; each stays null
     * until its first successful reply, and followups and members are set back to null when their
     * request fails.
     */
    AdminStats stats;
    AdminFollowups followups;
    AdminMonthlyCharts monthlyCharts;
    AdminMembersList members;
    AdminGuarantorGraph guarantorGraph;

    /**
     * Current filter values, sent with the next request of their card and changed only by the
     * radio groups in setupListeners.
     */
    private int chartMonths = 12;
    private String topMembersPeriod = "12";
    private String funderPeriod = "3";
    /**
     * Date filter in effect when the members list was last requested; it stays null until the
     * first loadMembers, and while it is null onResume does no reload check.
     */
    private String membersCacheKey;
    /**
     * Read by MembersLoadCallback when a reply lands, to drop replies for an older sort, and by
     * renderMembers to decide whether the start date line shows.
     */
    String sortKey = "score";

    /**
     * Endpoint names still outstanding in the current refresh; refreshAll fills it and
     * onRequestDone removes names as replies settle.
     */
    private final Set pendingEndpoints = new HashSet<>();
    /**
     * True until the first refresh fully settles; after that, refreshAll no longer hides
     * sectionLayout3 while it runs.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = DataBindingUtil.setContentView(this, R.layout.report)).getRoot());
        if (getResources().getBoolean(R.bool.use_section_inset)) {
            ViewInsets.applyInset(binding.sectionLayout3, getResources().getDimensionPixelSize(R.dimen.section_inset));
        }
        applyLightStatusBar(this);

        // -1 is passed to the lookup when the EMPID extra is absent.
        zenmetec = ModelManager.getInstance()
                .getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        // Without the pool, its membership or finance permission there is nothing to show. The
        // return keeps the setup below from using a null zenmetec.
        if (zenmetec == null || zenmetec.getMembership() == null || !zenmetec.canViewFinance()) {
            finish();
            return;
        }

        // setupListeners creates the adapters that the callbacks fill, so it has to run before
        // refreshAll starts any request.
        setupToolbar();
        setupListeners();
        refreshAll();
    }

    @Override
    protected int getStatusBarStyle() {
        return R.dimen.status_bar_style;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the members when the date filter changed since the last load.
        if (membersCacheKey != null && zenmetec.canManage()
                && !membersCacheKey.equals(JalaliDateUtils.getDateFilter(zenmetec.getId()))) {
            // On the first onResume, refreshAll has just stored the current filter here for
            // managers, so the keys match and no second request goes out. This reload runs outside
            // refreshAll, so unless a refresh is still pending, its onRequestDone call finds no
            // "members" entry and changes nothing.
            loadMembers();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(R.string.admin_dashboard));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.detailText1.setText(PersianTextHelper.withPrefix(getActivityContext(), zenmetec.getName()));
    }

    private void setupListeners() {
        // Non-managers lose these two cards, and refreshAll also skips the members and followups
        // requests for them.
        if (!zenmetec.canManage()) {
            binding.summaryCard7.setVisibility(View.GONE);
            binding.summaryCard5.setVisibility(View.GONE);
        }

        membersAdapter = new MemberListAdapter(getActivityContext());
        membersAdapter.setOnMemberClickListener(new MemberListAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(AdminMembersList.Row r) {
                openMemberDetail(r.getPoolshipId());
            }

            @Override
            public void onMemberBadgeClick(AdminMembersList.Row r) {
                // Before the members reply arrives, or after it fails, a badge tap does nothing.
                if (members == null) return;
                new MemberScoreSheet(getActivityContext(), r,
                        members.getMembersCount(),
                        members.getOverdueMultiplier(), members.getEarlyMultiplier())
                        .setDateRange(members.getStartDate(), members.getStartDateJalali())
                        .show();
            }
        });
        setupRecycler(binding.recyclerView2, membersAdapter);

        topMembersAdapter = new RankingAdapter(getActivityContext());
        topMembersAdapter.setOnEntryClickListener(e -> openMemberDetail(e.rank));
        setupRecycler(binding.recyclerView4, topMembersAdapter);
        fundersAdapter = new RankingAdapter(getActivityContext());
        fundersAdapter.setOnEntryClickListener(e -> openMemberDetail(e.rank));
        setupRecycler(binding.recyclerView3, fundersAdapter);
        guarantorAdapter = new GuarantorAdapter(getActivityContext());
        guarantorAdapter.setOnGuarantorClickListener(this::showGuarantorDialog);
        // Same layout manager as setupRecycler uses, but without the divider decoration.
        binding.recyclerView1.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.recyclerView1.setAdapter(guarantorAdapter);

        // Pull-to-refresh reruns the full load, including the pending-endpoint accounting and the
        // spinner.
        binding.refreshLayout.setOnRefreshListener(this::refreshAll);

        setupQuickActions();

        binding.detailText19.setText(getString(R.string.veiw_late_settlements, getString(R.string.round_prev)));
        // Opens the previous round's member sheet; the work plan's "round" item opens the current
        // round instead.
        binding.emptyStateLayout.setOnClickListener(v -> showRoundMembers("previous"));
        binding.detailText12.setOnClickListener(v -> {
            Analytics.capture("members_list_opened", Analytics.newProperties()
                    .put("zenmetec_id", zenmetec.getId()));
            IntentNavigator.openAdminMembers(getActivityContext(), zenmetec.getId());
        });

        binding.radioGroup1.setOnCheckedChangeListener((g, id) -> {
            // Unmapped ids, including the default button, fall back to "score"; for example,
            // radioButton3 gives "owed".
            sortKey = id == R.id.radioButton1 ? "capital"
                    : id == R.id.radioButton3 ? "owed"
                    : id == R.id.radioButton4 ? "overdue"
                    : id == R.id.radioButton5 ? "late" : "score";
            Analytics.capture("members_list_sorted", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("sort", sortKey)
                    .put("source", "dashboard"));
            // A sort change reloads only the members card; if an older reply lands later,
            // MembersLoadCallback drops it because its sort no longer matches.
            loadMembers();
        });
        binding.radioGroup2.setOnCheckedChangeListener((g, id) -> {
            // radioButton7 gives 6 months, radioButton8 gives 24, and any other id gives 12, the
            // same as the field's initial value.
            chartMonths = id == R.id.radioButton7 ? 6 : id == R.id.radioButton8 ? 24 : 12;
            loadMonthlyCharts();
        });
        binding.radioGroup4.setOnCheckedChangeListener((g, id) -> {
            // Periods are sent as strings: "3", "6", "all", or "12" for any other id. They go to
            // the same endpoint as the funders card, but with the "mean" metric.
            topMembersPeriod = id == R.id.radioButton11 ? "3"
                    : id == R.id.radioButton12 ? "6"
                    : id == R.id.radioButton13 ? "all" : "12";
            loadTopMembers();
        });
        binding.radioGroup3.setOnCheckedChangeListener((g, id) -> {
            // radioButton9 gives "2", radioButton10 gives "6", and any other id gives "3", the
            // field's initial value.
            funderPeriod = id == R.id.radioButton9 ? "2" : id == R.id.radioButton10 ? "6" : "3";
            loadRecentFunders();
        });

        BarChartHelper.styleBarChart(binding.expenseChart);
        BarChartHelper.styleBarChart(binding.incomeChart);
        // These kind strings are sent to the month detail endpoint and also pick the sheet's
        // labels in showMonthDetail.
        setupChartTouch(binding.expenseChart, "loans");
        setupChartTouch(binding.incomeChart, "collections");
    }

    private void refreshAll() {
        // The spinner is cleared only by onRequestDone, once every name added below has settled.
        binding.refreshLayout.setRefreshing(true);
        boolean canManage = zenmetec.canManage();
        pendingEndpoints.clear();
        // Rebuilt on every refresh: five endpoints for every role, plus members and followups for
        // managers, matching the loads started below.
        pendingEndpoints.addAll(Arrays.asList(
                "stats", "monthly-charts", "top-members", "recent-funders", "guarantors"));
        if (canManage) {
            pendingEndpoints.addAll(Arrays.asList("members", "followups"));
        }
        if (firstLoad) {
            // The section stays hidden until every request of the first load has settled.
            binding.sectionLayout3.setVisibility(View.INVISIBLE);
        }
        // Logged on every refresh, including pull-to-refresh, not only when the screen opens.
        Analytics.capture("admin_dashboard_viewed", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("actor_role", zenmetec.getRole()));
        loadStats();
        loadMonthlyCharts();
        if (canManage) {
            loadMembers();
            loadFollowups();
        }
        loadTopMembers();
        loadRecentFunders();
        loadGuarantors();
    }

    final void onRequestDone(String endpoint) {
        // remove returns false for a name that is not pending, for example a single-card reload
        // after the refresh has settled or a second reply for the same name. Only the reply that
        // empties the set changes the state. Example: a manager's refresh holds seven names, and
        // the seventh distinct name to settle stops the spinner and shows the section.
        if (pendingEndpoints.remove(endpoint) && pendingEndpoints.isEmpty()) {
            binding.refreshLayout.setRefreshing(false);
            binding.sectionLayout3.setVisibility(View.VISIBLE);
            // From now on refreshes leave the section visible while they run.
            firstLoad = false;
        }
    }

    final void onLoadError(String endpoint, View card, Throwable t, int code) {
        // A 403 goes to AppUtils.handleForbidden; when that returns true, the pool detail screen's
        // static instance reloads if one exists. This branch returns before the card is hidden,
        // the toast is shown, the failure is logged and onRequestDone is called.
        if (code == 403) {
            if (!isFinishing() && AppUtils.handleForbidden(getActivityContext(), t, code)) {
                ZenmetecDetailActivity detail = ZenmetecDetailActivity.instance;
                if (detail != null) {
                    detail.reloadData();
                }
            }
            return;
        }
        // Any other failure hides only this card and still settles the endpoint, so the first load
        // can finish.
        runKeepingScroll(() -> card.setVisibility(View.GONE));
        AppUtils.showErrorToast(getActivityContext(), getString(R.string.metadata_err));
        logLoadFailure(endpoint, code);
        onRequestDone(endpoint);
    }

    private void loadStats() {
        ZenmetecApi.getAdminStats(zenmetec.getId(), new StatsLoadCallback(this));
    }

    private void loadMonthlyCharts() {
        // chartMonths is read when the call is made, so a radio change requests the new span.
        ZenmetecApi.getAdminMonthlyCharts(zenmetec.getId(), chartMonths, new MonthlyChartsLoadCallback(this));
    }

    private void loadMembers() {
        // The sort is copied now so the callback can compare the sort it asked for with sortKey
        // when the reply arrives.
        String key = sortKey;
        // Recording the filter at request time gives onResume the value to compare against when
        // the activity comes back.
        membersCacheKey = JalaliDateUtils.getDateFilter(zenmetec.getId());
        // A reply for a sort the admin has since left is dropped by the callback.
        ZenmetecApi.loadAdminMembers(zenmetec.getId(), "", key, "all", 1, new MembersLoadCallback(this, key));
    }

    private void loadTopMembers() {
        // The top-members and funders cards share one endpoint; "mean" versus "net" selects the
        // metric, and each card passes its own period.
        ZenmetecApi.getAdminTopMembers(zenmetec.getId(), topMembersPeriod, "mean", new TopMembersLoadCallback(this));
    }

    private void loadRecentFunders() {
        ZenmetecApi.getAdminTopMembers(zenmetec.getId(), funderPeriod, "net", new FundersLoadCallback(this));
    }

    private void loadFollowups() {
        ZenmetecApi.getAdminFollowups(zenmetec.getId(), new FollowupsLoadCallback(this));
    }

    private void loadGuarantors() {
        ZenmetecApi.getAdminGuarantorGraph(zenmetec.getId(), new GuarantorsLoadCallback(this));
    }

    // ========== Render ==========

    final void renderStats() {
        // Called only after StatsLoadCallback has set stats; the capacity, collection, loans and
        // membership parts are read without null checks, so they must be present in the reply.
        AdminStats.Capacity cap = stats.getCapacity();
        binding.detailText17.setText(formatAmount(cap.getPayable()));
        binding.labelText3.setText(formatAmount(cap.getAtHamyan()));
        binding.labelText4.setText(formatAmount(cap.getAtManager()));
        // The in-progress row shows only for a positive amount, but its text is set either way.
        binding.footerLayout2.setVisibility(cap.getInprogress() > 0 ? View.VISIBLE : View.GONE);
        binding.detailText9.setText(formatAmount(cap.getInprogress()));
        binding.labelText8.setText(formatAmount(cap.getWithMembers()));
        updateSplitBars(cap.getAtHamyan(), cap.getAtManager());

        // The exit row depends on the number of committed members, not on the amount.
        boolean hasExit = cap.getExitCommitmentMembersCount() > 0;
        binding.footerLayout1.setVisibility(hasExit ? View.VISIBLE : View.GONE);
        if (hasExit) {
            binding.detailText2.setText(formatAmount(cap.getExitCommitmentAmount()));
            binding.detailText3.setText(getString(R.string.x_members_committed_to_exit, cap.getExitCommitmentMembersCount()));
        }

        AdminStats.Collection coll = stats.getCollection();
        AdminStats.Loans loans = stats.getLoans();
        AdminStats.Membership mem = stats.getMembership();
        binding.detailText14.setText(formatAmount(coll.getMonthInTotal()));
        binding.detailText18.setText(getString(R.string.x_paid_of_y_members,
                coll.getPreviousRoundPaidCount(), coll.getPreviousRoundMembersCount()));

        binding.labelText2.setText(String.valueOf(mem.getActiveMembersCount()));
        binding.labelText1.setText(String.valueOf(loans.getActiveLoansCount()));
        binding.detailText16.setText(formatAmount(loans.getOutstandingAmount()));
        binding.detailText15.setText(formatAmount(loans.getSumOfNextLoanRepayments()));
    }

    final void renderMembersCount() {
        // Prefer the members list's count, then the stats' active members.
        int count = members != null && members.getMembersCount() > 0
                ? members.getMembersCount()
                : stats != null && stats.getMembership() != null
                ? stats.getMembership().getActiveMembersCount() : -1;
        // Example: with the members count at 0 and stats reporting 12 active members, 12 is shown;
        // with neither loaded, the count is -1 and the line is hidden.
        binding.detailText11.setVisibility(count >= 0 ? View.VISIBLE : View.GONE);
        if (count >= 0) {
            binding.detailText11.setText(getString(R.string.d__member, count));
        }
    }

    final void renderWorkPlan() {
        // Cleared first because both the stats reply and the followups reply rebuild the plan;
        // without it, the second reply would append a second set of cards.
        binding.sectionLayout5.removeAllViews();
        List<TodayWorkPlan.Item> items = TodayWorkPlan.of(stats, followups);
        for (TodayWorkPlan.Item item : items) {
            addWorkItem(item);
        }
        int open = TodayWorkPlan.openCount(items);
        binding.detailText23.setText(open == 0 ? getString(R.string.cycles_completed_no_open_items)
                : getString(R.string.x_open_items, open));
        binding.detailText22.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The whole work plan card stays hidden until stats exists, even when followups arrive
        // first and produce items.
        binding.sectionLayout4.setVisibility(stats == null ? View.GONE : View.VISIBLE);
    }

    private void addWorkItem(TodayWorkPlan.Item item) {
        // Each known key picks a tint set, title, detail text and destination. "round" and "exits"
        // share exitColors, "withdrawals" and "stopped" share stoppedColors, and an unknown key
        // adds no card.
        switch (item.key) {
            case "round":
                addWorkCard(item, exitColors, getString(R.string.round_deadline_item, item.count, item.secondary),
                        getString(R.string.round_deadline_detail),
                        v -> showRoundMembers("current"));
                break;
            case "exits":
                addWorkCard(item, exitColors, getString(R.string.exit_requests_item, item.count),
                        getString(R.string.exit_requests_detail),
                        v -> IntentNavigator.openMpExitRequests(getActivityContext(), zenmetec.getId(),
                                new Gson().toJson(zenmetec.getMembership())));
                break;
            case "withdrawals":
                addWorkCard(item, stoppedColors, getString(R.string.withdrawal_requests_item, item.count),
                        getString(R.string.withdrawal_requests_detail),
                        v -> IntentNavigator.openAdminWithdrawalRequests(getActivityContext(), zenmetec.getId()));
                break;
            case "loan_demands":
                addWorkCard(item, loanDemandColors, getString(R.string.unreviewed_loan_demands_item, item.count),
                        getString(R.string.unreviewed_loan_demands_detail),
                        v -> IntentNavigator.openLoanDemands(getActivityContext(), zenmetec.getId(), 2));
                break;
            case "overdue":
                addWorkCard(item, overdueColors, getString(R.string.overdue_followups_item, item.count),
                        getString(R.string.overdue_followups_detail, item.secondary),
                        v -> openFollowups());
                break;
            case "stopped":
                addWorkCard(item, stoppedColors, getString(R.string.stopped_followups_item, item.count),
                        getString(R.string.stopped_followups_detail),
                        v -> openFollowups());
                break;
            default:
                break;
        }
    }

    final void renderMembers() {
        renderMembersCount();
        // The start date applies only to the score sort.
        CharSequence startDate = members != null && "score".equals(sortKey)
                ? JalaliDateUtils.formatDateWithPrefix(getActivityContext(),
                members.getStartDate(), members.getStartDateJalali()) : null;
        binding.detailText13.setVisibility(startDate == null ? View.GONE : View.VISIBLE);
        binding.detailText13.setText(startDate);
        // The list is hidden when the reply is missing or has no rows; the adapter is still given
        // null or the rows.
        boolean visible = members != null && !members.getResults().isEmpty();
        binding.recyclerView2.setVisibility(visible ? View.VISIBLE : View.GONE);
        membersAdapter.setRows(members != null ? members.getResults() : null, sortKey, 5);
    }

    final void renderGuarantors() {
        // Requires guarantorGraph to have been set by GuarantorsLoadCallback before this is
        // called.
        AdminGuarantorGraph.Totals t = guarantorGraph.getTotals();
        // Logged on every render, so each refresh records another view.
        Analytics.capture("guarantor_section_viewed", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("guarantors_count", t.getGuarantorsCount()));

        binding.detailText5.setText(formatAmount(t.getGuaranteedOutstandingAmount()));
        binding.labelText7.setText(formatAmount(t.getUnguaranteedOutstandingAmount()));
        // The text is set even while hidden; only the visibility follows the unguaranteed loans
        // count.
        binding.detailText26.setVisibility(t.getUnguaranteedLoansCount() > 0 ? View.VISIBLE : View.GONE);
        binding.detailText26.setText(getString(R.string.x_unguaranteed_open_loans, t.getUnguaranteedLoansCount()));
        binding.labelText5.setText(formatAmount(t.getBoxOutstandingAmount()));
        binding.detailText6.setText(String.valueOf(t.getGuarantorsCount()));
        binding.detailText4.setText(String.valueOf(t.getGuaranteedLoansCount()));

        List<String> concentrated = new ArrayList<>();
        // The unguaranteed pseudo-entry shares this list with real guarantors, so it is left out
        // of the concentration names.
        for (AdminGuarantorGraph.Guarantor g : guarantorGraph.getGuarantors()) {
            if (g.isRiskConcentration() && !g.isUnguaranteed()) concentrated.add(g.getName());
        }
        binding.detailText21.setVisibility(concentrated.isEmpty() ? View.GONE : View.VISIBLE);
        if (!concentrated.isEmpty()) {
            // Names are joined with the localized separator, and the threshold is shown with no
            // decimals.
            binding.detailText21.setText(getString(R.string.guarantor_concentration_detail,
                    TextUtils.join(getString(R.string.list_separator), concentrated),
                    NumberFormatUtils.formatDecimal(t.getRiskConcentrationThreshold(), 0)));
        }

        guarantorAdapter.setGuarantors(guarantorGraph.getGuarantors(), t.getRiskConcentrationThreshold());
        guarantorAdapter.notifyDataSetChanged();
        // The empty state follows the adapter's item count: detailText7 shows when there are no
        // items, and detailText8 shows otherwise.
        boolean empty = guarantorAdapter.getItemCount() == 0;
        binding.detailText7.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.detailText8.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    final void updateMonthlyTotals() {
        // Needs monthlyCharts to be set. The helper fills both charts and sectionLayout2 from the
        // months and returns two totals, which fill the two total labels.
        long[] totals = BarChartHelper.buildMonthlyCharts(binding.expenseChart, binding.incomeChart,
                binding.sectionLayout2, monthlyCharts.getMonths());
        binding.detailText10.setText(getString(R.string.x_toman, NumberFormatUtils.formatAmountArabic(totals[0])));
        binding.labelText6.setText(getString(R.string.x_toman, NumberFormatUtils.formatAmountArabic(totals[1])));
    }

    // Splits the track between the two amounts, in thousandths.
    private void updateSplitBars(long atHamyan, long atManager) {
        // Negative amounts count as zero.
        atHamyan = Math.max(0L, atHamyan);
        atManager = Math.max(0L, atManager);
        long total = atHamyan + atManager;
        // Example: amounts 1 and 2 give round(333.3) = 333 and then 667. The second weight is 1000
        // minus the first, so the pair always sums to 1000. A zero total gives both bars weight 0,
        // which hides both.
        int hamyanWeight = total <= 0 ? 0 : (int) Math.round(atHamyan * 1000d / total);
        setWeight(binding.divider1, hamyanWeight);
        setWeight(binding.divider2, total <= 0 ? 0 : 1000 - hamyanWeight);
    }

    private static void setWeight(View v, int weight) {
        // The cast assumes the view sits in a LinearLayout. A weight of zero also hides the bar,
        // so an empty side takes no space.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.weight = weight;
        v.setLayoutParams(lp);
        v.setVisibility(weight > 0 ? View.VISIBLE : View.GONE);
    }

    final String topMemberSubtitle(AdminTopMembers.Row row) {
        // The withdrawn amount is added only when it is positive; otherwise only the current
        // balance is shown.
        if (row.getWithdrawn() > 0L) {
            return getString(R.string.top_member_balance_withdrawn,
                    NumberFormatUtils.formatShortAmount(this, row.getCurrentBalance()),
                    NumberFormatUtils.formatShortAmount(this, row.getWithdrawn()));
        }
        return getString(R.string.top_member_balance, NumberFormatUtils.formatShortAmount(this, row.getCurrentBalance()));
    }

    // ========== Quick actions ==========

    private void setupQuickActions() {
        // Each quick action logs its name before it navigates.
        binding.secondValueText.setOnClickListener(v -> {
            logAction("grant_loan");
            openGrantLoan();
        });
        binding.thirdValueText.setOnClickListener(v -> {
            logAction("requested_loans");
            IntentNavigator.openLoanDemands(getActivityContext(), zenmetec.getId(), 2);
        });
        binding.firstValueText.setOnClickListener(v -> {
            logAction("deposit");
            IntentNavigator.openZenmetecAddCashin(getActivityContext(), zenmetec.getId());
        });
        binding.fourthValueText.setOnClickListener(v -> {
            logAction("withdraw");
            IntentNavigator.openZenmetecAddCashout(getActivityContext(), zenmetec.getId());
        });
    }

    private void openGrantLoan() {
        // The loan dialog is blocked only when the service package lacks unlimited loans and no
        // monthly loans remain. The options dialog then shows the monthly limit from the global
        // extras, or an empty string when there are no extras.
        if (!zenmetec.getServicePackage().hasPermissionUnlimitedLoan() &&
                zenmetec.getRemainingMonthlyLoans() == 0L) {
            HashMap extra = ModelManager.getInstance().getExtras();
            String limitLoan = extra == null ? "" : (String) extra.get("limit_loan_in_month");
            BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), zenmetec);
            dialog.show();
            dialog.setMessageText(getString(R.string.monthly_loan_limit_warning, limitLoan));
            return;
        }
        new CreateCashBoxDialog(getActivityContext(), zenmetec.getId(), "admin_dashboard").show();
    }

    // ========== Members & dialogs ==========

    private void openMemberDetail(int poolshipId) {
        // Non-positive poolship ids are ignored.
        if (poolshipId <= 0) return;
        // Non-managers can open only their own member record; taps on other rows do nothing.
        if (zenmetec.canManage() || poolshipId == zenmetec.getMembership().getId()) {
            IntentNavigator.openMemberRecord(getActivityContext(), zenmetec.getId(), poolshipId);
        }
    }

    private void openFollowups() {
        Analytics.EventProperties properties = Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId());
        Analytics.capture("followup_list_viewed",
                properties.put("total", followups == null ? 0 : followups.getResults().size()));
        IntentNavigator.openFollowups(getActivityContext(), zenmetec.getId());
    }

    private void onChartTapped(BarChart chart, float x, float y, String kind) {
        // Taps before the charts have loaded, or on a chart with no data, are ignored.
        if (monthlyCharts == null || chart.getData() == null) return;
        Highlight h = chart.getHighlightByTouchPoint(x, y);
        if (h == null) return;
        // The highlighted bar's x value is rounded to an index into the months list. Example: x =
        // 3.0 gives index 3, the fourth month; an index outside the list is ignored.
        int idx = Math.round(h.getX());
        if (idx < 0 || idx >= monthlyCharts.getMonths().size()) return;
        showMonthDetail((AdminMonthlyCharts.Month) monthlyCharts.getMonths().get(idx), kind);
    }

    private void setupChartTouch(BarChart chart, String kind) {
        GestureDetector detector = new GestureDetector(getActivityContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true makes the touch listener consume the down event, so the
                        // rest of the gesture keeps coming to this chart.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onChartTapped(chart, e.getX(), e.getY(), kind);
                        return true;
                    }
                });
        // The listener returns the detector's result; when that result is true, the chart's own
        // touch handling is skipped for that event.
        chart.setOnTouchListener((ignored, event) -> detector.onTouchEvent(event));
    }

    private void showMonthDetail(AdminMonthlyCharts.Month month, String kind) {
        Analytics.capture("chart_month_drilldown_opened", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("kind", kind)
                .put("month", month.getMonth()));
        // kind decides both the title wording and each row's subtitle.
        boolean loans = "loans".equals(kind);
        ListBottomSheet sheet = new ListBottomSheet(
                getActivityContext(),
                getString(R.string.month_detail_title, month.getLabel(),
                        getString(loans ? R.string.lbl_loans : R.string.lbl_payments)), null)
                .setSelectable(false)
                .setLoading(true)
                .setListener(item -> openMemberDetail(item.id));
        sheet.show();
        ZenmetecApi.getAdminMonthDetail(zenmetec.getId(), month.getMonth(), kind, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                AdminMonthDetail d = (AdminMonthDetail) response;
                List<RankedItemAdapter.Item> items = new ArrayList<>();
                for (AdminMonthDetail.Row r : d.getResults()) {
                    // Loan rows show how many repayments are linked to them; payment rows show
                    // their group label.
                    String sub = loans
                            ? getString(R.string.x_repayment_linked, r.getRepaymentsCount())
                            : groupLabel(r.getGroup());
                    items.add(new RankedItemAdapter.Item(r.getPoolshipId(),
                            r.getMemberName(), formatAmount(r.getAmount()), sub, false));
                }
                // Once the reply arrives, the title is replaced with the row count and total
                // amount.
                sheet.setTitle(getString(R.string.month_detail_total, d.getTotals().getCount(),
                        NumberFormatUtils.formatAmountArabic(d.getTotals().getAmount())));
                // A truncated reply adds a subtitle that says so.
                if (d.isTruncated()) sheet.setSubtitle(getString(R.string.month_detail_truncated));
                sheet.setItems(items);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                // On failure the sheet is closed so it does not stay in the loading state.
                sheet.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }
        });
    }

    /**
     * Unknown or null groups fall back to the debt label, because equals is called on the
     * constants.
     */
    private String groupLabel(String group) {
        if ("portion".equals(group)) {
            return getString(R.string.grant_group_portion);
        }
        if ("hibah".equals(group)) {
            return getString(R.string.grant_group_hibah);
        }
        if ("custom".equals(group)) {
            return getString(R.string.grant_group_custom);
        }
        if ("repayment".equals(group)) {
            return getString(R.string.grant_group_repayment);
        }
        return getString(R.string.grant_group_debt);
    }

    private void showRoundMembers(String key) {
        Analytics.capture("round_members_modal_opened", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("round", key));
        boolean current = "current".equals(key);
        ListBottomSheet sheet = new ListBottomSheet(
                getActivityContext(),
                getString(current ? R.string.current_round : R.string.previous_round), null)
                .setSelectable(false)
                .setLoading(true)
                .setListener(item -> openMemberDetail(item.id));
        sheet.show();
        ZenmetecApi.getAdminRoundMembers(zenmetec.getId(), key, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                AdminRoundMembers d = (AdminRoundMembers) response;
                // Unpaid members first.
                List<RankedItemAdapter.Item> items = new ArrayList<>();
                // Two passes keep the server's order within each group: pass 0 takes unpaid rows
                // and pass 1 takes paid rows. Example: A paid, B unpaid, C unpaid gives B, C, A.
                for (int pass = 0; pass < 2; pass++) {
                    for (AdminRoundMembers.Row r : d.getResults()) {
                        if (r.isPaid() != (pass == 1)) continue;
                        // The last argument, !isPaid, highlights unpaid rows.
                        items.add(new RankedItemAdapter.Item(r.getPoolshipId(),
                                r.getMemberName(),
                                getString(r.isPaid() ? R.string.ln_paid : R.string.lbl_unpaid),
                                formatAmount(r.getAmount()), !r.isPaid()));
                    }
                }
                // The title shows the paid count out of all members, together with the expected
                // amount.
                sheet.setTitle(getString(R.string.round_members_title, d.getPaidCount(),
                        d.getMembersCount(), NumberFormatUtils.formatAmountArabic(d.getExpectedAmount())));
                sheet.setItems(items);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                sheet.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }
        });
    }

    private void showGuarantorDialog(AdminGuarantorGraph.Guarantor g) {
        // Returns when no graph has been loaded.
        if (guarantorGraph == null) return;
        List<RankedItemAdapter.Item> items = new ArrayList<>();
        for (AdminGuarantorGraph.Edge e : guarantorGraph.getEdges()) {
            // The unguaranteed entry collects every edge that has no guarantor, while a real
            // guarantor matches on its poolship id. Settled edges are left out.
            boolean match = g.isUnguaranteed()
                    ? e.isUnguaranteed()
                    : e.getGuarantorPoolshipId() == g.getPoolshipId();
            if (!match || e.isSettled()) continue;
            // Overdue edges get a subtitle with the installment count and amount, and are
            // highlighted.
            String overdue = e.isOverdue()
                    ? getString(R.string.x_installments_overdue,
                    e.getOverdueInstallments(),
                    NumberFormatUtils.formatAmountArabic(e.getOverdueAmount())) : null;
            items.add(new RankedItemAdapter.Item(e.getBorrowerPoolshipId(),
                    borrowerName(e.getBorrowerPoolshipId()),
                    formatAmount(e.getOutstandingAmount()), overdue, e.isOverdue()));
        }
        String title = g.getName();
        // An unguaranteed entry with no name gets a fixed title.
        if (TextUtils.isEmpty(title) && g.isUnguaranteed()) {
            title = getString(R.string.lbl_unguaranteed_loans);
        }
        // The subtitle combines the outstanding amount with the share of the pool's total
        // outstanding.
        new ListBottomSheet(getActivityContext(), title,
                getString(R.string.d_s,
                        NumberFormatUtils.formatAmountArabic(g.getOutstandingAmount()),
                        GuarantorAdapter.formatPercent(g.getShareOfBoxOutstanding())))
                .setSelectable(false)
                .setListener(item -> openMemberDetail(item.id))
                .setItems(items)
                .show();
    }

    private String borrowerName(int poolshipId) {
        // Linear search over the borrowers; an id that is not found gives an empty name.
        for (AdminGuarantorGraph.Borrower b : guarantorGraph.getBorrowers()) {
            if (b.getPoolshipId() == poolshipId) return b.getName();
        }
        return "";
    }

    /**
     * Shared with the load callbacks for all amount text on the dashboard.
     */
    final String formatAmount(long amount) {
        return getString(R.string.x_toman_iran, NumberFormatUtils.formatAmountArabic(amount));
    }

    private void addWorkCard(TodayWorkPlan.Item item, int[] colors, String title, String subtitle,
                             View.OnClickListener onClick) {
        // The index this card will take, counted before it is added and logged as its position.
        // Example: the third card added gets position 2.
        int position = binding.sectionLayout5.getChildCount();
        View card = getLayoutInflater().inflate(R.layout.imageview_card_full, binding.sectionLayout5, false);
        // mutate() gives this card its own drawable state, so the tint does not spread to other
        // views that share the background.
        card.findViewById(R.id.imageView).getBackground().mutate()
                .setColorFilter(ContextCompat.getColor(getActivityContext(), colors[0]),
                        PorterDuff.Mode.SRC_IN);
        ((TextView) card.findViewById(R.id.imageView77)).setText(title);
        ((TextView) card.findViewById(R.id.imageView76)).setText(subtitle);
        TextView amount = card.findViewById(R.id.imageView75);
        // -1 means the item has no amount.
        if (item.amount == -1L) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setVisibility(View.VISIBLE);
            amount.setText(formatAmount(item.amount));
            amount.setTextColor(ContextCompat.getColor(getActivityContext(), colors[2]));
            amount.getBackground().mutate().setColorFilter(
                    ContextCompat.getColor(getActivityContext(), colors[1]), PorterDuff.Mode.SRC_IN);
        }
        // Every work item click is logged with its key, count and position before the item's own
        // action runs.
        card.setOnClickListener(v -> {
            Analytics.capture("admin_dashboard_work_item_clicked", Analytics.newProperties()
                    .put("zenmetec_id", zenmetec.getId())
                    .put("item", item.key)
                    .put("count", item.count)
                    .put("position", position));
            onClick.onClick(v);
        });
        binding.sectionLayout5.addView(card);
    }

    private void setupRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        recyclerView.addItemDecoration(new ColorDividerDecoration(dividerColor));
        recyclerView.setAdapter(adapter);
    }

    // ========== Analytics ==========

    private void logAction(String action) {
        Analytics.capture("admin_dashboard_action_clicked", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("action", action));
    }

    final void logLoadFailure(String endpoint, int code) {
        // Called from onLoadError, and also directly from the followups and members callbacks,
        // which handle their failures themselves.
        Analytics.capture("admin_dashboard_load_failed", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("endpoint", endpoint)
                .put("status_code", code));
    }

    // ========== Scroll anchoring ==========

    /* Cards can change height as their data arrives. The topmost visible card
       under the current scroll position is recorded with its on-screen offset
       before the change and the scroll is corrected once before the next draw. */
    final void runKeepingScroll(Runnable action) {
        NestedScrollView scroller = binding.scrollContainer;
        int scrollY = scroller.getScrollY();
        // There is nothing to preserve at the top of the scroll, or while the section is hidden
        // during the first load, so the change runs directly.
        if (scrollY <= 0 || binding.sectionLayout3.getVisibility() != View.VISIBLE) {
            action.run();
            return;
        }
        View anchor = null;
        int anchorTop = Integer.MAX_VALUE;
        for (View card : collectCards(binding.sectionLayout3)) {
            if (card.getVisibility() != View.VISIBLE) continue;
            int top = getTopOffset(card, scroller);
            // Skips cards that end at or above the scroll position, and any card lower than the
            // best found so far. This leaves the highest card that still reaches into or below the
            // viewport.
            if (top + card.getHeight() <= scrollY || top >= anchorTop) continue;
            anchor = card;
            anchorTop = top;
        }
        // The change runs only after the anchor has been measured, so anchorTop holds the layout
        // from before the change.
        action.run();
        if (anchor == null) return;
        View pinned = anchor;
        // The anchor's distance from the top of the viewport; it is negative when the anchor
        // starts above the viewport.
        int offset = anchorTop - scrollY;
        scroller.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so the correction runs only on the first draw after the change.
                scroller.getViewTreeObserver().removeOnPreDrawListener(this);
                // The change may have hidden or detached the anchor; in that case no correction is
                // made.
                if (pinned.getVisibility() == View.VISIBLE && pinned.getParent() != null) {
                    // Example: anchor top 1200 at scrollY 1000 gives an offset of 200. If a card
                    // above grows by 150, the anchor top becomes 1350 and delta = 1350 - 1000 -
                    // 200 = 150. Scrolling down by 150 puts the anchor back 200 px below the
                    // viewport top.
                    int delta = getTopOffset(pinned, scroller) - scroller.getScrollY() - offset;
                    if (delta != 0) scroller.scrollBy(0, delta);
                }
                // Returning true lets this draw go ahead.
                return true;
            }
        });
    }

    /**
     * Its LinearLayout children are treated as rows of cells only when the section carries the
     * tag_section_slot tag; the views inside each cell are then collected one by one. Otherwise,
     * and for children that are not LinearLayouts, each child counts as one card. Cells inside a
     * row that are not LinearLayouts are skipped.
     */
    private static List<View> collectCards(LinearLayout section) {
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            View child = section.getChildAt(i);
            if (section.getTag(R.id.tag_section_slot) == null || !(child instanceof LinearLayout)) {
                cards.add(child);
                continue;
            }
            LinearLayout row = (LinearLayout) child;
            for (int j = 0; j < row.getChildCount(); j++) {
                if (!(row.getChildAt(j) instanceof LinearLayout)) continue;
                LinearLayout cell = (LinearLayout) row.getChildAt(j);
                for (int k = 0; k < cell.getChildCount(); k++) {
                    cards.add(cell.getChildAt(k));
                }
            }
        }
        return cards;
    }

    private static int getTopOffset(View view, View ancestor) {
        // Sums getTop up the parent chain to get the view's top in the scroller's content
        // coordinates, which is the scale scrollY uses. If ancestor is not in the chain, the sum
        // runs up to the root.
        int top = 0;
        View node = view;
        while (node != null && node != ancestor) {
            top += node.getTop();
            node = node.getParent() instanceof View ? (View) node.getParent() : null;
        }
        return top;
    }
}
