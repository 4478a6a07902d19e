/*
 * Shows one member's loan records as a paged card list. loadLoans asks ZenmetecApi for one page.
 * Its callback either replaces the list (page 1) or appends to it, then reports the running total
 * to the detail activity. The adapter's load-more listener calls loadLoans with the next page
 * number and the search query and sort field last stored on the view, so later pages keep the same
 * filter. onActivityResult reloads from page 1 when certain screens return.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import app.adapters.PaginatedAdapter;
import app.zenmetec.ui.LoanCardsAdapter;
import app.network2.ModelManager;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.util.AppUtils;

import api2.ApiClient;
import api2.ZenmetecApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

/**
 * Paged list of loan payments for one member of a zenmetec. Call init, then setRefreshLayout,
 * before any load: loadLoans toggles the refresh spinner and reads the zenmetec and member ids.
 */
public class MoneypoolshipLoanListView extends RelativeLayout {

    /**
     * Built once in setupList and holds every page loaded so far; showLoans and both request
     * callbacks write into it.
     */
    private LoanCardsAdapter adapter;
    /**
     * Last filter passed to loadLoans, reused by load-more and by onActivityResult reloads. It
     * starts empty, so a reload before any search sends an empty query.
     */
    private String searchQuery = "";
    private String sortField = "";
    /**
     * Receives the item count after each successful page and is used to show the generic error;
     * setActivity can replace it after init.
     */
    private ZenmetecMemberDetailActivity activity;
    private RecyclerView recyclerView;
    /**
     * Looked up from ModelManager in init; its id feeds the adapter and every request.
     */
    private Zenmetec zenmetec;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Member whose loans are listed; its id is the second key of each request.
     */
    private ZenmetecShip zenmetecShip;

    public MoneypoolshipLoanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * An empty page turns load-more off, so paging stops at the first page that comes back with no
     * items. The count sent to the activity is the total across all pages, e.g. pages of 10 and 4
     * report 14.
     */
    private void showLoans(ArrayList loans) {
        adapter.setLoadMoreEnabled(!loans.isEmpty());
        adapter.addItems(loans);
        activity.setFirstTabCount(adapter.getItemCount());
    }

    private void setupList() {
        // Starts with an empty list; rows arrive only through showLoans.
        adapter = new LoanCardsAdapter(activity, zenmetec.getId(), new ArrayList());
        // In page-number mode the value handed to the listener is cast to an int page for
        // loadLoans.
        adapter.setPagingMode(PaginatedAdapter.PagingMode.PAGE_NUMBER);
        adapter.setLoadMoreListener(
                page -> {
                    loadLoans((int) page, searchQuery, sortField);
                }
        );
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        // Once the layout manager reports a layout, the adapter's item animation is switched off.
        layoutManager.setLayoutListener(
                unused -> adapter.setAnimateEnabled(false)
        );
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    public int getLoanCount() {
        return adapter.getItemCount();
    }

    public void init(ZenmetecMemberDetailActivity activity, int zenmetecId, ZenmetecShip zenmetecShip) {
        this.activity = activity;
        this.zenmetecShip = zenmetecShip;
        // zenmetecId must resolve in ModelManager, because setupList reads the id back from the
        // result.
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        // The layout has to be inflated into this view first, or the findViewById calls below find
        // nothing.
        inflate(getContext(), LayoutIds.moneypoolship_loan_list_view, this);
        TextView emptyTextView = findViewById(ResourceIds.empty_text);
        recyclerView = findViewById(ResourceIds.loans_recycler);
        // The empty-state text is hidden here, and nothing in this class shows it again.
        emptyTextView.setVisibility(GONE);
        setupList();
    }

    /**
     * Because && binds tighter than ||, the first test reads (request 10031, or an intent flagged
     * has_record) and RESULT_OK. Request 10030 reloads page 1 whatever the result code, e.g. even
     * when cancelled.
     */
    public void onActivityResult(int requestId, int resultCode, Intent intent) {
        if ((requestId == 10031
                || intent != null
                && intent.getBooleanExtra("has_record", false))
                && resultCode == Activity.RESULT_OK)
            loadLoans(1, searchQuery, sortField);
        if (requestId == 10030) {
            loadLoans(1, searchQuery, sortField);
        }
    }

    /**
     * Stores the filter before the request, so load-more pages reuse it, and shows the spinner,
     * which needs refreshLayout already set. The callbacks capture page, so a response is handled
     * as page 1 (replace) or a later page (append) by the page it was requested for.
     */
    public void loadLoans(int page, String searchQuery, String sortField) {
        this.searchQuery = searchQuery;
        this.sortField = sortField;
        showRefreshing();
        ZenmetecApi.getPoolshipLoans(zenmetec.getId(), zenmetecShip.getId(), page, searchQuery, sortField, new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onLoansReceived((ArrayList) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorCode) {
                        super.onFailure(t, errorCode);
                        hideRefreshing();
                        // A 404 is treated as having no more rows. On page 1 it empties the list
                        // and resets paging, and on any page it stops load-more, with no error
                        // shown. Other failure codes show the generic error and leave the list as
                        // it was.
                        if (errorCode == 404) {
                            if (page == 1) {
                                adapter.clearItems();
                                adapter.resetPageNumber();
                            }
                            adapter.setLoadMoreEnabled(false);
                        } else {
                            AppUtils.showGenericError(activity);
                        }
                    }

                    public void onLoansReceived(ArrayList loans) {
                        // Clearing before adding makes page 1 a full replacement, e.g. a refresh
                        // after three loaded pages drops all three. The page reset lets the
                        // adapter count pages again from the start.
                        if (page == 1) {
                            adapter.clearItems();
                            adapter.resetPageNumber();
                        }
                        hideRefreshing();
                        showLoans(loans);
                    }
                }
        );

    }

    public void setActivity(ZenmetecMemberDetailActivity activity) {
        this.activity = activity;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
