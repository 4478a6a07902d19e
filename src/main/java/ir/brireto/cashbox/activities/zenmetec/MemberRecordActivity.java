/*
 * Shows one member's record within a fund, as seen by that member or by a fund owner or manager.
 * onCreate checks the intent extras and the viewer's role, builds the views, then loadRecord
 * starts the record, score and, for managers only, share-history requests side by side. The
 * recordLoaded and scoreLoaded flags are shared by those callbacks, and hideLoadingIfDone clears
 * the loading state only once both are set. A record response fans out into the bind methods for
 * the capital chart, portion grid, loans, guarantees and transactions, and then into the guarantor
 * nudge request. isSelfViewer picks the self or other wording throughout and the "viewer" value
 * sent with analytics events.
 */
package ir.brireto.cashbox.activities.zenmetec;

import ui.adapter.MemberLoansAdapter;
import ui.adapter.RankedItemAdapter;
import ui.adapter.TransactionsAdapter;

import analytics.Analytics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;

import com.github.mikephil.charting.charts.LineChart;

import app.network2.ModelManager;

import app.databinding.ReportsBindingBase;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.dashboard.MemberRecord;
import ir.brireto.cashbox.models.zenmetec.dashboard.ShareHistory;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import res.R;

import app.zenmetec.ui2.GuarantorNudgeSheet;
import app.zenmetec.ui2.MemberScoreSheet;

import app.util.ChartStyler;
import app.util.JalaliDateUtils;
import app.util.DisplayUtils;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.PersianTextHelper;

/**
 * Both viewer kinds share this activity. A member may only open their own poolship, while owners
 * and managers may open any poolship in the fund.
 */
public class MemberRecordActivity extends BaseActivity {
    /**
     * Package-private because GuarantorNudgeCallback reaches binding.nudgeButton through its
     * activity reference.
     */
    ReportsBindingBase binding;
    /**
     * Also read by GuarantorNudgeCallback to get the fund id for the nudge sheet.
     */
    Zenmetec zenmetec;
    /**
     * Taken from the "EMPSID" extra. onCreate finishes the activity when it is not positive, so it
     * is always at least 1 afterwards.
     */
    int poolshipId;
    /**
     * recordLoaded and scoreLoaded are cleared at the start of each loadRecord and set by the
     * success or failure path of their requests. shareHistoryViewed makes the share-history view
     * event fire at most once per activity instance.
     */
    private boolean isManager,recordLoaded,scoreLoaded,shareHistoryViewed;
    private MemberLoansAdapter loansAdapter;
    private RankedItemAdapter guaranteesAdapter;
    private TransactionsAdapter transactionsAdapter;
    /**
     * Null until the first successful record load. Later loads replace it, and a failed reload
     * keeps the old one, so the screen keeps its content.
     */
    private MemberRecord record;
    /**
     * Can stay null when the score request fails or the response has no entry for this poolship.
     * The score button then does nothing and the grant button passes null.
     */
    private MemberScore score;
    private int membersCount;
    /**
     * Stored only so the score sheet opened from scoreButton gets the values from the last score
     * response.
     */
    private float overdueMultiplier,earlyMultiplier;
    private String startDate,startDateJalali;
    /**
     * Date filter in force when scores were last requested. onResume compares it to the current
     * filter to decide whether to refetch.
     */
    private String scoreVersion;
    /**
     * Must run before loadRecord, because the request callbacks write into the adapters and views
     * set up here.
     */
    private void setupViews(){
        // The adapter receives "self" or "manager" so its rows can match the viewer. The same two
        // strings are used as the analytics viewer value.
        loansAdapter = new MemberLoansAdapter(getActivityContext(),
                zenmetec.getId(), isSelfViewer() ? "self" : "manager");
        binding.loansList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.loansList.setAdapter(loansAdapter);

        guaranteesAdapter = new RankedItemAdapter(getActivityContext());
        guaranteesAdapter.setShowPosition(false);
        binding.guaranteesList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.guaranteesList.setAdapter(guaranteesAdapter);

        transactionsAdapter = new TransactionsAdapter(getActivityContext());
        binding.transactionsList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.transactionsList.setAdapter(transactionsAdapter);


        // Pull to refresh reruns the full load. While a record is shown, loadRecord leaves the
        // loading view hidden, and hideLoadingIfDone stops the spinner once both flags are set
        // again.
        binding.swipeRefresh.setOnRefreshListener(this::loadRecord);

        // Relies on isManager already being set in onCreate, because isSelfViewer reads it.
        bindStatusLabels();

        // Toggles the details text on each tap. It starts hidden, as set just below.
        binding.scoreToggle.setOnClickListener(v -> {
            boolean visible = binding.scoreDetails.getVisibility() == View.VISIBLE;
            binding.scoreDetails.setVisibility(visible ? View.GONE : View.VISIBLE);
        });
        binding.scoreDetails.setVisibility(View.GONE);
        binding.scrollTopButton.setOnClickListener(v -> binding.scrollView.smoothScrollTo(0, 0));
        // The scroll-to-top button appears only after scrolling past twice the view's height. With
        // an 800 px tall scroll view it shows once y exceeds 1600 and hides again below that.
        binding.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> binding.scrollTopButton
                        .setVisibility(y > 2 * binding.scrollView.getHeight()
                                ? View.VISIBLE
                                : View.GONE));

