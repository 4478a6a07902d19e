/*
 * Shows a fund's members to its owner or managers, loading pages from ZenmetecApi.getAdminMembers
 * with the current search text, tag filter and sort order. onCreate resolves the fund from the
 * EMPID extra. setupList then wires the search box, tag and sort radio groups, pull-to-refresh,
 * the date badge and load-more, and each of them calls loadMembers. loadMembers numbers each
 * request, and only the response matching the latest number reaches onMembersLoaded, which
 * replaces the rows on page 1 and appends them on later pages. The date-filter token of the last
 * rendered load is kept so onResume can reload when the fund's filter has changed since.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.ResourceIds;
import app.res.LayoutIds;
import res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.JalaliDateUtils;

import app.adapters.PaginatedAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.ScoreFilterBar;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMembersList;

import app.zenmetec.ui2.MemberScoreSheet;

import app.ui.ColorDividerDecoration;

import app.databinding.MainScreenBinding3;

import ui.adapter.MemberListAdapter;

import analytics.Analytics;

import app.network2.ModelManager;

import api2.ZenmetecApi;
import api2.ApiClient;

/**
 * Searchable, filterable and sortable list of a fund's members for its owner or managers,
 * paginated with pull-down refresh.
 */
public class AdminMembersActivity extends BaseActivity implements MemberListAdapter.OnMemberClickListener {

    // Date-window badge under the toolbar; reloads the list when its window changes.
    private ScoreFilterBar paginator;
    /**
     * Null until the first successful load. It is set from the token captured when the request was
     * sent, not when it returned.
     */
    private String lastLoadedToken; // date-filter token of the last rendered load.

    private MainScreenBinding3 binding;
    private Zenmetec zenmetec;
    private MemberListAdapter adapter;
    /**
     * Replaced by every accepted response, whether page 1 or a later page, so the score popup
     * reads the most recent response's fields.
     */
    private AdminMembersList membersList; // last fetched response -> fields for the score popup.

    // ---- Search / filter / sort ----
    private boolean loading;

    /**
     * Page-1 loads bump it even while another request is in flight, so both callbacks drop any
     * older response, including an outstanding later page.
     */
    private int requestCounter;  // concurrency guard: only the newest response renders.

    /**
     * Holds the whole cache key passed in as query, not just the search text, so changing the tag,
     * the sort or the date window also counts as a new query.
     */
    private String lastSearch;                 // last query key applied -> decides whether to scroll to the top.

    /**
     * These defaults match the fallbacks in the sort and tag listeners, so an unrecognised checked
     * id restores the initial state.
     */
    private String sortOrder = "score";        // score | capital | owed | overdue | late
    private String tagFilter = "all";          // all | loan | overdue | stopped

    /**
     * Applies an accepted response. For example, a change from key all|score|t|ali to
     * loan|score|t|ali scrolls back to the top, while a pull-to-refresh with the same key keeps
     * the scroll position.
     */
    private void onMembersLoaded(AdminMembersList result, int page, String query) {
        membersList = result;
        if (page == 1) {
            adapter.setRows(result.getResults(), sortOrder, Integer.MAX_VALUE);
            adapter.resetPageNumber(); // new list -> already showing page 1.
            // Load-more follows the server's hasNext flag, so the adapter stops requesting pages
            // after the last one.
            adapter.setLoadMoreEnabled(result.hasNext());
            if (!query.equals(lastSearch)) { // fresh result set -> back to the top.
                binding.resultsList.scrollToPosition(0);
                binding.appBar.setExpanded(true, true);
            }
            lastSearch = query;
            // Logged only for page 1, so paging further through the list does not count as another
            // view.
            Analytics.capture("admin_members_viewed", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("sort", sortOrder)
                    .put("tag", tagFilter)
                    .put("count", result.getCount()));
        } else {
            adapter.setLoadMoreEnabled(result.hasNext());
            adapter.appendRows(result.getResults());
        }
        // With the all tag, the title shows only the fund's member total; any other tag shows the
        // filtered count alongside that total.
        binding.titleText.setText("all".equals(tagFilter)
                ? getString(StringIds.members_total, result.getMembersCount())
                : getString(StringIds.count_of_members, result.getCount(), result.getMembersCount()));
        updateTagCounts(result);
        // Checked after the rows are set or appended, so it reflects the whole list rather than
        // only this page.
        binding.subtitleText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Counts beside the tag filters (all / loan / overdue / stopped). */
    private void updateTagCounts(AdminMembersList result) {
        setTagCount(binding.tagAllOption, StringIds.tab_all, result, "all");
        setTagCount(binding.tagLoanOption, StringIds.tab_loan, result, "loan");
        setTagCount(binding.tagOverdueOption, StringIds.tab_overdue, result, "overdue");
        setTagCount(binding.tagStoppedOption, StringIds.tab_stopped, result, "stopped");
    }

    /**
     * Must run after zenmetec is set, because the badge and every load use its id; it ends with
     * the first page-1 load.
     */
    private void setupList() {
        adapter = new MemberListAdapter(getActivityContext());
        adapter.setOnMemberClickListener(this);
        adapter.setPagingMode(PaginatedAdapter.PagingMode.PAGE_NUMBER); // server is page-numbered.
        // The adapter supplies the next page number, which becomes a loadMembers call that is
        // skipped while another load is running.
        adapter.setLoadMoreListener(page -> loadMembers((int) page));
        binding.resultsList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        binding.resultsList.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#F0F1F3")));
        binding.resultsList.setAdapter(adapter);

        // Dragging the list closes the keyboard; the overlay shows once the list is scrolled.
        binding.resultsList.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
                        && binding.searchInput.hasFocus()) {
                    KeyboardUtils.hideKeyboard(binding.searchInput);
                }
            }

