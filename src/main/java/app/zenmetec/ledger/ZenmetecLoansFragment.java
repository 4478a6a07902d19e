/*
 * Shows the loans of one zenmetec in a RecyclerView. Its first row is a header with the summary,
 * search box, sort and status chips, amount-range controls and active-filter bar, and the loan
 * cards follow, loaded a page at a time. Every filter change stores the new value in a field and
 * calls refresh, which redraws the header through updateFilterUi and requests page 1. Later pages
 * come from the adapter's load-more listener. Each page-1 request bumps loadRequestId, and
 * callbacks drop responses whose id or adapter no longer match, so a stale answer cannot overwrite
 * newer results. refresh and loadLoans do nothing until setupList sets loansAdapter, and
 * onDestroyView clears it again.
 */
package app.zenmetec.ledger;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.ChipGroupHelper;
import app.util.DebouncedSearchBox;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import app.adapters.PaginatedAdapter;
import app.adapters.SingleViewAdapter;

import app.zenmetec.ui.LoanCardsAdapter;

import analytics.Analytics;
import app.cashbox.dialogs.ChequeEntryDialog;

import verification.BaseVerificationFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Loan list of one zenmetec: a header with summary, filter panel and active-filter bar, then
 * paged loan cards. Loads are paged by page number, and only the latest first-page request may
 * update the list.
 */
public class ZenmetecLoansFragment extends BaseVerificationFragment {

    /**
     * Parallel arrays: SORT_KEYS[i] is the value sent in the request and SORT_LABEL_IDS[i] is its
     * chip label, so both must keep the same length and order; the first key matches the default
     * sortKey.
     */
    private static final String[] SORT_KEYS = {"oldest_overdue", "most_overdue", "most_remaining", "newest", "oldest"};
    private static final int[] SORT_LABEL_IDS = {
            ResourceIds2.an,
            ResourceIds2.Wm,
            ResourceIds2.Xm,
            ResourceIds2.Ym,
            ResourceIds2.Zm
    };
    /**
     * The empty key means no status filter. Each key lines up by index with STATUS_CHIP_IDS and
     * STATUS_CHIP_LABEL_IDS, and buildFilterSummary reads the STATUS_CHIP_IDS entry as a string
     * for the summary.
     */
    private static final String[] STATUS_KEYS = {"", "overdue", "active", "settled"};
    private static final int[] STATUS_CHIP_IDS = {
            ResourceIds2.dn,
            ResourceIds2.fn,
            ResourceIds2.bn,
            ResourceIds2.hn
    };
    private static final int[] STATUS_CHIP_LABEL_IDS = {
            ResourceIds2.en,
            ResourceIds2.gn,
            ResourceIds2.cn,
            ResourceIds2.in
    };

    /**
     * Host activity; its zenmetecId and zenmetec supply the ids for requests and the permission
     * flags read in updateFilterUi and loadLoans.
     */
    private ZenmetecDetailActivity activity;
    /**
     * Set by setupList and cleared in onDestroyView. Null means there is no live list, and
     * callbacks compare against it to drop responses meant for an earlier view.
     */
    private LoanCardsAdapter loansAdapter;

    private TextView hiddenLoansNotice;
    private TextView emptyStatusText;
    private View financeSection;
    private View filterSummaryHint;
    private TextView filterSummaryText;
    private View clearFiltersButton;
    private View filterPanel;
    private EditText searchInput;
    private ChipGroup sortChipGroup;
    private ChipGroup statusChipGroup;
    private TextView amountRangeText;
    private View clearAmountRangeButton;
    private View filterToggleButton;
    private View activeFiltersBar;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Holds the cleaned search text; setSearchQuery compares against it so an identical query does
     * not reload.
     */
    private String searchQuery = "";
    // two amounts joined with a comma, or empty for no amount filter
    private String amountRange = "";
    /**
     * Needs to equal one of SORT_KEYS to get its own label; otherwise indexOfOption makes the
     * summary fall back to the first label.
     */
    private String sortKey = "oldest_overdue";
    private String statusFilter = "";
    // incremented per first-page request; older in-flight requests are ignored
    private int loadRequestId = 0;