        // Only owners and managers can start a grant from here. The current score, possibly null
        // while still loading, is handed to the grant screen.
        binding.grantButton.setVisibility(isManager ? View.VISIBLE : View.GONE);
        binding.grantButton.setOnClickListener(v -> {
            Analytics.capture("member_record_grant_clicked", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("poolship_id", poolshipId));
            IntentNavigator.openLoanGrantForMember(
                    getActivityContext(), zenmetec.getId(), poolshipId, score);
        });

        // Ignores taps until a score has been bound, since the sheet needs a non-null score.
        binding.scoreButton.setOnClickListener(v -> {
            if (score == null)
                return;
            Analytics.capture("member_record_score_opened", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("poolship_id", poolshipId));
            // Uses the members count, multipliers and date range saved by the latest bindScore
            // call, so a reload in onResume changes what the next sheet shows.
            new MemberScoreSheet(
                    getActivityContext(),
                    score,
                    membersCount,
                    overdueMultiplier,
                    earlyMultiplier)
                    .setDateRange(startDate, startDateJalali)
                    .show();
        });

        setupChart();
    }

    /**
     * Sets up the static look of the capital chart once. The data is supplied later by
     * bindCapitalChart.
     */
    private void setupChart(){
        LineChart chart = binding.capitalChart;
        ChartStyler.applyChartFonts(chart);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        // Touch is off, so the chart is display only and cannot be panned or highlighted.
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataText("");

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        // Granularity 1 keeps the x axis on whole indices, which bindCapitalChart uses as
        // positions in its label list.
        chart.getXAxis().setGranularity(1f);
        // The left axis always starts at zero, even when every amount is large.
        chart.getAxisLeft().setAxisMinimum(0f);
        ChartStyler.setValueFormatter(chart.getAxisLeft(), new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Amounts from a million upward are shown in millions.
                if (value >= 1e6f) {
                    // Values of ten million or more get no decimals and smaller millions get one.
                    // 2,500,000 becomes 2.5 with the suffix, 15,000,000 becomes 15 with the
                    // suffix, and 999,999 falls through to a plain whole number.
                    return NumberFormatUtils.formatDecimal(value / 1e6f, value >= 1e7f ? 0 : 1)
                            + " " + getString(R.string.million_suffix);
                }
                return NumberFormatUtils.formatDecimal(value, 0);
            }
        });
        chart.getAxisRight().setEnabled(false);
        ChartStyler.bindAspectRatio(chart, 2.6612904f, 120);
    }

    /**
     * Called on each successful record load, after record has been replaced. It redraws every
     * record-driven section and then asks whether a guarantor nudge applies.
     */
    private void bindMemberDetails(){
        binding.memberName.setText(record.getMemberName());
        binding.phoneNumber.setText(record.getPhoneNumber());
        binding.joinedDate.setText(getString(R.string.joined_date_format,
                formatDate(record.getJoinedDate())));

        // Guarantor and recommender are optional. When neither exists the line is hidden, and with
        // both they are joined by a bullet.
        List<String> relations = new ArrayList<>();
        if (record.getGuarantor() != null)
            relations.add(getString(R.string.guarantor_format, record.getGuarantor().getMemberName()));
        if (record.getRecommender() != null)
            relations.add(getString(R.string.recommender_format, record.getRecommender().getMemberName()));
        binding.relationsText.setVisibility(relations.isEmpty() ? View.GONE : View.VISIBLE);
        binding.relationsText.setText(TextUtils.join(" • ", relations));

        bindCapitalChart();
        bindPortionGrid();
        bindLoans();
        bindGuarantees();
        bindTransactions();
        // The nudge is fetched after the sections are bound, so every reload repeats the request
        // and reapplies the button's visibility.
        loadGuarantorNudge();
    }

    /**
     * Each capital point becomes one chart entry whose x is its list position, and its date, with
     * dashes turned into slashes, is the label at the same index.
     */
    private void bindCapitalChart(){
        binding.capitalValue.setText(formatCapital(record.getCapital()));
        binding.depositedValue.setText(NumberFormatUtils.formatWithCommas(record.getDeposited()));
        binding.withdrawnValue.setText(NumberFormatUtils.formatWithCommas(record.getWithdrawn()));
        // The note depends on the same capital and withdrawn values that are written into the
        // labels just above.
        refreshCapitalNote();
        MemberRecord.CapitalSeries series = record.getCapitalSeries();
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // A null series is treated like an empty one, so the chart below is cleared and hidden.
        if (series != null)
            for (int i = 0; i < series.getPoints().size(); i++) {
                MemberRecord.Point point = series.getPoints().get(i);
                entries.add(new Entry(i, point.getAmount()));
                labels.add(formatDate(point.getDate()));
            }
        com.github.mikephil.charting.charts.LineChart lineChart =
                binding.capitalChart;
        // clear removes data left from an earlier load before the chart is hidden, so an older
        // series does not return later.
        if (entries.isEmpty()) {
            lineChart.clear();
            lineChart.setVisibility(View.GONE);
            return;
        }
        lineChart.setVisibility(View.VISIBLE);
        // When the styler reports it has handled the entry count itself, no data set is built.
        if (ChartStyler.setupEmptyState(lineChart, entries.size()))
            return;

        LineDataSet dataSet = new LineDataSet(entries, "");
        int color = ContextCompat.getColor(getActivityContext(), R.color.chart_line);
        dataSet.setColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(color);
        dataSet.setFillAlpha(40);
        // Stepped mode holds each amount flat until the next point, instead of sloping between
        // them.
        dataSet.setMode(LineDataSet.Mode.STEPPED);
        lineChart.setData(new LineData(dataSet));
        lineChart.getXAxis().setValueFormatter(
                new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(labels));
        // The styler limits label count using the number of labels and the given width value, so
        // long series do not crowd the axis.
        ChartStyler.limitLabelCount(lineChart, labels.size(), 56);
        lineChart.invalidate();
    }

    /**
     * The card shows only when the grid has at least one year. Otherwise nothing below runs,
     * including the unpaid texts.
     */
    private void bindPortionGrid(){
        MemberRecord.PortionGrid grid = record.getPortionGrid();
        boolean show = grid != null && !grid.getYears().isEmpty();
        binding.portionCard.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show)
            return;

        MemberRecord.GridSummary summary = grid.getSummary();
        List<String> parts = new ArrayList<>();
        // The summary always starts with paid against matured counts. Late, partial and unpaid
        // parts are added only when their counts are positive, and the parts are joined with an
        // Arabic comma.
        parts.add(getString(R.string.portion_summary_format, summary.getPaid(), summary.getMatured()));
        // The late part gives mean days late only when that mean is positive. Otherwise it gives
        // just the count.
        if (summary.getLate() > 0)
            parts.add(summary.getMeanDaysLate() > 0
                    ? getString(R.string.late_days_format, summary.getLate(), summary.getMeanDaysLate())
                    : getString(R.string.late_format, summary.getLate()));
        if (summary.getPartial() > 0)
            parts.add(getString(R.string.partial_format, summary.getPartial()));
        if (summary.getUnpaid() > 0)
            parts.add(getString(R.string.unpaid_format, summary.getUnpaid()));
        binding.portionSummaryText.setText(TextUtils.join("، ", parts));

        MemberRecord.Portions portions = record.getPortions();
        // unpaid is the total still owed, overdue is the part already past due, and upcoming is
        // the amount falling due next.
        long unpaid = portions.getTotalUnpaid(),
                overdue = portions.getUnpaidAmount(),
                upcoming = portions.getUpcomingAmount();
        binding.unpaidText.setVisibility(unpaid > 0 ? View.VISIBLE : View.GONE);
        // The upcoming line needs both an unpaid total and an upcoming amount. If unpaid is zero,
        // neither line is shown.
        binding.upcomingText.setVisibility(unpaid > 0 && upcoming > 0 ? View.VISIBLE : View.GONE);
        if (unpaid > 0) {
            binding.unpaidText.setText(getString(R.string.unpaid_amount_format,
                    NumberFormatUtils.formatAmountArabic(unpaid)));
            // The total is shown in the danger colour only when part of it is overdue.
            binding.unpaidText.setTextColor(ContextCompat.getColor(
                    getActivityContext(),
                    overdue > 0 ? R.color.text_danger : R.color.text_primary));
            // The overdue amount, not the total, is passed as formatUpcoming's first argument.
            // With overdue 0 the line shows only the next due date.
            if (upcoming > 0)
                binding.upcomingText.setText(formatUpcoming(
                        overdue,
                        upcoming,
                        portions.getUpcomingDueDate()));
        }

        // The grid is rebuilt from scratch on each bind, so a refresh never stacks extra rows.
        binding.portionGrid.removeAllViews();
        binding.portionGrid.addView(buildYearHeaderRow());
        for (MemberRecord.Year year : grid.getYears())
            binding.portionGrid.addView(buildYearRow(year));
        buildPortionLegend();

        // Hidden history covers years not drawn in the grid. Its note shows only when at least one
        // such year exists.
        MemberRecord.HiddenHistory hidden = grid.getHiddenHistory();
        boolean hasHidden = hidden != null && hidden.getYears() > 0;
        binding.hiddenHistoryText.setVisibility(hasHidden ? View.VISIBLE : View.GONE);
        if (hasHidden)
            binding.hiddenHistoryText.setText(getString(R.string.hidden_history_format,
                    hidden.getYears(),
                    hidden.getLateCount()));
    }

    /**
     * The card shows when there is either a loan guarantee or a membership guarantee. With
     * neither, the exposure and lists are not touched.
     */
    private void bindGuarantees(){
        MemberRecord.Guarantees guarantees = record.getGuarantees();
        boolean show = !guarantees.getLoanGuarantees().isEmpty()
                || !guarantees.getMembershipGuarantees().isEmpty();
        binding.guaranteesCard.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show)
            return;

        binding.exposureValue.setText(NumberFormatUtils.formatWithCommas(guarantees.getExposure()));
        binding.overdueGuaranteeValue.setText(NumberFormatUtils.formatWithCommas(guarantees.getOverdueAmount()));
        binding.overdueGuaranteeValue.setTextColor(ContextCompat.getColor(
                getActivityContext(),
                guarantees.getOverdueAmount() > 0 ? R.color.text_danger : R.color.text_primary));

        List<RankedItemAdapter.Item> items = new ArrayList<>();
        // A borrower without a poolship id gets 0 in place of it. A row is highlighted when its
        // guarantee has any overdue amount.
        for (MemberRecord.LoanGuarantee guarantee : guarantees.getLoanGuarantees())
            items.add(new RankedItemAdapter.Item(
                    guarantee.getBorrowerPoolshipId() == null ? 0 : guarantee.getBorrowerPoolshipId(),
                    PersianTextHelper.orDefaultText(
                            getActivityContext(),
                            guarantee.getBorrowerName()),
                    formatCapital(guarantee.getRemaining()),
                    getString(R.string.guarantee_row_format,
                            guarantee.getInstallmentsPaid(),
                            guarantee.getInstallmentsTotal(),
                            statusLabel(guarantee.getStatus())),
                    guarantee.getOverdueAmount() > 0));
        // The whole list is replaced, so notifyDataSetChanged is needed to redraw every row.
        guaranteesAdapter.setItems(items);
        guaranteesAdapter.notifyDataSetChanged();

        List<String> names = new ArrayList<>();
        // Members whose guarantee is not ok are wrapped in a separate format, while ok ones appear
        // by plain name.
        for (MemberRecord.MembershipGuarantee guarantee : guarantees.getMembershipGuarantees())
            names.add(guarantee.isOk() ? guarantee.getMemberName()
                    : getString(R.string.membership_not_ok_format, guarantee.getMemberName()));
        binding.membershipGuaranteesText.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        binding.membershipGuaranteesText.setText(getString(R.string.membership_guarantees_format,
                TextUtils.join(getString(R.string.list_separator), names)));
        binding.guaranteesHint.setVisibility(View.GONE);
    }

    /**
     * Shows outstanding and overdue repayment amounts, the on-time rate and mean days late, and
     * then hands the loan list to its adapter.
     */
    private void bindLoans(){
        MemberRecord.LoansSummary loans = record.getLoans();
        MemberRecord.Repayment repayment = record.getRepayment();
        binding.outstandingValue.setText(NumberFormatUtils.formatWithCommas(loans.getOutstanding()));
        binding.repaymentOverdueValue.setText(NumberFormatUtils.formatWithCommas(repayment.getOverdueAmount()));
        binding.repaymentOverdueValue.setTextColor(ContextCompat.getColor(
                getActivityContext(),
                repayment.getOverdueAmount() > 0 ? R.color.text_danger : R.color.text_primary));
        // The on-time rate is rounded to a whole number and shown only once at least one
        // installment has matured. With none matured, a dash is shown instead of a zero rate.
        binding.onTimeRateText.setText(repayment.getMaturedInstallments() > 0
                ? getString(
                        R.string.on_time_rate_format,
                        Math.round(repayment.getOnTimeRate()))
                : "—");
        binding.lateInstallmentsText.setText(repayment.getLateInstallments() > 0
                ? getString(
                        R.string.mean_days_late_format,
                        repayment.getMeanDaysLate())
                : "—");

        loansAdapter.setLoans(record.getLoanList());
        // The section visibility follows the adapter after it receives the new list, so an empty
        // loan list hides the section.
        binding.loansSection.setVisibility(loansAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws the share card either collapsed to the first three entries or with all entries.
     * Expanding calls this method again with expanded set, which rebuilds the rows and resets the
     * listener.
     */
    private void bindShareHistory(ShareHistory history, boolean expanded) {
        List<ShareHistory.Entry> entries = history.getResults();
        binding.shareCard.setVisibility(View.VISIBLE);
        binding.shareCountText.setText(
                getString(R.string.share_count_format, history.getNumberOfShares()));
        binding.shareEmptyText.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        binding.shareEntries.removeAllViews();
        // With five entries the collapsed view shows three and shows the more button, whose text
        // uses the full count of five. Once expanded, shown equals the size and the button hides.
        int shown = expanded ? entries.size() : Math.min(3, entries.size());
        for (int i = 0; i < shown; i++)
            binding.shareEntries.addView(buildShareEntryView(entries.get(i)));
        boolean hasMore = shown < entries.size();
        binding.shareMoreButton.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        binding.shareMoreButton.setText(getString(R.string.share_more_format, entries.size()));
        binding.shareMoreButton.setOnClickListener(v -> {
            Analytics.capture("member_record_share_history_expanded", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("poolship_id", poolshipId)
                    .put("viewer", isSelfViewer() ? "self" : "manager")
                    .put("entries_count", entries.size()));
            bindShareHistory(history, true);
        });
        // On the later call from expanding, the flag is already set, so the view event is not sent
        // a second time.
        if (shareHistoryViewed)
            return;
        shareHistoryViewed = true;
        // Counts entries flagged as reconstructed, so the view event reports how many came from
        // that path.
        int reconstructed = 0;
        for (ShareHistory.Entry entry : entries)
            if (entry.isReconstructed())
                reconstructed++;
        Analytics.capture("member_record_share_history_view", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("poolship_id", poolshipId)
                .put("viewer", isSelfViewer() ? "self" : "manager")
                .put("entries_count", entries.size())
                .put("reconstructed_count", reconstructed));
    }

    /**
     * Inflated without being attached. The caller adds it to shareEntries itself.
     */
    private View buildShareEntryView(ShareHistory.Entry entry) {
        View row = getLayoutInflater().inflate(
                R.layout.share_entry, binding.shareEntries, false);
        String change = getString(
                R.string.share_change_format,
                entry.getOldNumber(),
                entry.getNewNumber());
        SpannableStringBuilder builder = new SpannableStringBuilder(change);
        // The bold style and primary colour cover only the change text. The changed-by text is
        // appended after the span range, and with exclusive-exclusive spans it stays unstyled.
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                change.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_primary)),
                0,
                change.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getString(
                R.string.share_changed_by_format,
                entry.changedBy(this, isSelfViewer())));
        ((TextView) row.findViewById(R.id.shareChangeText)).setText(builder);
        ((TextView) row.findViewById(R.id.shareMetaText)).setText(entry.meta(this));
        return row;
    }

    /**
     * The loop stops copying once 15 items are held, so a longer list is cut to its first 15 while
     * a shorter one is copied whole.
     */
    private void bindTransactions() {
        // Only the first 15 transactions are listed here.
        List<MemberRecord.Transaction> transactions = new ArrayList<>();
        for (MemberRecord.Transaction transaction : record.getTransactions()) {
            if (transactions.size() == 15)
                break;
            transactions.add(transaction);
        }
        transactionsAdapter.setTransactions(transactions);
        transactionsAdapter.notifyDataSetChanged();
        binding.transactionsCard.setVisibility(
                transactions.isEmpty() ? View.GONE : View.VISIBLE);
        // Copied into a local so the lambdas capture the count from this bind, which the analytics
        // event then reports.
        int shownCount = transactions.size();
        // Tapping a row or the link both open the full transactions screen, differing only in the
        // source value sent with the event and the navigation.
        transactionsAdapter.setListener(() -> openTransactions(
                "member_record_row",
                shownCount));
        binding.transactionsLinkText.setVisibility(
                transactions.isEmpty() ? View.GONE : View.VISIBLE);
        binding.transactionsLinkText.setText(isSelfViewer()
                ? R.string.transactions_link_self
                : R.string.transactions_link_other);
        binding.transactionsLinkText.setOnClickListener(v -> openTransactions(
                "member_record_link",
                shownCount));
    }

    /**
     * Logs the open and then navigates to the poolship detail. The member name is passed only when
     * a record has loaded.
     */
    private void openTransactions(String source, int shownCount) {
        Analytics.capture("member_record_transactions_opened", Analytics.newProperties()
                .put("fund_id", String.valueOf(zenmetec.getId()))
                .put("poolship_id", String.valueOf(poolshipId))
                .put("viewer", isSelfViewer() ? "self" : "manager")
                .put("source", source)
                .put("shown_count", shownCount));
        IntentNavigator.openZenmetecDetailForPoolship(
                getActivityContext(),
                zenmetec.getId(),
                poolshipId,
                record == null ? null : record.getMemberName(),
                isSelfViewer(),
                source);
    }

    /**
     * The first cell is an empty header of the same fixed width as each year label, and the 12
     * month numbers share the remaining width equally.
     */
    private View buildYearHeaderRow(){
        LinearLayout row = new LinearLayout(getActivityContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Month 1 sits on the right, matching the year rows, which also use RTL so the columns
        // line up.
        row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        row.addView(buildHeaderCell(""));
        // Months are numbered 1 to 12, one equal-weight column each.
        for (int month = 1; (month <= 12); ++ month) {
            TextView cell = newCellText(String.valueOf(month));
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            cell.setGravity(Gravity.CENTER);
            row.addView(cell);
        }
        return row;
    }

    /**
     * Draws one year as its label plus 12 coloured blocks of equal width and 16 dp height, spaced
     * by 1 dp on each side.
     */
    private View buildYearRow(MemberRecord.Year year){
        LinearLayout row = new LinearLayout(getActivityContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DisplayUtils.dpToPx(3);
        row.setLayoutParams(rowParams);
        row.addView(buildHeaderCell(String.valueOf(year.getYear())));
        List<String> cells = year.getCells();
        for (int i = 0; (i < 12); ++ i) {
            // A year with fewer than 12 cells is padded with "none". With 9 cells, months 10 to 12
            // use the colour of that key.
            String status = i < cells.size() ? cells.get(i) : "none";
            View cell = new View(getActivityContext());
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    0,
                    DisplayUtils.dpToPx(16),
                    1f);
            cellParams.setMarginStart(DisplayUtils.dpToPx(1));
            cellParams.setMarginEnd(DisplayUtils.dpToPx(1));
            cell.setLayoutParams(cellParams);
            cell.setBackgroundColor(colorForStatus(status));
            row.addView(cell);
        }
        return row;
    }

    /**
     * Builds one legend item per status except "future", so the legend lists the other five keys.
     */
    private void buildPortionLegend(){
        binding.portionLegend.removeAllViews();
        // statusKeys, statusLabelIds and statusColors are read with the same index, so the three
        // arrays must keep the same order and length.
        for (int i = 0; (i < statusKeys.length); ++ i) {
            if ("future".equals(statusKeys[i]))
                continue;
            LinearLayout item = new LinearLayout(getActivityContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            // Each item is label then dot, left to right.
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            TextView label = newCellText(getString(statusLabelIds[i]));
            item.addView(label);
            View dot = new View(getActivityContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(10),
                    DisplayUtils.dpToPx(10));
            dotParams.setMarginStart(DisplayUtils.dpToPx(4));
            dot.setLayoutParams(dotParams);
            dot.setBackgroundColor(statusColors[i]);
            item.addView(dot);
            binding.portionLegend.addView(item);
        }
    }

    private TextView newCellText(String text){
        TextView cell = new AppCompatTextView(getActivityContext());
        // getDimension already returns pixels, so using sp here would scale the size twice.
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cell_text_size));
        cell.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.text_secondary));
        cell.setText(text);
        return cell;
    }

    /**
     * Fixed at 38 dp so the empty header cell and each year label take the same width, keeping the
     * month columns aligned across rows.
     */
    private TextView buildHeaderCell(String text){
        TextView cell = newCellText(text);
        cell.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(38),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        cell.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return cell;
    }

    /**
     * Linear lookup over the status keys. An unknown or null status falls back to the first
     * colour, the one paired with "none".
     */
    private int colorForStatus(String status){
        for (int i = 0; (i < statusKeys.length); ++ i) {
            if (statusKeys[i].equals(status))
                return statusColors[i];
        }
        return statusColors[0];
    }

    /**
     * Only "settled", "overdue" and "due_soon" have their own labels. Any other value, including
     * null, gets the default label.
     */
    private String statusLabel(String status){
        if ("settled".equals(status))
            return getString(R.string.status_settled);
        if ("overdue".equals(status))
            return getString(R.string.status_overdue);
        if ("due_soon".equals(status))
            return getString(R.string.status_due_soon);
        return getString(R.string.status_default);
    }

    /**
     * Null becomes an empty string. Otherwise every dash becomes a slash, so "a-b-c" turns into
     * "a/b/c".
     */
    private String formatDate(String date) {
        return date == null ? "" : date.replace("-", "/");
    }

    private String formatCapital(long amount) {
        return getString(R.string.capital_format, NumberFormatUtils.formatWithCommas(amount));
    }

    /**
     * unpaid here is the overdue amount passed in by bindPortionGrid. The due date is parsed from
     * slash form, and if it cannot be parsed the format without a date is chosen.
     */
    private String formatUpcoming(long unpaid, long upcoming, String upcomingDueDate) {
        PersianDateUtils.SimpleDate dueDate = PersianDateUtils.parseSlashDate(upcomingDueDate);
        String dueText = dueDate == null ? null : PersianDateUtils.formatDayMonth(dueDate);
        // With nothing overdue, the line mentions only the next due date, or a no-date wording
        // when parsing failed.
        if (unpaid <= 0)
            return dueText != null
                    ? getString(R.string.upcoming_due_format, dueText)
                    : getString(R.string.upcoming_none_format);

        String unpaidText = NumberFormatUtils.formatAmountArabic(unpaid);
        String upcomingText = NumberFormatUtils.formatAmountArabic(upcoming);
        // With an overdue amount, the text includes it and the upcoming amount, plus the due date
        // when one was parsed.
        return dueText != null
                ? getString(
                        R.string.upcoming_full_format,
                        unpaidText,
                        dueText,
                        upcomingText)
                : getString(
                        R.string.upcoming_no_date_format,
                        unpaidText,
                        upcomingText);
    }

    /**
     * Members always count as self-viewers, since onCreate allows them only their own poolship. A
     * manager counts as one only when the poolship shown is their own membership.
     */
    private boolean isSelfViewer(){
        return !isManager
                || zenmetec.getMembership() != null
                        && zenmetec.getMembership().getId() == poolshipId;
    }

    /**
     * Sets a generic self or other title. updateTitle replaces it with the member's name once a
     * record arrives.
     */
    private void setupToolbar() {
        binding.toolbar.setTitle(getString(isSelfViewer()
                ? R.string.toolbar_title_self : R.string.toolbar_title_other));
        binding.toolbar.setBackOnClickListener(v ->
                getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Only in the other-member view, and only when a non-empty name came back, so self views keep
     * the generic title.
     */
    private void updateTitle() {
        if (!isSelfViewer() && record != null && !TextUtils.isEmpty(record.getMemberName()))
            binding.toolbar.setTitle(record.getMemberName());
    }

    private void bindStatusLabels() {
        boolean self = isSelfViewer();
        binding.titleLabel.setText(self
                ? R.string.page_title_self : R.string.page_title_other);
        binding.firstLabel.setText(self
                ? R.string.first_label_self : R.string.first_label_other);
        binding.secondLabel.setText(self
                ? R.string.second_label_self : R.string.second_label_other);
        binding.scoreDetails.setText(self
                ? R.string.details_self : R.string.details_other);
        binding.thirdLabel.setText(self
                ? R.string.third_label_self : R.string.third_label_other);
    }

    /**
     * A negative capital is shown as a debt using its absolute value, so -500,000 reads as
     * 500,000. A positive capital shows a credit note only when something has been withdrawn, and
     * zero capital hides the note.
     */
    private void refreshCapitalNote() {
        boolean self = isSelfViewer();
        long capital = record.getCapital();
        if (capital < 0) {
            binding.capitalNote.setVisibility(View.VISIBLE);
            binding.capitalNote.setText(getString(self
                    ? R.string.capital_debt_self : R.string.capital_debt_other,
                    NumberFormatUtils.formatWithCommas(-capital)));
        } else if (capital > 0 && record.getWithdrawn() > 0) {
            binding.capitalNote.setVisibility(View.VISIBLE);
            binding.capitalNote.setText(getString(self
                    ? R.string.capital_credit_self : R.string.capital_credit_other,
                    NumberFormatUtils.formatWithCommas(capital)));
        } else {
            binding.capitalNote.setVisibility(View.GONE);
        }
    }

    /**
     * Resets both completion flags, then fires three requests without waiting on each other. The
     * loading view shows only on the first load, while record is still null.
     */
    private void loadRecord(){
        recordLoaded = false;
        scoreLoaded = false;
        binding.errorView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(record == null ? View.VISIBLE : View.GONE);
        ZenmetecApi.getMemberRecord(zenmetec.getId(), poolshipId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                onRecordLoaded((MemberRecord) result);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);
                Analytics.capture("member_record_load_failed", Analytics.newProperties()
                        .put("fund_id", zenmetec.getId())
                        .put("poolship_id", poolshipId)
                        .put("viewer", isSelfViewer() ? "self" : "manager")
                        .put("status", status));
                // The flag is set even on failure, so the loading state can still clear once the
                // score side finishes.
                recordLoaded = true;
                hideLoadingIfDone();
                // With no earlier record an error screen replaces the content. With one already
                // shown, only a toast appears and the old data stays.
                if (record == null)
                    showLoadError(status);
                else
                    AppUtils.showHttpErrorToast(getActivityContext(), t, status);
            }

            public void onRecordLoaded(MemberRecord record) {
                // The record is stored before binding, because every bind method reads this field.
                MemberRecordActivity.this.record = record;
                bindMemberDetails();
                updateTitle();
                recordLoaded = true;
                hideLoadingIfDone();
                Analytics.capture("member_record_viewed", Analytics.newProperties()
                        .put("fund_id", zenmetec.getId())
                        .put("poolship_id", poolshipId)
                        .put("viewer", isSelfViewer() ? "self" : "manager"));
            }
        });
        loadScore();
        loadShareHistory();
    }

    /**
     * Saves the current date filter first, so onResume can spot a later change. Managers fetch all
     * members' scores and pick this poolship, while members fetch only their own.
     */
    private void loadScore(){
        scoreVersion = JalaliDateUtils.getDateFilter(zenmetec.getId());
        if (isManager) {
            ZenmetecApi.getMemberScores(zenmetec.getId(), false, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    onScoresLoaded((MemberScore.ListResponse) result);
                }

                @Override
                public void onFailure(Throwable t, int status) {
                    super.onFailure(t, status);
                    scoreLoaded = true;
                    hideLoadingIfDone();
                }

                public void onScoresLoaded(MemberScore.ListResponse response) {
                    if (response != null)
                        bindScore(
                                response.asIndex().get(poolshipId),
                                response.getMembersCount(),
                                response.getOverdueMultiplier(),
                                response.getEarlyMultiplier(),
                                response.getStartDate(),
                                response.getStartDateJalali());
                    scoreLoaded = true;
                    hideLoadingIfDone();
                }
            });
        } else {
            ZenmetecApi.getMemberScore(zenmetec.getId(), poolshipId, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    onScoreLoaded((MemberScore.SingleResponse) result);
                }

                @Override
                public void onFailure(Throwable t, int status) {
                    super.onFailure(t, status);
                    scoreLoaded = true;
                    hideLoadingIfDone();
                }

                public void onScoreLoaded(MemberScore.SingleResponse response) {
                    if (response != null)
                        bindScore(
                                response.getResult(),
                                response.getMembersCount(),
                                3f,
                                3f,
                                response.getStartDate(),
                                response.getStartDateJalali());
                    scoreLoaded = true;
                    hideLoadingIfDone();
                }
            });
        }
    }

    /**
     * Only managers fetch share history. For members the card's visibility is left as the layout
     * sets it.
     */
    private void loadShareHistory() {
        if (!isManager)
            return;
        ZenmetecApi.getMemberShareHistory(
                zenmetec.getId(),
                poolshipId,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onShareHistoryLoaded((ShareHistory) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int status) {
                        super.onFailure(t, status);
                        // The card is touched only while the activity is still alive, since the
                        // response can return after finishing.
                        if (!isFinishing())
                            binding.shareCard.setVisibility(View.GONE);
                    }

                    public void onShareHistoryLoaded(ShareHistory history) {
                        if (isFinishing())
                            return;
                        if (history == null) {
                            binding.shareCard.setVisibility(View.GONE);
                            return;
                        }
                        bindShareHistory(history, false);
                    }
                });
    }

    /**
     * Stores every value first so the score sheet can read them later, even when score is null and
     * the card is hidden.
     */
    private void bindScore(MemberScore score,
            int membersCount,
            float overdueMultiplier,
            float earlyMultiplier,
            String startDate,
            String startDateJalali){
        this.score = score;
        this.membersCount = membersCount;
        this.overdueMultiplier = overdueMultiplier;
        this.earlyMultiplier = earlyMultiplier;
        this.startDate = startDate;
        this.startDateJalali = startDateJalali;
        binding.scoreCard.setVisibility(score == null ? View.GONE : View.VISIBLE);
        if (score != null)
            binding.rankText.setText(getString(R.string.rank_format,
                    score.getRank(),
                    membersCount,
                    score.getPercentile()));
        // A null footnote hides the line. The text is set in both cases, so a null clears any
        // earlier footnote.
        CharSequence footnote = JalaliDateUtils.formatDateWithPrefix(
                getActivityContext(),
                startDate,
                startDateJalali);
        binding.scoreFootnote.setVisibility(footnote == null ? View.GONE : View.VISIBLE);
        binding.scoreFootnote.setText(footnote);
    }

    /**
     * Status 403 and 404 are both treated as denied. A self-viewer with a membership is redirected
     * to their member detail screen, and this activity closes instead of showing an error.
     */
    private void showLoadError(int status){
        boolean forbidden = status == 403 || status == 404;
        if (forbidden && isSelfViewer() && zenmetec.getMembership() != null) {
            IntentNavigator.openZenmetecMemberDetail(
                    getActivityContext(), zenmetec.getId(), zenmetec.getMembership());
            finish();
            return;
        }
        binding.loadingView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the content keeps its layout space behind the error view.
        binding.contentView.setVisibility(View.INVISIBLE);
        binding.errorView.setVisibility(View.VISIBLE);
        binding.errorTitle.setText(forbidden
                ? R.string.error_title_denied : R.string.error_title_generic);
        binding.errorText.setText(forbidden
                ? R.string.error_message_denied : R.string.error_message_generic);
        binding.retryButton.setText(forbidden
                ? R.string.error_action_denied : R.string.error_action_generic);
        // On a denied error the button just closes the screen. On other errors it hides the error
        // and reloads.
        binding.retryButton.setOnClickListener(v -> {
            if (forbidden)
                finish();
            else {
                binding.errorView.setVisibility(View.GONE);
                loadRecord();
            }
        });
    }

    /**
     * Returns until both the record and the score have finished, either way. Content becomes
     * visible only if a record exists, so a first-load failure stays on the error view.
     */
    private void hideLoadingIfDone(){
        if (!recordLoaded || !scoreLoaded)
            return;
        binding.loadingView.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        if (record != null)
            binding.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The nudge applies only when a manager views someone else. GuarantorNudgeCallback then shows
     * or hides nudgeButton from the result and hides it on failure.
     */
    private void loadGuarantorNudge() {
        if (!isManager || isSelfViewer()) {
            binding.nudgeButton.setVisibility(View.GONE);
            return;
        }
        // Passes 0 in the loan-id slot and the poolship id, matching the member-record form of the
        // nudge sheet built by the callback.
        GuarantorNudgeSheet.fetchNudge(
                zenmetec.getId(),
                0,
                poolshipId,
                new GuarantorNudgeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.member_record_activity);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        // A missing "EMPID" extra defaults to -1, and a missing "EMPSID" extra also defaults to
        // -1, which the check below rejects.
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        poolshipId = getIntent().getIntExtra("EMPSID", -1);
        // The screen needs a known fund, a membership in it and a positive poolship id. Otherwise
        // it closes before any view is set up.
        if (zenmetec == null || zenmetec.getMembership() == null || poolshipId <= 0) {
            finish();
            return;
        }
        isManager = zenmetec.getMembership().isRoleOwnerOrManager();
        // A non-manager may open only their own poolship. Any other id closes the screen.
        if (!isManager && zenmetec.getMembership().getId() != poolshipId) {
            finish();
            return;
        }
        // The toolbar and views are set up before loadRecord, so the callbacks find the adapters
        // and listeners ready.
        setupToolbar();
        setupViews();
        loadRecord();
    }

    /**
     * scoreVersion is null until the first loadScore runs, so the first resume after onCreate
     * never triggers an extra request.
     */
    @Override
    protected void onResume(){
        super.onResume();
        // Reload scores once the score date filter has changed.
        if (scoreVersion != null && !scoreVersion.equals(JalaliDateUtils.getDateFilter(zenmetec.getId())))
            loadScore();
    }

    /**
     * One colour per status key, in the same order as statusKeys. Index 0 is also the fallback
     * colour in colorForStatus.
     */
    private static final int[] statusColors = new int[] {
            Color.parseColor("#EDEFF2"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#74B743"),
            Color.parseColor("#FFB114"),
            Color.parseColor("#C7E3A6"),
            Color.parseColor("#F24C3D")};

    /**
     * Legend labels, in the same order as statusKeys and statusColors.
     */
    private static final int[] statusLabelIds = new int[] {
            R.string.label_status_none,
            R.string.label_status_future,
            R.string.label_status_ontime,
            R.string.label_status_late,
            R.string.label_status_partial,
            R.string.label_status_unpaid};

    /**
     * Status strings expected in a year's cells. "none" is also used as padding for months a year
     * row lacks.
     */
    private static final String[] statusKeys = new String[] {
            "none", "future", "ontime", "late", "partial", "unpaid"};
}
