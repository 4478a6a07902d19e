/*
 * Lists withdrawal requests in one of two modes, chosen from the EMPID extra: one cached fund's
 * requests, or the single open request of each of the user's funds taken from getMyDeposits.
 * refreshRequests runs on create, on restart and on pull-to-refresh, and sends the call to the
 * loader for the current mode. Each loader stops the refresh spinner and hands a list to
 * showRequests, which fills the WithdrawalAdapter and switches the empty-state text. Tapping a row
 * opens the detail screen for that request with the source "app".
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.databinding.BaseListBinding;

import app.network2.ModelManager;

import ui.zenmetec.WithdrawalAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists withdrawal requests: those of a single fund when a fund id is passed,
 * otherwise the open requests of the user's funds.
 */
public class WithdrawalRequestsActivity extends BaseActivity implements WithdrawalAdapter.WithdrawalClickListener {
    private BaseListBinding binding;
    private WithdrawalAdapter adapter;
    /**
     * Null in all-funds mode; set only when a positive id is found in ModelManager's cache, and
     * never changed after onCreate.
     */
    private Zenmetec zenmetec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (BaseListBinding) DataBindingUtil.setContentView(this, LayoutIds.activity_withdrawal_requests);
        applyLightStatusBar(this);
        // An id of 0 or less lists open requests across all funds (zenmetec stays null). A
        // positive id that ModelManager lacks ends the screen with an error toast.
        int id = getIntent().getIntExtra("EMPID", 0);
        if (id > 0) {
            zenmetec = ModelManager.getInstance().getZenmetecById(id);
            if (zenmetec == null) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.data_load_fail_exception));
                finish();
                return;
            }
        }
        // The title, the fund card and the empty-state text all follow the mode.
        binding.toolbar.setTitle(getString(zenmetec == null
                ? ResourceIds2.open_withdrawal_requests_title
                : ResourceIds2.withdrawal_request_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.cardView.setVisibility(zenmetec == null ? View.GONE : View.VISIBLE);
        binding.errorText.setText(zenmetec == null
                ? ResourceIds2.no_open_withdrawal_requests
                : ResourceIds2.no_withdrawal_requests);

        adapter = new WithdrawalAdapter(getActivityContext());
        adapter.setOnWithdrawalClickListener(this);
        binding.listView.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.listView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(this::refreshRequests);
        // Only fund mode opens the withdrawal wizard; in all-funds mode the tap does nothing.
        binding.submitButton.setOnClickListener(v -> {
            if (zenmetec != null) {
                IntentNavigator.openWithdrawalWizard(this, zenmetec.getId());
            }
        });

        refreshRequests();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return to the screen, so changes made in the detail screen or the
        // wizard show up.
        refreshRequests();
    }

    private void refreshRequests() {
        // The spinner starts before the call, and both callbacks of each loader turn it off.
        binding.refreshLayout.setRefreshing(true);
        if (zenmetec == null) {
            loadDeposits();
            return;
        }
        loadRequestsForZenmetec(zenmetec);
    }

    private void loadRequestsForZenmetec(Zenmetec zenmetec) {
        ZenmetecApi.getWithdrawalRequestList(zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                WithdrawalRequest.ListResponse response = (WithdrawalRequest.ListResponse) object;
                binding.refreshLayout.setRefreshing(false);
                // A null response leaves the previous list on screen.
                if (response == null) {
                    return;
                }
                // The view named emptyText receives the fund's capital; errorText is the
                // empty-state message.
                binding.emptyText.setText(NumberFormatUtils.formatAmountWithCurrency(getActivityContext(), response.getCapital()));
                // No name map is passed, because every row belongs to this one fund.
                showRequests(response.getResults(), null);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                binding.refreshLayout.setRefreshing(false);
                AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
            }
        });
    }

    private void loadDeposits() {
        ZenmetecApi.getMyDeposits(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                MyDeposits deposits = (MyDeposits) object;
                binding.refreshLayout.setRefreshing(false);
                // A null response gives an empty list, so the empty-state text is shown instead of
                // stale rows.
                List<WithdrawalRequest> requests = new ArrayList<>();
                // Fund names by fund id, so each row can show its fund.
                Map<Integer, String> names = new HashMap<>();
                if (deposits != null) {
                    // Each fund adds one request, its open one. A fund id that appears twice keeps
                    // the last name.
                    for (MyDeposits.Fund fund : deposits.withOpenRequests()) {
                        requests.add(fund.getOpenRequest());
                        names.put(fund.getZenmetecId(), fund.getZenmetecName());
                    }
                }
                showRequests(requests, names);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                binding.refreshLayout.setRefreshing(false);
                AppUtils.showHttpErrorToast(getActivityContext(), t, statusCode);
            }
        });
    }

    /**
     * requests must not be null, because its size decides whether the empty text is shown.
     */
    private void showRequests(List<WithdrawalRequest> requests, Map<Integer, String> fundNames) {
        adapter.setWithdrawals(requests, fundNames);
        adapter.notifyDataSetChanged();
        binding.errorText.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWithdrawalClick(WithdrawalRequest request) {
        Analytics.capture("withdrawal_request_opened",
                Analytics.newProperties().put("source", "list"));
        // Use the request's own fund id when it has one, else this screen's fund.
        int fundId = request.getZenmetecId() > 0
                ? request.getZenmetecId()
                : zenmetec == null ? 0 : zenmetec.getId();
        // The source is always "app", so the detail screen treats the visit as coming from neither
        // SMS nor the cartable.
        IntentNavigator.openWithdrawalRequestDetail(this, fundId, request.getId(),
                "app");
    }
}