    /**
     * Inflates the page, hooks pull-to-refresh to refresh, resets the query, builds the list and
     * starts the first load. The call to refresh loads here because setupList has already set
     * loansAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.b3, parent, false);
        activity = (ZenmetecDetailActivity) getActivity();

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds.qu);
        swipeRefresh.setOnRefreshListener(this::refresh);

        // The query field outlives the view, so a newly created view starts without an earlier
        // search.
        searchQuery = "";

        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.bj);
        setupList(recyclerView, inflater);
        refresh();

        return view;
    }

    /**
     * Puts the inflated header before the loan cards with a ConcatAdapter so the filters scroll
     * with the list. The adapter uses page-number paging, and each load-more call hands the next
     * page to loadLoans.
     */
    private void setupList(RecyclerView recyclerView, final LayoutInflater inflater) {
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // header (summary, filter toggle, filter panel, active filters bar)
        View headerView = inflater.inflate(LayoutIds.h6, recyclerView, false);
        bindViews(headerView);

        final LoanCardsAdapter adapter = new LoanCardsAdapter(activity, activity.zenmetecId, new ArrayList<>());
        adapter.setPagingMode(PaginatedAdapter.PagingMode.PAGE_NUMBER);
        adapter.setLoadMoreListener(page -> loadLoans((Integer) page));
        // Once a layout pass completes, card animations are turned off, so later page loads appear
        // without animating.
        layoutManager.setOnLayoutCompletedListener(ignored -> adapter.setAnimateEnabled(false));
        loansAdapter = adapter;
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);

        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{
                new SingleViewAdapter(headerView),
                adapter
        };
        recyclerView.setAdapter(new ConcatAdapter(adapters));

