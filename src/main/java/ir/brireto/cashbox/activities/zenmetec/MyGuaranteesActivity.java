/*
 * Lists the guarantees the current user has given, with a summary panel above the list. Each load
 * goes through loadGuarantees, which calls ZenmetecApi.getMyGuarantees; on success it binds the
 * summary and list, and on failure it shows either a full error view or a toast. The hasLoadedData
 * flag decides both the loading style and the error style: before the first success there is a
 * full-screen spinner and error view, after it there is a swipe spinner and a toast. Loads run on
 * create, on restart, on swipe and on retry. A single "guarantees_viewed" event is logged per
 * screen instance, from the first outcome.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.GuaranteeStatusUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import ui.zenmetec.GuaranteeAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models._BaseModel;
import ir.brireto.cashbox.models.zenmetec.MyGuarantees;

import analytics.Analytics;

import app.databinding.BaseListBinding2;

import app.network2.ModelManager;

import api2.ApiClient;
import api2.ZenmetecApi;

import java.math.BigDecimal;

public class MyGuaranteesActivity extends BaseActivity {
    private BaseListBinding2 binding;
    private GuaranteeAdapter adapter;
    /**
     * Set to true on the first successful, non-null load and never reset. After that, refreshes
     * keep the current content visible.
     */
    private boolean hasLoadedData;
    /**
     * Ensures "guarantees_viewed" is captured at most once per activity, whichever outcome comes
     * first.
     */
    private boolean viewTracked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.base_list);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        setupToolbar();
        setupList();
    }

    /**
     * Reloads whenever the user comes back to this screen from another one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadGuarantees();
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.my_guarantees_title));
        MyGuaranteesActivity activity = this;
        binding.toolbar.setBackOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
    }

    private void setupList() {
        MyGuaranteesActivity activity = this;
        adapter = new GuaranteeAdapter(getActivityContext());
        adapter.setOnGuaranteeClickListener(activity::openGuarantee);
        binding.recyclerView.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(activity::loadGuarantees);
        binding.retryButton.setOnClickListener(v -> activity.loadGuarantees());
        binding.emptyActionButton.setOnClickListener(v -> {
            IntentNavigator.openMainTab(activity.getActivityContext(), 2);
            activity.finish();
        });
        loadGuarantees();
    }

    private void loadGuarantees() {
        binding.errorView.setVisibility(View.GONE);
        // After data has been shown, only the swipe indicator spins. Before that, the list area is
        // hidden and the loading view is shown.
        if (hasLoadedData) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setVisibility(View.INVISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        ZenmetecApi.getMyGuarantees(new ApiClient.BaseCallback<MyGuarantees>() {
            @Override public void onSuccess(MyGuarantees data) { onGuaranteesLoaded(data); }

            @Override
            public void onFailure(Throwable throwable, int code) {
                super.onFailure(throwable, code);
                // Callbacks that arrive after finish() has been called are ignored, so views of a
                // closing screen are never touched.
                if (isFinishing()) return;
                hideLoading();
                showLoadError();
            }

            public void onGuaranteesLoaded(MyGuarantees guarantees) {
                if (isFinishing()) return;
                hideLoading();
                // A null body is treated like a failure: it shows the error and leaves
                // hasLoadedData unchanged.
                if (guarantees == null) {
                    showLoadError();
                    return;
                }
                hasLoadedData = true;
                bindGuarantees(guarantees);
            }
        });
    }

    /**
     * Analytics runs first so the event reflects this payload. An empty list hides both the list
     * and the summary and shows the empty view with its action button.
     */
    private void bindGuarantees(MyGuarantees guarantees) {
        trackGuaranteesViewed(guarantees);
        bindSummary(guarantees.getSummary());
        adapter.setGuarantees(guarantees.getGuarantees());
        adapter.notifyDataSetChanged();
        boolean empty = guarantees.getGuarantees().isEmpty();
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.summaryLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * A null summary leaves the previously bound summary texts unchanged.
     */
    private void bindSummary(MyGuarantees.Summary summary) {
        if (summary == null) return;
        binding.outstandingAmountText.setText(getString(ResourceIds2.amount_format,
                NumberFormatUtils.formatAmountArabic(summary.getOutstandingAmount())));
        // Active and settled counts share one line, joined by a middle dot.
        binding.countsText.setText(getString(ResourceIds2.guarantees_active_count, summary.getActiveCount())
                + " · " + getString(ResourceIds2.guarantees_settled_count, summary.getSettledCount()));
        binding.lifetimeAmountText.setText(getString(ResourceIds2.amount_format,
                NumberFormatUtils.formatAmountArabic(summary.getLifetimeAmount())));
        bindOnTimeRate(summary);
        // The overdue line appears only when at least one installment is overdue. Its text carries
        // both the installment count and the overdue count.
        boolean hasOverdue = summary.getOverdueInstallments() > 0;
        binding.overdueText.setVisibility(hasOverdue ? View.VISIBLE : View.GONE);
        if (hasOverdue) {
            binding.overdueText.setText(getString(ResourceIds2.guarantees_overdue,
                    summary.getOverdueInstallments(), summary.getOverdueCount()));
        }
    }

    private void bindOnTimeRate(MyGuarantees.Summary summary) {
        // Without any counted repayments, a "no repayments" message replaces the mean delay.
        boolean hasConcluded = summary.getRepaymentsCount() > 0;
        binding.meanDelayText.setText(hasConcluded
                ? getString(ResourceIds2.guarantees_mean_delay, formatDelayDays(summary.getMeanDelayDays()))
                : getString(ResourceIds2.guarantees_no_repayments));
        Float onTimeRate = summary.getOnTimeRate();
        binding.meanDelayText.setTextColor(onTimeRate == null
                ? ContextCompat.getColor(this, ColorIds.neutral_text)
                : GuaranteeStatusUtils.getProgressColor(100f - onTimeRate));
        binding.onTimeRateText.setVisibility(onTimeRate == null ? View.GONE : View.VISIBLE);
        if (onTimeRate != null) {
            binding.onTimeRateText.setText(getString(ResourceIds2.guarantees_on_time_rate, Math.round(onTimeRate)));
        }
    }

    /**
     * Rounds to one decimal place and drops trailing zeros, then swaps the point for the Arabic
     * decimal separator. For example, 2.349 becomes 23.49×10, which rounds to 23, then 2.3, then
     * "2٫3"; 3.0 becomes 3.0, then "3".
     */
    static String formatDelayDays(float delayDays) {
        return BigDecimal.valueOf(Math.round(delayDays * 10f) / 10d)
                .stripTrailingZeros().toPlainString()
                .replace('.', '٫');
    }

    /**
     * A failure before any success logs the view event with zero values and is_empty set to true.
     * A failure after data is shown only shows a toast and keeps the current list.
     */
    private void showLoadError() {
        trackGuaranteesViewed(null);
        if (hasLoadedData) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.guarantees_load_error));
            return;
        }
        binding.summaryLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The pool must already be in the ModelManager cache. Otherwise the user gets a "not found"
     * toast and no navigation happens, although the open event has already been captured.
     */
    private void openGuarantee(MyGuarantees.Guarantee guarantee) {
        Analytics.capture("guarantee_loan_opened",
                Analytics.newProperties()
                        .put("fund_id", guarantee.getZenmetecId())
                        .put("loan_id", guarantee.getLoanId())
                        .put("status", guarantee.getStatus())
                        .put("overdue_installments", guarantee.getOverdueInstallments()));
        _BaseModel model = ModelManager.getInstance().getZenmetecById(guarantee.getZenmetecId());
        if (model == null) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.zenmetec_not_found));
            return;
        }
        IntentNavigator.openLoanDetailForBorrower(getActivityContext(), model.getId(),
                guarantee.getLoanId(), guarantee.getBorrowerPoolshipId(),
                guarantee.getBorrowerName(), "my_guarantees", false);
    }

    private void trackGuaranteesViewed(MyGuarantees guarantees) {
        if (viewTracked) return;
        viewTracked = true;
        MyGuarantees.Summary summary = guarantees == null ? null : guarantees.getSummary();
        // The event counts as empty whenever there is no summary, even if the guarantee list
        // itself has items.
        boolean empty = summary == null || guarantees.getGuarantees().isEmpty();
        Analytics.capture("guarantees_viewed",
                Analytics.newProperties()
                        .put("active_count", summary == null ? 0 : summary.getActiveCount())
                        .put("settled_count", summary == null ? 0 : summary.getSettledCount())
                        .put("overdue_count", summary == null ? 0 : summary.getOverdueCount())
                        .put("outstanding_amount", summary == null ? 0L : summary.getOutstandingAmount())
                        .put("is_empty", empty));
    }

    /**
     * Restores the list area and stops the swipe indicator, which covers both the first-load style
     * and the refresh style of loading.
     */
    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setRefreshing(false);
    }
}
