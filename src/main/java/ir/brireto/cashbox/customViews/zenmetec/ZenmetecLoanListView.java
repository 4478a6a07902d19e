/*
 * Lists a zenmetec's loans in a paged RecyclerView, appending each page fetched from ApiService to
 * a MoneypoolLoanAdapter. fetchLoans stores the current query values so the adapter's load-more
 * callback and reloadLoans reuse them. A request counter drops answers that a newer first-page
 * fetch has overtaken. On each answer the list is cleared, extended or ended, and the empty-status
 * label is toggled.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import res.Ids;
import res.Layouts;
import res.Strings;

import api.ApiService;
import api.ApiCallbacks;

import app.util.AppUtils;

import paging.PagedAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.MoneypoolLoanAdapter;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import data.MoneypoolStore;

/**
 * Shows a zenmetec's loans page by page. initialize and setRefreshLayout must both run before the
 * first fetch, since fetching uses the adapter, the message view and the refresh layout.
 */
public class ZenmetecLoanListView extends RelativeLayout {
    private MoneypoolLoanAdapter adapter;
    private ZenmetecDetailActivity detailActivity;
    private Zenmetec zenmetec;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last query values passed to fetchLoans; the load-more callback resends them so later pages
     * match the first.
     */
    private String searchQuery = "", searchFilter = "";
    private String sortOrder = "oldest_overdue";
    private String statusFilter = "";
    /**
     * Bumped for each first-page fetch; a response whose captured number differs is ignored.
     */
    private int requestId = 0;
    private TextView messageView;
    private TextView statusView;

    public ZenmetecLoanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void updateList(ArrayList list) {
        // Paging ends only after a page comes back empty, so a short last page still leaves
        // hasMore true.
        adapter.setHasMore(!list.isEmpty());
        adapter.addItems(list);
    }

    private void setupRecyclerView() {
        adapter = new MoneypoolLoanAdapter(detailActivity, zenmetec.getId(), new ArrayList<>());
        adapter.setPaginationType(PagedAdapter.PaginationType.PAGE_NUMBER);
        adapter.setOnLoadMoreListener(page -> fetchLoans((int) page, searchQuery, searchFilter, sortOrder, statusFilter));

        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        // The adapter's loading flag is cleared when the layout pass finishes, not when data
        // arrives.
        layoutManager.setOnLayoutCompletedListener(value -> adapter.setLoading(false));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void updateStatusLabel(boolean show) {
        if (statusView == null) {
            return;
        }

        // The label appears only for an empty first page under one of the three known status
        // filters. For example, statusFilter "settled" with no loans shows noSettledLoans, while
        // an empty or unknown filter hides it.
        if (!show || TextUtils.isEmpty(statusFilter)) {
            statusView.setVisibility(GONE);
            return;
        }

        int labelRes;
        if ("overdue".equals(statusFilter)) {
            labelRes = Strings.noOverdueLoans;
        } else if ("active".equals(statusFilter)) {
            labelRes = Strings.noActiveLoans;
        } else if ("settled".equals(statusFilter)) {
            labelRes = Strings.noSettledLoans;
        } else {
            statusView.setVisibility(GONE);
            return;
        }

        statusView.setText(labelRes);
        statusView.setVisibility(VISIBLE);
    }

    public void initialize(ZenmetecDetailActivity detailActivity, int zenmetecId) {
        this.detailActivity = detailActivity;
        // The zenmetec is read once here and used without a null check by setupRecyclerView and
        // fetchLoans, so the id must exist in the store.
        this.zenmetec = MoneypoolStore.getInstance().getZenmetec(zenmetecId);
        // Inflation must come before the findViewById calls, and setupRecyclerView needs
        // recyclerView to be found.
        inflate(getContext(), Layouts.zenmetecLoanListView, this);
        messageView = findViewById(Ids.hiddenLoansMessage);
        statusView = findViewById(Ids.emptyStatusLabel);
        recyclerView = findViewById(Ids.loansRecyclerView);

        setupRecyclerView();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 10029 and 10031, or any result carrying has_record true, reload page one only on
        // RESULT_OK; 10030 below reloads whatever the result.
        if (requestCode == 10029 || requestCode == 10031 || (data != null && data.getBooleanExtra("has_record", false))) {
            if (resultCode == Activity.RESULT_OK) {
                reloadLoans(1, searchQuery, searchFilter);
            }
        }

        if (requestCode == 10030) {
            reloadLoans(1, searchQuery, searchFilter);
        }
    }

    public void reloadLoans(int page, String search, String filter) {
        fetchLoans(page, search, filter, sortOrder, statusFilter);
    }

    public void fetchLoans(int page, String search, String filter, String sortBy, String statusFilter) {
        searchQuery = search;
        searchFilter = filter;
        sortOrder = sortBy;
        this.statusFilter = statusFilter;

        // Later pages reuse the current number. With requestId at 4, a page-2 fetch carries 4; if
        // a new search then moves it to 5, that page-2 answer is discarded.
        if (page == 1) {
            requestId++;
        }
        final int requestNumber = requestId;

        startRefreshing();

        ApiCallbacks.ResultCallback callback = new ApiCallbacks.ResultCallback() {
            @Override
            public void onResult(Object result) {
                ArrayList models = (ArrayList) result;

                // Ignore responses of requests that a newer first-page request has replaced
                if (requestNumber != requestId) return;

                // A fresh first page replaces the old list and restarts pagination instead of
                // appending.
                if (page == 1) {
                    adapter.clearItems();
                    adapter.resetPagination();
                }

                stopRefreshing();
                updateList(models);

                if (page == 1) {
                    updateStatusLabel(models.isEmpty());
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);

                if (requestNumber != requestId) return;

                stopRefreshing();

                // A 404 ends paging: on page one the list is emptied and the status label is
                // shown, and on any page hasMore is cleared. Other failures show a generic error
                // and leave the list as it is.
                if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    if (page == 1) {
                        adapter.clearItems();
                        updateStatusLabel(true);
                    }
                    adapter.setHasMore(false);
                } else {
                    AppUtils.showGenericError(detailActivity);
                }
            }
        };

        // A normal member of a zenmetec with hidden loans sees the notice and only their own
        // loans, with search and filter sent blank and sort and status not sent.
        if (zenmetec.getMembership() != null && zenmetec.getMembership().isRoleNormal() && zenmetec.isHiddenLoans()) {
            messageView.setVisibility(VISIBLE);

            ApiService.getMemberLoans(zenmetec.getId(), zenmetec.getMembership().getId(), page, "", "", callback);
        } else {
            messageView.setVisibility(GONE);

            boolean isOwnerOrManager = zenmetec.getMembership() != null && zenmetec.getMembership().isRoleOwnerOrManager();

            // Sort and status are passed only for owners or managers; other roles send null for
            // both.
            ApiService.getZenmetecLoans(zenmetec.getId(), page, search, filter, isOwnerOrManager ? sortBy : null, isOwnerOrManager ? statusFilter : null, callback);
        }
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