            @Override public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                binding.overlay.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Date window: the badge under the toolbar.
        paginator = new ScoreFilterBar(getActivityContext(), binding.divider, zenmetec.getId(), "members", () -> loadMembers(1));

        binding.refreshLayout.setOnRefreshListener(() -> loadMembers(1)); // pull to reload.
        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> { // expand the header while searching.
            if (hasFocus) binding.appBar.setExpanded(true, true);
        });
        // Only the IME search action triggers a query; typing alone does not reload, and
        // loadMembers reads the search text fresh each time.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.searchInput);
                loadMembers(1);
                return true;
            }
            return false;
        });

        // Tag filter -> api `tag`.
        binding.tagGroup.setOnCheckedChangeListener((g, checkedId) -> {
            // Any id other than the three known options falls back to all.
            tagFilter = checkedId == ResourceIds.radioFilterLoan ? "loan"
                    : checkedId == ResourceIds.radioFilterOverdue ? "overdue"
                    : checkedId == ResourceIds.radioFilterStopped ? "stopped" : "all";
            Analytics.capture("members_list_filtered", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId()).put("tag", tagFilter));
            loadMembers(1);
        });

        // Sort -> api `sort`.
        binding.sortGroup.setOnCheckedChangeListener((g, checkedId) -> {
            sortOrder = checkedId == ResourceIds.sortCapital ? "capital"
                    : checkedId == ResourceIds.sortOwed ? "owed"
                    : checkedId == ResourceIds.sortOverdue ? "overdue"
                    : checkedId == ResourceIds.sortLate ? "late" : "score";
            Analytics.capture("members_list_sorted", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId()).put("sort", sortOrder));
            loadMembers(1);
        });

        // Runs after paginator is assigned, because both loadMembers callbacks call it.
        loadMembers(1);
    }

    /**
     * Page-1 requests always go out and supersede anything in flight. A later page is skipped
     * while any load is running, so scrolling cannot stack duplicate page requests.
     */
    private void loadMembers(int page) {
        if (loading && page > 1) return;
        final int requestId = ++requestCounter;
        loading = true;
        binding.refreshLayout.setRefreshing(true);
        String query = binding.searchInput.getText().toString().trim();
        // The fund's date-filter token is part of the key that identifies this result set.
        final String dateFilterToken = JalaliDateUtils.getDateFilter(zenmetec.getId());
        // Combines tag, sort, date token and search text; onMembersLoaded compares it with
        // lastSearch to decide whether to scroll to the top.
        final String cacheKey = tagFilter + "|" + sortOrder + "|" + dateFilterToken + "|" + query;

        ZenmetecApi.getAdminMembers(zenmetec.getId(), query, sortOrder, tagFilter, page,
                new ApiClient.BaseCallback() {
                    @Override public void onSuccess(Object result) { handleResult((AdminMembersList) result); }

                    @Override public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);
                        // A stale failure leaves loading and the spinner alone, because the newer
                        // request still owns them.
                        if (requestId != requestCounter) return;
                        loading = false;
                        binding.refreshLayout.setRefreshing(false);
                        // Clears the applied state that onResume sets on the badge, on failure
                        // just as on success.
                        paginator.setPresetApplied(false);
                        AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                    }

                    void handleResult(AdminMembersList result) {
                        if (requestId != requestCounter) return;
                        loading = false;
                        binding.refreshLayout.setRefreshing(false);
                        lastLoadedToken = dateFilterToken; // lets onResume detect a stale load.
                        paginator.show();
                        paginator.setPresetApplied(false);
                        onMembersLoaded(result, page, cacheKey);
                    }
                });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.members_title));
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Shows the plain label when the response has no counts map or no entry for this tag;
     * otherwise it shows the label with its count.
     */
    private void setTagCount(android.widget.TextView option, int labelRes, AdminMembersList result, String tag) {
        Integer count = result.getCounts() == null ? null : result.getCounts().get(tag);
        option.setText(count == null ? getString(labelRes) : getString(StringIds.label_with_count, getString(labelRes), count));
    }

    @Override
    public void onMemberClick(AdminMembersList.Row member) {
        IntentNavigator.openMemberRecord(getActivityContext(), zenmetec.getId(), member.getPoolshipId());
    }

    @Override
    public void onMemberBadgeClick(AdminMembersList.Row member) {
        // Badge taps before the first successful load are ignored, because the sheet needs the
        // member count, multipliers and date range from the response.
        if (membersList == null) return;
        new MemberScoreSheet(getActivityContext(), member,
                membersList.getMembersCount(), membersList.getOverdueMultiplier(),
                membersList.getEarlyMultiplier()).setDateRange(membersList.getStartDate(), membersList.getStartDateJalali()).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_ADMIN_MEMBERS);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        // Only owners and managers may stay. Calling finish() in onCreate skips onResume, which
        // uses zenmetec without a null check.
        if (zenmetec == null || zenmetec.getMembership() == null || !zenmetec.getMembership().isRoleOwnerOrManager()) { finish(); return; }
        setupToolbar();
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fund's date filter changed since the last load: reload.
        if (lastLoadedToken != null && !lastLoadedToken.equals(JalaliDateUtils.getDateFilter(zenmetec.getId()))) {
            // Marks the badge as applying a preset until one of the loadMembers callbacks clears
            // it.
            paginator.setPresetApplied(true);
            loadMembers(1);
        }
    }
}
