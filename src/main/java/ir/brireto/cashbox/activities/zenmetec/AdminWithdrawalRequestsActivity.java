/*
 * Shows a fund's withdrawal requests to an admin, fetched through
 * ZenmetecApi.getWithdrawalCartable with the optional search text. onCreate resolves the fund from
 * the EMPID extra. setupList then wires pull-to-refresh, the search action and the first load, all
 * through loadRequests, whose success path hands the response to showRequests. Selecting a row
 * opens its detail page, and the row action opens a payment dialog that is given loadRequests as
 * its callback; onRestart also reloads the list.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import ui.zenmetec.WithdrawalRequestAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import analytics.Analytics;

import app.databinding.ListScreenBinding7;

import app.zenmetec.dialogs.WithdrawalPaymentDialog;

import app.network2.ModelManager;

import api2.ZenmetecApi;
import api2.ApiClient;

/**
 * Admin list of a fund's withdrawal requests, searchable, with pull-to-refresh.
 */
public class AdminWithdrawalRequestsActivity extends BaseActivity implements WithdrawalRequestAdapter.WithdrawalActionListener {

    private ListScreenBinding7 binding;
    private Zenmetec zenmetec;
    private WithdrawalRequestAdapter adapter;

    /**
     * A null response is ignored and the previous rows stay in place; the caller has already
     * stopped the spinner.
     */
    private void showRequests(WithdrawalRequest.CartableResponse resp) {
        if (resp == null) return;
        // Replaces all rows with this response and redraws the entire list.
        adapter.setRequests(resp.getResults()); adapter.notifyDataSetChanged();
        binding.emptyText.setVisibility(resp.getResults().isEmpty() ? View.VISIBLE : View.GONE);
        Analytics.capture("withdrawal_requests_list_rendered", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("request_count", resp.getResults().size()));
    }

    /** Loads the withdrawal requests, filtered by the search text when it is not empty. */
    private void loadRequests() {
        binding.refreshLayout.setRefreshing(true);
        String search = binding.searchInput.getText().toString().trim();
        // An empty search is sent as null, so no text filter is applied.
        ZenmetecApi.getWithdrawalCartable(
                zenmetec.getId(), null, search.isEmpty() ? null : search,
                new ApiClient.BaseCallback() { @Override public void onSuccess(Object result) { handleResult((WithdrawalRequest.CartableResponse) result); }
                    // The spinner stops on success and on failure. When handleForbidden reports
                    // that it dealt with the error, no toast is shown; any other error shows one.
                    @Override public void onFailure(Throwable error, int code) { super.onFailure(error, code); binding.refreshLayout.setRefreshing(false); if (!AppUtils.handleForbidden(getActivityContext(), error, code)) AppUtils.showHttpErrorToast(getActivityContext(), error, code); } void handleResult(WithdrawalRequest.CartableResponse resp) { binding.refreshLayout.setRefreshing(false); showRequests(resp); } });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.withdrawal_requests_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void setupList() {
        adapter = new WithdrawalRequestAdapter(getActivityContext());
        adapter.setOnRequestActionListener(this);
        binding.recyclerView.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this::loadRequests);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { KeyboardUtils.hideKeyboard(binding.searchInput); loadRequests(); return true; } return false;
        });
        loadRequests();
    }

    /** Opens the request's detail page. */
    @Override public void onRequestSelected(WithdrawalRequest request) {
        IntentNavigator.openWithdrawalRequestDetail(getActivityContext(), zenmetec.getId(), request.getId(), "cartable");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_ADMIN_WITHDRAWAL_REQUESTS);
        setContentView(binding.getRoot()); applyLightStatusBar(this);
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        // Without a fund the screen closes before setupList, so no load is started.
        if (zenmetec == null) { finish(); return; }
        setupToolbar(); setupList();
    }

    /**
     * Reloads each time the activity returns from the stopped state, for example after the detail
     * page has been shown on top of it.
     */
    @Override protected void onRestart() { super.onRestart(); loadRequests(); }

    @Override public void onRequestAction(WithdrawalRequest request) {
        // Passes loadRequests as the dialog's callback so the list can refresh after a payment
        // action.
        WithdrawalPaymentDialog.showPaymentDialog(getActivityContext(), zenmetec, request, this::loadRequests);
    }
}