        // Starting a drag while the search box has focus hides the keyboard and drops focus, so
        // the keyboard does not cover the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchInput.hasFocus()) {
                    KeyboardUtils.hideKeyboard(searchInput);
                    searchInput.clearFocus();
                }
            }
        });
    }

    /**
     * Finds and wires the header controls. The debounced search box feeds applySearch, and the
     * toggle button flips the filter panel. The amount-range row opens the dialog, and its clear
     * button resets the range to empty.
     */
    private void bindViews(View headerView) {
        hiddenLoansNotice = (TextView) headerView.findViewById(ResourceIds.NE);
        emptyStatusText = (TextView) headerView.findViewById(ResourceIds.KE);
        financeSection = headerView.findViewById(ResourceIds.Il);
        filterSummaryHint = headerView.findViewById(ResourceIds.Fl);
        filterSummaryText = (TextView) headerView.findViewById(ResourceIds.CE);
        clearFiltersButton = headerView.findViewById(ResourceIds.w0);
        filterPanel = headerView.findViewById(ResourceIds.Gl);
        searchInput = (EditText) headerView.findViewById(ResourceIds.Ab);
        searchInput.setHint(ResourceIds2.n1);
        new DebouncedSearchBox(searchInput, headerView.findViewById(ResourceIds.k2),
                query -> applySearch(ZenmetecLoansFragment.this, query));
        filterToggleButton = headerView.findViewById(ResourceIds.j2);
        filterToggleButton.setContentDescription(getString(ResourceIds2.Sm));
        activeFiltersBar = headerView.findViewById(ResourceIds.lN);

        // The toggle reads the panel's current visibility, so each click opens a closed panel and
        // closes an open one.
        filterToggleButton.setOnClickListener(v -> setFilterPanelVisible(filterPanel.getVisibility() != View.VISIBLE));
        clearFiltersButton.setOnClickListener(v -> clearFilters());

        sortChipGroup = (ChipGroup) headerView.findViewById(ResourceIds.K5);
        statusChipGroup = (ChipGroup) headerView.findViewById(ResourceIds.L5);
        bindChipGroups();

        amountRangeText = (TextView) headerView.findViewById(ResourceIds.gE);
        clearAmountRangeButton = headerView.findViewById(ResourceIds.m2);
        headerView.findViewById(ResourceIds.rl).setOnClickListener(v -> showAmountRangeDialog());
        clearAmountRangeButton.setOnClickListener(v -> setAmountRange(""));
    }

    /**
     * Linear search by equals. For example, indexOfOption(SORT_KEYS, "newest") returns 3, and ""
     * in STATUS_KEYS returns 0.
     */
    private static int indexOfOption(String[] options, String key) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(key)) {
                return i;
            }
        }
        // unrecognized key: fall back to the first option
        return 0;
    }

    /**
     * Picks the message shown under the header when the first page comes back empty; a result of 0
     * makes showEmptyState hide the text.
     */
    private static int statusLabelResId(String statusFilter) {
        if ("overdue".equals(statusFilter)) {
            return ResourceIds2.Qm;
        }
        if ("active".equals(statusFilter)) {
            return ResourceIds2.Pm;
        }
        if ("settled".equals(statusFilter)) {
            return ResourceIds2.Rm;
        }
        // no status filter (including an unrecognized value): no status-specific label
        return 0;
    }

    /**
     * Rebuilt from the current fields, so calling it again after clearFilters moves the checked
     * chips back to the stored sortKey and the empty status.
     */
    private void bindChipGroups() {
        ZenmetecLoansFragment fragment = ZenmetecLoansFragment.this;

        ChipGroupHelper.setupSingleChoice(sortChipGroup, SORT_KEYS, SORT_LABEL_IDS, sortKey,
                fragment::onSortSelected);
        ChipGroupHelper.setupSingleChoiceWithDescriptions(statusChipGroup, STATUS_KEYS,
                STATUS_CHIP_IDS, STATUS_CHIP_LABEL_IDS,
                statusFilter, fragment::onStatusSelected);
    }

    /**
     * Static bridge called by the search box; it forwards the query to setSearchQuery on the given
     * fragment.
     */
    public static void applySearch(ZenmetecLoansFragment fragment, String query) {
        fragment.setSearchQuery(query);
    }

    private void setSearchQuery(String query) {
        // The query goes through stripPhonePrefix first, so two inputs that clean to the same text
        // count as equal and cause no reload.
        String cleaned = PersianTextHelper.stripPhonePrefix(query);
        if (cleaned.equals(searchQuery)) {
            return;
        }
        searchQuery = cleaned;
        refresh();
    }

    /**
     * Stores the key, reloads from page 1, then logs the sort. The status is sent as null when no
     * status filter is set.
     */
    private void onSortSelected(String key) {
        sortKey = key;
        refresh();
        Analytics.capture("fund_loans_sorted", Analytics.newProperties()
                .put("zenmetec_id", activity.zenmetecId)
                .put("sort", key)
                .put("status", TextUtils.isEmpty(statusFilter) ? null : statusFilter));
    }

    private void onStatusSelected(String key) {
        statusFilter = key;
        refresh();
        trackStatusFiltered();
    }

    /**
     * Resets status and amount range but keeps sortKey and searchQuery. It then re-binds the chips
     * so they show the reset state before the reload.
     */
    private void clearFilters() {
        boolean hadStatusFilter = TextUtils.isEmpty(statusFilter);
        statusFilter = "";
        amountRange = "";
        bindChipGroups();
        refresh();
        if (!hadStatusFilter) {
            trackStatusFiltered();
        }
    }

    private void showAmountRangeDialog() {
        ChequeEntryDialog dialog = new ChequeEntryDialog(activity);
        // The dialog's two amounts are joined as "min,max", the form that splitAmountRange parses.
        dialog.setListener((minAmount, maxAmount) -> setAmountRange(minAmount + "," + maxAmount));
        dialog.show();
    }

    /**
     * An unchanged range returns early. The clear button passes "", which turns the amount filter
     * off.
     */
    private void setAmountRange(String range) {
        if (range.equals(amountRange)) {
            return;
        }
        amountRange = range;
        refresh();
    }

    /** The two amounts in {@link #amountRange}, formatted for display. */
    private String[] splitAmountRange() {
        // Limit -1 keeps empty trailing parts, so "100," gives ["100", ""]. A range with no comma
        // gets an empty second amount instead of an index error.
        String[] parts = amountRange.split(",", -1);
        return new String[]{
                PersianTextHelper.toPersianDigits(parts[0]),
                PersianTextHelper.toPersianDigits(parts.length > 1 ? parts[1] : "")
        };
    }

    /**
     * Derives all header state from the fields and the zenmetec. The finance section shows only
     * with finance access. The hidden-loans notice shows only without finance access on a
     * hidden-loans fund. The clear button and active-filters bar show only when a status or amount
     * filter is set; sort alone does not count.
     */
    private void updateFilterUi() {
        Zenmetec zenmetec = activity.zenmetec;
        boolean canViewFinance = zenmetec.canViewFinance();
        financeSection.setVisibility(canViewFinance ? View.VISIBLE : View.GONE);
        hiddenLoansNotice.setVisibility(!canViewFinance && zenmetec.isHiddenLoans() ? View.VISIBLE : View.GONE);

        boolean panelOpen = filterPanel.getVisibility() == View.VISIBLE;
        boolean hasStatusFilter = !TextUtils.isEmpty(statusFilter);
        boolean hasAmountRange = !amountRange.isEmpty();
        boolean showClearFilters = hasStatusFilter || hasAmountRange;

        filterSummaryHint.setVisibility(panelOpen ? View.GONE : View.VISIBLE);
        filterSummaryText.setText(buildFilterSummary());
        clearFiltersButton.setVisibility(showClearFilters ? View.VISIBLE : View.GONE);
        // The toggle looks activated while the panel is open or while a status or amount filter is
        // set.
        filterToggleButton.setActivated(panelOpen || showClearFilters);

        activeFiltersBar.setVisibility(showClearFilters ? View.VISIBLE : View.GONE);

        String[] amountParts = splitAmountRange();
        amountRangeText.setText(hasAmountRange
                ? getString(ResourceIds2.Om, amountParts[0], amountParts[1])
                : getString(ResourceIds2.Nm));
        // A set range uses a fixed color. Otherwise the text takes the search box's hint color, so
        // it reads like a placeholder.
        amountRangeText.setTextColor(hasAmountRange
                ? ContextCompat.getColor(activity, ColorIds.a)
                : searchInput.getCurrentHintTextColor());
        clearAmountRangeButton.setVisibility(hasAmountRange ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the summary from the sort label, adding the status label when a status is set and
     * both formatted amounts when a range is set. For example, with sort "newest", no status and
     * range "100,500", Tm is formatted with SORT_LABEL_IDS[3], then Um wraps that text with the
     * two amounts.
     */
    private String buildFilterSummary() {
        String sortLabel = getString(SORT_LABEL_IDS[indexOfOption(SORT_KEYS, sortKey)]);
        String base = TextUtils.isEmpty(statusFilter)
                ? getString(ResourceIds2.Tm, sortLabel)
                : getString(ResourceIds2.Vm, sortLabel,
                getString(STATUS_CHIP_IDS[indexOfOption(STATUS_KEYS, statusFilter)]));
        if (amountRange.isEmpty()) {
            return base;
        }
        String[] amountParts = splitAmountRange();
        return getString(ResourceIds2.Um, base, amountParts[0], amountParts[1]);
    }

    private void trackStatusFiltered() {
        Analytics.capture("fund_loans_status_filtered", Analytics.newProperties()
                .put("zenmetec_id", activity.zenmetecId)
                .put("status", TextUtils.isEmpty(statusFilter) ? null : statusFilter)
                .put("sort", sortKey));
    }

    /**
     * Only opening is logged. In both cases the header is redrawn, so the summary hint hides while
     * the panel is open.
     */
    private void setFilterPanelVisible(boolean visible) {
        if (visible) {
            Analytics.capture("fund_loans_sort_opened", Analytics.newProperties()
                    .put("zenmetec_id", activity.zenmetecId)
                    .put("sort", sortKey)
                    .put("status", TextUtils.isEmpty(statusFilter) ? null : statusFilter));
        }
        filterPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateFilterUi();
    }

    /**
     * Closes an open filter panel when the fragment stops. The null check covers a stop that comes
     * before the view was built.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (filterPanel != null && filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
            updateFilterUi();
        }
    }

    /**
     * Request codes 10029 and 10031, or any result carrying has_record set to true, reload only on
     * RESULT_OK. Request 10030 reloads whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean loanChanged = requestCode == 10029
                || requestCode == 10031
                || (data != null && data.getBooleanExtra("has_record", false));
        if ((loanChanged && resultCode == Activity.RESULT_OK)
                || requestCode == 10030) {
            refresh();
        }
    }

    /**
     * Redraws the header before requesting page 1 so the filter state shows at once. Does nothing
     * once the view is gone.
     */
    public void refresh() {
        if (loansAdapter == null) {
            return;
        }
        updateFilterUi();
        loadLoans(1);
    }

    /**
     * Page 1 takes a new request id, and later pages reuse the current one, so a page-2 response
     * is dropped if a page-1 request starts after it. For example, with loadRequestId at 4, a new
     * search sends id 5, and a late answer to request 4 then fails the check in handleList.
     */
    private void loadLoans(final int page) {
        final LoanCardsAdapter adapter = loansAdapter;
        if (adapter == null) {
            return;
        }

        // Every new first-page request bumps the id; responses from older requests compare
        // equal only while their own request is still the latest one.
        int requestId = loadRequestId;
        if (page == 1) {
            requestId = ++loadRequestId;
        }
        final int expectedRequest = requestId;

        // Load-more is paused so the adapter cannot ask for page 2 of the old results while page 1
        // reloads.
        if (page == 1) {
            adapter.setLoadMoreEnabled(false);
        }
        swipeRefresh.setRefreshing(true);

        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object responseBody) {
                handleList((ArrayList) responseBody);
            }

            @Override
            public void onFailure(Throwable e, int statusCode) {
                super.onFailure(e, statusCode);
                // a superseded request ends silently
                if (expectedRequest != loadRequestId || adapter != loansAdapter) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // A 404 is treated as no loans. On page 1 the list is cleared and the empty
                // message shown, and on any page further paging stops. Other failures show a
                // generic error and leave the list as it was.
                if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    if (page == 1) {
                        adapter.clearLoans();
                        showEmptyState(true);
                    }
                    adapter.setLoadMoreEnabled(false);
                    return;
                }
                AppUtils.showGenericError(activity);
            }

            // A new first page replaces the list and resets the adapter's page counter before the
            // items are added. An empty page turns off load-more, which ends paging.
            public void handleList(ArrayList loans) {
                if (expectedRequest != loadRequestId || adapter != loansAdapter) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                if (page == 1) {
                    adapter.clearLoans();
                    adapter.resetPageNumber();
                }
                adapter.setLoadMoreEnabled(!loans.isEmpty());
                adapter.addItems(loans);
                if (page == 1) {
                    showEmptyState(loans.isEmpty());
                }
            }
        };

        Zenmetec zenmetec = activity.zenmetec;
        // Without finance access on a hidden-loans fund, loans are requested by membership id with
        // empty search and amount arguments. Otherwise the search passes sort and status only when
        // finance is visible, and null when it is not.
        if (!zenmetec.canViewFinance() && zenmetec.isHiddenLoans()) {
            ZenmetecApi.getPoolshipLoans(zenmetec.getId(), zenmetec.getMembership().getId(), page, "", "", callback);
        } else {
            boolean canViewFinance = zenmetec.canViewFinance();
            ZenmetecApi.searchLoans(zenmetec.getId(), page, searchQuery, amountRange,
                    canViewFinance ? sortKey : null, canViewFinance ? statusFilter : null, callback);
        }
    }

    /**
     * A non-empty first page, or no status filter, hides the message. An empty page under
     * "overdue" shows the overdue label.
     */
    private void showEmptyState(boolean empty) {
        int resId = empty ? statusLabelResId(statusFilter) : 0;
        emptyStatusText.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            emptyStatusText.setText(resId);
        }
    }

    /**
     * Dropping the adapter makes refresh and loadLoans return at once and makes pending callbacks
     * fail their adapter check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loansAdapter = null;
    }
}
