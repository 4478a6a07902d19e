/*
 * Lists the user's fund deposits under a summary header and reloads them from the server on every
 * resume and on pull-to-refresh. onCreate builds the toolbar, the adapter and the list. Each load
 * passes its result through bindDeposits into the summary, the adapter and the empty-state toggle.
 * The adapter reports taps back through DepositsListener: a withdraw tap opens the withdrawal
 * screen for that fund, and a fund tap opens its details only if ZenmetecStore knows the fund.
 * Binding and both taps each log an analytics event.
 */
package ir.brireto.cashbox.activities.zenmetec;

import N5.AppLayouts;
import N5.AppStrings;

import app.activity.BaseActivity;

import O6.ApiCallbacks;
import O6.ApiService;

import app.util.AppUtils;
import P6.MoneyFormatter;
import P6.Navigator;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import b6.DepositsAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;

import analytics.Analytics;

import q6.ZenmetecStore;

import r6.MyDepositsBinding;

public class MyDepositsActivity extends BaseActivity implements DepositsAdapter.DepositsListener {
    private MyDepositsBinding binding;
    private DepositsAdapter adapter;

    /**
     * A null result returns early and leaves whatever the list and summary showed before.
     */
    private void bindDeposits(MyDeposits deposits) {
        if (deposits == null) {
            return;
        }

        bindSummary(deposits.getSummary());
        adapter.setItems(deposits.getFunds());
        adapter.notifyDataSetChanged();

        // With no funds, only emptyView is visible; with at least one fund, only contentLayout is
        // visible.
        boolean isEmpty = deposits.getFunds().isEmpty();
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // When the summary is null, total_capital is logged as 0 rather than being skipped.
        Analytics.logEvent("deposits_card_viewed", Analytics.newParams().put("funds_count", deposits.getFunds().size()).put("total_capital", deposits.getSummary() == null ? 0L : deposits.getSummary().getTotalCapital()));
    }

    /**
     * A null summary leaves the header texts from the previous load unchanged.
     */
    private void bindSummary(MyDeposits.Summary summary) {
        if (summary == null) {
            return;
        }

        binding.totalCapitalText.setText(getString(AppStrings.TOTAL_CAPITAL_FORMAT, MoneyFormatter.format(summary.getTotalCapital())));
        binding.summaryText.setText(getString(AppStrings.DEPOSITS_SUMMARY_FORMAT, summary.getFundsCount(), summary.getSupportedLoansCount()));
        // The hibah line is shown only for a positive total. For example, a total of 0 hides it
        // and its text is not rewritten.
        binding.totalHibahText.setVisibility(summary.getTotalHibah() > 0 ? View.VISIBLE : View.GONE);
        if (summary.getTotalHibah() > 0) {
            binding.totalHibahText.setText(getString(AppStrings.TOTAL_HIBAH_FORMAT, MoneyFormatter.format(summary.getTotalHibah())));
        }
    }

    /**
     * The refresh spinner is switched on here and switched off again in both callbacks, so every
     * request ends with it stopped.
     */
    private void loadDeposits() {
        binding.swipeRefresh.setRefreshing(true);

        ApiService.fetchMyDeposits(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleDeposits((MyDeposits) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                binding.swipeRefresh.setRefreshing(false);
                AppUtils.showErrorDialog(getActivityContext(), error, code);
            }

            public void handleDeposits(MyDeposits deposits) {
                binding.swipeRefresh.setRefreshing(false);
                bindDeposits(deposits);
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(AppStrings.MY_DEPOSITS_TITLE));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void openWithdrawal(MyDeposits.Fund fund) {
        // Only the fund's zenmetec id is handed to the withdrawal screen.
        Navigator.openFundWithdrawal(getActivityContext(), fund.getZenmetecId());
    }

    private void setupViews() {
        adapter = new DepositsAdapter(getActivityContext());
        adapter.setListener(this);

        binding.fundsList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.fundsList.setAdapter(adapter);

        // Pull-to-refresh reuses the same load, so a manual refresh and a resume follow the same
        // path.
        binding.swipeRefresh.setOnRefreshListener(this::loadDeposits);
    }

    @Override
    public void onWithdrawClick(MyDeposits.Fund fund) {
        Analytics.logEvent("withdrawal_request_started", Analytics.newParams().put("fund_id", fund.getZenmetecId()).put("capital", fund.getCapital()));
        openWithdrawal(fund);
    }

    @Override
    public void onFundClick(MyDeposits.Fund fund) {
        Analytics.logEvent("deposits_fund_opened", Analytics.newParams().put("fund_id", fund.getZenmetecId()));
        // A fund that is missing from the store shows an error toast instead of opening a details
        // screen that would have nothing to show.
        if (ZenmetecStore.getStore().find(fund.getZenmetecId()) == null) {
            AppUtils.showErrorToast(getActivityContext(), getString(AppStrings.FUND_NOT_AVAILABLE));
            return;
        }

        Navigator.openFundDetails(getActivityContext(), fund.getZenmetecId(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.LAYOUT_MY_DEPOSITS);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        setupToolbar();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created in setupViews during onCreate. The check makes sure a load only
        // runs once the list is ready, and the first resume performs the first load.
        if (adapter != null) {
            loadDeposits();
        }
    }
}
