/*
 * Lists a pool's loan demands page by page, with a text search, a row of status and priority
 * filters, a row of sort fields and a button to add a demand. onCreate closes the screen if the
 * session has no matching member; otherwise it builds the toolbar, views, filters and sorting,
 * then requests page 1. Every load goes through loadDemands, which sends the search text and the
 * selected filter and sort items. Each reply goes to updateDemandList, which replaces the list on
 * page 1 and appends later pages.
 */
package ir.brireto.cashbox.activities.zenmetec;

import ah.FilterItem;
import ah.SortItem;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.LoanDemand;
import ch.MemberModel;

import dg.SessionManager;

import gf.FilterAdapter;
import gf.SortAdapter;
import gf.PagingTypes;

import hh.ApiCallbacks;
import hh.ZenmetecApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import ih.TextUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.ArrayList;
import java.util.Map;

import of.LoanDemandAdapter;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

import app.activity.BaseActivity;

import analytics.Analytics;

import logging.Logger2;

public class ZenmetecLoanDemandsActivity extends BaseActivity {
    private MemberModel member;
    private RelativeLayout searchParent;
    private EditText searchEdit;
    private SwipeRefreshLayout swipeRefresh;
    private TextView filteredCountText;
    private RecyclerView filtersRecycler;
    private RecyclerView sortingRecycler;
    private Button applyButton;
    private RecyclerView demandsRecycler;
    private FloatingTextButton addDemandButton;
    private FilterAdapter filterAdapter;
    private SortAdapter sortAdapter;
    private LoanDemandAdapter demandAdapter;
    /**
     * Set by showLoading and cleared by hideLoading. While it is true, loadDemands returns at
     * once, so a refresh, apply or search made during a pending request is dropped rather than
     * queued.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenmetec_loan_demands);
        int memId = getIntent().getIntExtra("EMPID", -1);
        member = SessionManager.getInstance().findById(memId);
        // Finishing and returning here keeps the view setup and the first request from using a
        // null member.
        if (member == null) {
            finish();
            return;
        }
        setupToolbar();
        initViews();
        // Called only after initViews, because loadDemands reads filterAdapter, sortAdapter and
        // the search box.
        loadDemands(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of these two request codes reloads page 1 only when the result is RESULT_OK; any
        // other result is ignored.
        if (requestCode == 10051 && resultCode == RESULT_OK){
            loadDemands(1);
        }
        else if(requestCode == 10029 && resultCode == RESULT_OK){
            loadDemands(1);
            // The detail screen is reached through its static instance, which is checked for null
            // before it is refreshed.
            ZenmetecDetailActivity dd = ZenmetecDetailActivity.instance;
            if(dd != null){
                dd.refresh();
            }
        }
    }

    private void initViews() {
        searchParent = findViewById(R.id.lytSearch);
        searchEdit = findViewById(R.id.etSearch);
        swipeRefresh = findViewById(R.id.swipe_layout);
        filteredCountText = findViewById(R.id.tv_filtered_count);
        filtersRecycler = findViewById(R.id.rv_filters);
        sortingRecycler = findViewById(R.id.rv_sorting);
        applyButton = findViewById(R.id.btn_apply_filters_and_sorting);
        demandsRecycler = findViewById(R.id.rv_demands);
        addDemandButton = findViewById(R.id.btn_add_loan_demand);

        searchParent.setOnClickListener(this::onSearchParentClicked);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box reloads page 1. For example, deleting the last character of
                // "ali" starts a load with an empty search string.
                if (editable == null || editable.length() == 0)
                    clearSearch();
            }
        });
        swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
        applyButton.setOnClickListener(this::onApplyClicked);
        addDemandButton.setOnClickListener(this::onAddDemandClicked);
        setupFilters();
        setupSorting();

    }

    private void clearSearch() {
        // Despite the name, this does not clear the text: it reloads page 1 using whatever is in
        // the box, which is how the search button, the search icon and an emptied box all run a
        // search.
        searchEdit.clearFocus();
        loadDemands(1);
        KeyboardUtils.hideKeyboard(searchEdit);
    }

    private void showLoading() {
        swipeRefresh.setRefreshing(true);
        isLoading = true;
    }

    private void hideLoading() {
        swipeRefresh.setRefreshing(false);
        isLoading = false;
    }


    /**
     * Ids 1 to 3 are the demand statuses and ids 4 to 7 are the loan priorities. Only the demanded
     * status starts selected, so the first load shows demanded loans unless the user changes the
     * filters and taps apply.
     */
    private void setupFilters() {
        ArrayList<FilterItem> filters = new ArrayList<>();
        filters.add(new FilterItem(1,
                LoanDemand.DemandStatus.DEMANDED.getValue(),
                getString(R.string.mp_loan_demands_filter_demanded)).select());
        filters.add(new FilterItem(2,
                LoanDemand.DemandStatus.REJECTED.getValue(),
                getString(R.string.mp_loan_demands_filter_rejected)).deselect());
        filters.add(new FilterItem(3,
                LoanDemand.DemandStatus.ACCEPTED.getValue(),
                getString(R.string.mp_loan_demands_filter_accepted)).deselect());
        filters.add(new FilterItem(4,
                LoanDemand.LoanPriority.URGENT.getValue(),
                getString(R.string.immediate_loan_priority)).deselect());
        filters.add(new FilterItem(5,
                LoanDemand.LoanPriority.HIGH.getValue(),
                getString(R.string.high_loan_priority)).deselect());
        filters.add(new FilterItem(6,
                LoanDemand.LoanPriority.MID.getValue(),
                getString(R.string.medium_loan_priority)).deselect());
        filters.add(new FilterItem(7,
                LoanDemand.LoanPriority.LOW.getValue(),
                getString(R.string.low_loan_priority)).deselect());
        filterAdapter = new FilterAdapter(getActivity(), filters, true);
        // Returning true from isLayoutRTL places the first chip at the right edge whatever the
        // device locale is; the sort row below does the same.
        filtersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        });
        filtersRecycler.setAdapter(filterAdapter);
    }

    private void setupSorting() {
        ArrayList<SortItem> list = new ArrayList<>();
        // Created is the only sort field selected at start, so it is the ordering used for the
        // first load.
        list.add(new SortItem(1,
                LoanDemand.LoanSortField.CREATED.getValue(),
                getString(R.string.mp_loan_demands_sorting_created)).select());
        list.add(new SortItem(2,
                LoanDemand.LoanSortField.AMOUNT.getValue(),
                getString(R.string.mp_loan_demands_sorting_amount)).deselect());
        list.add(new SortItem(3,
                LoanDemand.LoanSortField.NUMBER_OF_REPAYMENTS.getValue(),
                getString(R.string.mp_loan_demands_sorting_num_repayments)).deselect());
        list.add(new SortItem(4,
                LoanDemand.LoanSortField.NUMBER_OF_LOANS.getValue(),
                getString(R.string.mp_loan_demands_sorting_num_loans)).deselect());
        list.add(new SortItem(5,
                LoanDemand.LoanSortField.POOLSHIP_CAPITAL.getValue(),
                getString(R.string.mp_loan_demands_sorting_poolship_capital)).deselect());
        list.add(new SortItem(6,
                LoanDemand.LoanSortField.DEBT_AMOUNT.getValue(),
                getString(R.string.mp_loan_demands_sorting_debt_amount)).deselect());
        list.add(new SortItem(7,
                LoanDemand.LoanSortField.TOTAL_PAID_AMOUNT.getValue(),
                getString(R.string.mp_loan_demands_sorting_total_paid_amount)).deselect());
        list.add(new SortItem(8,
                LoanDemand.LoanSortField.TOTAL_RECEIVED_AMOUNT.getValue(),
                getString(R.string.mp_loan_demands_sorting_total_received_amount)).deselect());
        list.add(new SortItem(9,
                LoanDemand.LoanSortField.POOLSHIP_CREATED.getValue(),
                getString(R.string.mp_loan_demands_sorting_poolship_created)).deselect());
        list.add(new SortItem(10,
                LoanDemand.LoanSortField.HAMYAN_SCORE.getValue(),
                getString(R.string.mp_loan_demands_sorting_hamyan_score)).deselect());
        list.add(new SortItem(11,
                LoanDemand.LoanSortField.STATE_DATETIME.getValue(),
                getString(R.string.mp_loan_demands_sorting_state_date_time)).deselect());
        sortAdapter = new SortAdapter(getActivity(), list, true);
        sortingRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        });
        sortingRecycler.setAdapter(sortAdapter);
    }

    private void loadDemands(int page) {
        // Requests are not overlapped: a call made while one is pending is lost, not retried
        // later.
        if (isLoading)
            return;
        showLoading();
        String search = TextUtils.normalize(searchEdit.getText().toString());
        // The filter and sort selections are read when the request is made, so changes take effect
        // only on the next load, for example after tapping apply.
        ZenmetecApi.fetchLoanDemands(member.getId(), page, search,
                filterAdapter.getSelectedItems(), sortAdapter.getSelectedItems(), new ApiCallbacks.ResponseCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Loading is cleared before the reply is rendered, so isLoading is already
                        // false while the list is being updated.
                        hideLoading();
                        showDemands(page,data);
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        super.onFailure(t, statusCode);
                        hideLoading();
                    }
                });
    }

    private void showDemands(int page, Map<String, Object> data){
        try {
            // The label and the server's count value are joined with a single space.
            filteredCountText.setText(getString(R.string.mp_loan_demands_filtered_count) + " " + data.get("count"));
            // If the reply's fields have unexpected types, the exception is caught and logged
            // below and the current list stays as it is.
            ArrayList<LoanDemand> demands = (ArrayList<LoanDemand>) data.get("loan_demands");
            updateDemandList(demands, page);
        }catch (Exception e){
            Logger2.tag("_zenmetec").error(e.toString());
        }
    }

    private void updateDemandList(ArrayList<LoanDemand> demands, int nextPageNo) {
        // The adapter and the layout manager are created on the first reply that is rendered;
        // later replies reuse them.
        if (demandAdapter == null) {
            demandAdapter = new LoanDemandAdapter(getActivity(), member, new ArrayList<>());
            demandAdapter.setOnReloadListener(this::reloadFirstPage);
            demandAdapter.setPagingType(PagingTypes.PagingType.PAGE_NUMBER);
            demandAdapter.setOnLoadMoreListener(this::onPageChanged);
            demandsRecycler.setLayoutManager(new CustomLayoutManager(getActivity()));
            demandsRecycler.setAdapter(demandAdapter);
        }
        // Page 1 replaces the list and resets the adapter's paging, while any other page number is
        // appended. Every reload therefore starts over from the top.
        if (nextPageNo == 1) {
            demandAdapter.clearItems();
            demandAdapter.resetPaging();
        }
        demandAdapter.addItems(demands);
    }

    private void reloadFirstPage() {
        loadDemands(1);
    }

    private void onPageChanged(Object page) {
        // The adapter passes the page it wants as an Integer, and the cast relies on that.
        loadDemands((Integer) page);
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.mp_loan_demands_title));
        toolbar.setBackOnClickListener(this::onBackClicked);
    }

    //listeners
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSearchParentClicked(View v) {
        clearSearch();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            clearSearch();
            return true;
        }
        return false;
    }

    private void onRefreshRequested() {
        loadDemands(1);
    }

    private void onApplyClicked(View v) {
        loadDemands(1);
    }

    private void onAddDemandClicked(View v) {
        // The event is logged before the add-demand screen opens for this pool.
        Analytics.logEvent("jimuq");
        IntentNavigator.openAddLoanDemand(getActivity(), member.getId());
    }
}
