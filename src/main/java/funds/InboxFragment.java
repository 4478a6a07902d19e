/*
 * Shows a two-tab screen: a paged, filterable message inbox and a list of loan threads. Both lists
 * share one RecyclerView, and selectTab swaps the adapter and the sticky-header decoration between
 * them. Full loads run only through reloadCurrent, which leaves selection mode and starts a load
 * that bumps requestId, so callbacks from superseded loads are dropped; loadMore reuses the
 * current id and follows the nextCursor page token. The period radio group, the category chips and
 * the clear button all funnel into onFilterChanged, which refreshes the filter bar and reloads.
 * Selection changes reported by MessageAdapter2 drive updateSelectionUi, and deletes confirmed in
 * an ActionSheet are sent either as batches of ids, as one server-side delete of everything
 * matching the filters, or singly through MessageDeleteCallback.
 */
package funds;

import app.res.R;

import api2.ApiClient;
import api2.CashboxApi;
import api2.CashboxApi2;

import app.util.AppUtils;
import app.util.ChipGroupHelper;
import app.util.DisplayUtils;
import app.util.IntentNavigator;
import app.util.RadioGroupHelper;
import app.util.SharedBoxTracker;
import app.util.TextStyler;
import app.util.ViewInsets;

import app.adapters.LoanThreadAdapter;
import app.adapters.MessageAdapter2;

import app.network2.ModelManager;

import analytics.Analytics;

import app.ui.StickyHeaderDecoration;

import logging.Logger2;

import verification.BaseVerificationFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.models.InboxPage;
import ir.brireto.cashbox.models.LoanThread;
import ir.brireto.cashbox.models.Message;
import ir.brireto.cashbox.models.MessageCategory;
import ir.brireto.cashbox.models.MessageTarget;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Messages screen with two tabs: the inbox feed (period/category filters and
// multi-select delete) and the loan-thread list. Both adapters share one
// RecyclerView and are swapped on tab change.
public class InboxFragment extends BaseVerificationFragment
        implements MessageAdapter2.Listener, LoanThreadAdapter.ThreadClickListener {

    /**
     * Tab positions match the order of the addTab calls in bindViews. selectTab stores
     * tab.getPosition() directly as currentTab, so reordering those calls changes which list each
     * tab shows.
     */
    private static final int TAB_INBOX = 0;
    private static final int TAB_LOAN_THREADS = 1;

    // Number of ids sent per bulk-delete request.
    private static final int DELETE_BATCH_SIZE = 200;

    /**
     * Cast from getActivity() in onCreateView. A host that is not a MainActivity fails there with
     * a ClassCastException.
     */
    private MainActivity mainActivity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View loadingView;
    private View emptyView;
    private TextView emptyText;
    private View retryButton;
    private View inboxPanel;

    /**
     * Both adapters live as long as the view, but only one is attached at a time. Each keeps its
     * rows while detached, so switching back shows the old list until the reload replaces it.
     */
    private MessageAdapter2 inboxAdapter;
    private LoanThreadAdapter loanAdapter;
    private StickyHeaderDecoration itemDecoration;

    /**
     * Starts on the inbox tab, matching the adapter and decoration that bindViews attaches first.
     */
    private int currentTab = TAB_INBOX;
    /**
     * "all" means no filter. periodParam and categoryParam turn it into null for the query, while
     * updateFilterBar and describeFilter compare against the string directly.
     */
    private String periodFilter = "all";
    private String categoryFilter = "all";

    private RadioGroup periodGroup;
    private ChipGroup categoryChips;
    private View filterBar;
    private TextView filterLabel;
    /**
     * Written inside setupChips from isOwnerOrManager().
     */
    private boolean wasManager;   // chip list was built for this role; rebuild when it changes
    private RelativeLayout invitesBanner;
    private TextView invitesCount;

    private View filterButton;
    private View selectBar;
    private TextView selectedCount;
    private ImageView selectIcon;
    private View deleteAllButton;
    private TextView selectAllButton;

    private TabLayout tabs;
    private TabLayout.Tab loanTab;

    /**
     * Page token for the next inbox page. Null means no further page, or that the first page has
     * not arrived yet, because loadInbox clears it up front; while it is null, both loadMore and
     * the whole-list selection offer stay off.
     */
    private Integer nextCursor;
    /**
     * True while a loadMore request is outstanding. loadInbox clears it, so an old page request
     * cannot block paging on the new list; that request's response is later dropped by the
     * requestId check.
     */
    private boolean loadingMore;

    // Bumped on every reload; responses carrying an older id are ignored.
    private int requestId;

    // Guards markSeen from double-firing while one is in flight.
    private boolean markingSeen;

    /**
     * Created disabled; updateSelectionUi enables it only while selection mode is on. Back then
     * leaves selection mode instead of leaving the screen.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            exitSelectMode();
        }
    };
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered against the view lifecycle owner, so the dispatcher drops the callback when
        // the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /**
     * The delayed markSeen runs 1000 ms later and only if isAdded() is still true then; markingSeen
     * keeps it from overlapping one started by loadInbox.
     */
    public void refreshInbox() {
        // Reloads only the active tab and clears the shared-box tracker. The delayed markSeen
        // below is separate from the one loadInbox makes when the home tab is selected.
        reloadCurrent();
        loadInvites();
        SharedBoxTracker.resetSharedBoxes();

        // Each call posts its own delayed runnable, so quick repeated refreshes queue several.
        // markingSeen lets only one request run at a time.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isAdded()) markSeen();
        }, 1000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Assigned before bindViews and the first loads, because their listeners and callbacks
        // read mainActivity.
        mainActivity = (MainActivity) getActivity();
        // Must run before reloadCurrent: load callbacks write to the views and adapters that
        // bindViews assigns.
        bindViews(view);
        // Loads start before the view is returned; every response checks requestId and isAdded() before
        // touching views.
        reloadCurrent();
        loadInvites();
        ViewInsets.applyBottomPadding(view, R.dimen.bottom_inset);
        return view;
    }

    /**
     * Looks up the views, creates both adapters with this fragment as their listener, and adds the
     * two tabs. It then builds the filter controls, shows the invites banner from the cached
     * cashboxes and starts the loan badge count.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);
        emptyText = view.findViewById(R.id.empty_text);
        retryButton = view.findViewById(R.id.retry_button);
        inboxPanel = view.findViewById(R.id.inbox_panel);
        periodGroup = view.findViewById(R.id.period_group);
        categoryChips = view.findViewById(R.id.category_chips);
        filterBar = view.findViewById(R.id.filter_bar);
        filterLabel = view.findViewById(R.id.filter_label);
        invitesBanner = view.findViewById(R.id.invites_banner);
        invitesCount = view.findViewById(R.id.invites_count);
        // Despite the field name, this is the select_mode_button view, and clicking it enters
        // selection mode.
        filterButton = view.findViewById(R.id.select_mode_button);
        selectBar = view.findViewById(R.id.select_bar);
        selectedCount = view.findViewById(R.id.selected_count);
        selectIcon = view.findViewById(R.id.select_icon);
        deleteAllButton = view.findViewById(R.id.delete_selected_button);
        selectAllButton = view.findViewById(R.id.select_whole_list);
        tabs = view.findViewById(R.id.tabs);
        TextView inboxTitle = view.findViewById(R.id.inbox_title);
        TextStyler.getInstance().setTextColor(inboxTitle, Color.WHITE);
        TextStyler.getInstance().setTextColor(invitesCount, Color.WHITE);

        invitesBanner.setOnClickListener(v -> {
            // The logged count is the size of the same cashbox cache that updateInvitesBanner
            // displays.
            Analytics.capture("messages_invites_opened", Analytics.newProperties()
                    .put("count", ModelManager.getInstance().getAllCashboxes().size()));
            IntentNavigator.openInviteList(mainActivity);
        });
        swipeRefresh.setOnRefreshListener(() -> {
            // Unlike a plain reloadCurrent, a pull also refreshes the invites, the main unread
            // badge and the loan tab badge.
            reloadCurrent();
            loadInvites();
            updateMainBadge();
            loadAwaitingCount();
        });
        retryButton.setOnClickListener(v -> reloadCurrent());

        inboxAdapter = new MessageAdapter2(this);
        loanAdapter = new LoanThreadAdapter(this);
        // The decoration reads headers from inboxAdapter only, which is why selectTab detaches it
        // on the loan tab.
        itemDecoration = new StickyHeaderDecoration(inboxAdapter, R.layout.item_sticky_header2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(inboxAdapter);
        recyclerView.addItemDecoration(itemDecoration);

        // Only the loan tab is kept, for its badge. Adding inbox first fixes TAB_INBOX at position
        // 0 and TAB_LOAN_THREADS at position 1.
        addTab(R.string.title_inbox, R.drawable.ic_inbox);
        loanTab = addTab(R.string.title_loan_threads, R.drawable.ic_loan_thread);
        // Attached after both tabs exist. Selection events from then on go to selectTab, which
        // reloads the newly chosen list.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping the active tab scrolls back to the top.
                scrollToTop();
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is used as the tab constant without mapping.
                selectTab(tab.getPosition());
            }
        });

        // Built once here; onResume rebuilds the chips when the manager role changes.
        setupPeriodGroup();
        setupChips();

        view.findViewById(R.id.clear_filters).setOnClickListener(v -> resetFilters());
        filterButton.setOnClickListener(v -> enterSelectMode(null, "toolbar"));
        view.findViewById(R.id.exit_select_mode).setOnClickListener(v -> exitSelectMode());
        // select_all calls selectAll, while selectAllButton calls toggleSelectAll to switch to or
        // from whole-list selection.
        view.findViewById(R.id.select_all).setOnClickListener(v -> inboxAdapter.selectAll());
        deleteAllButton.setOnClickListener(v -> confirmDeleteAll());
        selectAllButton.setOnClickListener(v -> inboxAdapter.toggleSelectAll());

        // Shows the cached cashbox count right away; loadInvites updates the banner when the
        // server answers.
        updateInvitesBanner();
        loadAwaitingCount();
    }

    private void reloadCurrent() {
        // Selection is cancelled before the list is replaced, so no selected ids are left over
        // from the previous rows.
        exitSelectMode();
        // Only the active tab is fetched. The other adapter keeps its old rows until its tab is
        // selected and reloaded.
        if (currentTab == TAB_LOAN_THREADS) loadLoanThreads();
        else loadInbox();
    }

    private void loadInbox() {
        // Pre-increment makes this load's id the current one, which invalidates any in-flight
        // inbox, loan or page response. Example: requestId is 4 and two filter changes in quick
        // succession raise it to 5, then 6; the response carrying 5 sees 5 != 6 and returns.
        final int requestNo = ++requestId;
        loadingMore = false;
        nextCursor = null;
        // The full spinner shows only when the list is empty. Otherwise the swipe indicator shows
        // and the old rows stay until the new page replaces them; with 30 rows loaded, a filter
        // change keeps those 30 visible meanwhile.
        showLoading(inboxAdapter.getMessageCount() == 0);
        // A null cursor requests the first page, using the current filter params.
        CashboxApi2.getInboxPage(null, periodParam(), categoryParam(), new ApiClient.BaseCallback<InboxPage>() {
            @Override
            public void onFailure(Throwable t, int errorCode) {
                // Drops stale or detached responses before any view is touched.
                if (requestNo != requestId || !InboxFragment.this.isAdded()) return;
                Logger2.tag("_inbox").info("inbox failed: %s", errorCode);
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                // With no rows, the failure becomes a retryable empty state; with rows present,
                // they stay and a toast reports the error.
                if (inboxAdapter.getMessageCount() == 0) {
                    showEmpty(R.string.error_load_data, true);
                } else {
                    AppUtils.showHttpErrorToast(getContext(), t, errorCode);
                }
            }

            public void onSuccess(InboxPage page) {
                if (requestNo != requestId || !InboxFragment.this.isAdded()) return;
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);

                // Stored before updateSelectionUi below, which checks nextCursor to decide whether
                // to offer whole-list selection.
                nextCursor = page.next;
                inboxAdapter.replaceMessages(page.messages);
                // A fresh result always starts at the top.
                recyclerView.scrollToPosition(0);
                // When the page carries no unseen count, the badge is left as it is.
                if (page.unseenCount != null) mainActivity.updateUnreadBadge(page.unseenCount);
                updateEmptyState();
                updateSelectionUi();
                Analytics.capture("messages_viewed", Analytics.newProperties()
                        .put("tab", "inbox")
                        .put("period", periodFilter)
                        .put("category", categoryFilter)
                        .put("count", page.messages.size())
                        .put("unseen_count", page.unseenCount));
                // Seen state is sent only while mainActivity reports its home tab selected.
                if (mainActivity.isHomeTabSelected()) markSeen();
            }
        });
    }

    private void loadLoanThreads() {
        // Shares requestId with inbox loads, so switching tabs makes the other tab's in-flight
        // response stale.
        final int requestNo = ++requestId;
        showLoading(loanAdapter.getThreadCount() == 0);
        CashboxApi2.getLoanThreads(new ApiClient.BaseCallback<ArrayList<LoanThread>>() {
            @Override
            public void onFailure(Throwable t, int errorCode) {
                if (requestNo != requestId || !InboxFragment.this.isAdded()) return;
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                // An empty loan list gets a retryable error state; a non-empty one keeps its rows
                // and shows a toast.
                if (loanAdapter.getThreadCount() == 0) showEmpty(R.string.loan_threads_empty, true);
                else AppUtils.showHttpErrorToast(getContext(), t, errorCode);
            }

            public void onSuccess(ArrayList<LoanThread> threads) {
                if (requestNo != requestId || !InboxFragment.this.isAdded()) return;
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                loanAdapter.setThreads(threads);
                // The badge is recomputed from the freshly loaded list, the same count that
                // loadAwaitingCount derives.
                setLoanBadge(loanAdapter.countAwaiting());
                if (threads.isEmpty()) {
                    // No threads is a normal result, so the empty state shows without a retry
                    // button.
                    showEmpty(R.string.loan_threads_no_demands, false);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                Analytics.capture("messages_viewed", Analytics.newProperties()
                        .put("tab", "loan_threads")
                        .put("count", threads.size())
                        .put("awaiting_count", loanAdapter.countAwaiting()));
            }
        });
    }

    private void setupPeriodGroup() {
        // Passes the current periodFilter as the checked value. The callback stores the picked
        // value and reloads through onFilterChanged.
        RadioGroupHelper.populate(periodGroup, MessageCategory.PERIODS, MessageCategory.PERIOD_LABELS,
                periodFilter, value -> {
                    periodFilter = value;
                    onFilterChanged("period");
                });
    }

    private void setLoanBadge(int count) {
        // Returns quietly when loanTab or its custom view is null, as before bindViews has added the
        // tab.
        View tab = loanTab == null ? null : loanTab.getCustomView();
        // Also returns when the tab exists but has no custom view.
        if (tab == null) return;
        TextView badge = tab.findViewById(R.id.tab_badge);
        // Hidden at zero. The text is still set, so the right number appears once the badge is
        // shown; a count of 3 gives VISIBLE with "3".
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(count));
    }

    /** Counts loan threads awaiting a reply and shows it on the loan tab badge. */
    private void loadAwaitingCount() {
        // A separate loan-thread fetch used only for the badge, so it runs even while the inbox
        // tab is active. It does not touch requestId, so it never invalidates a list load and is
        // never dropped by one.
        CashboxApi2.getLoanThreads(new ApiClient.BaseCallback<ArrayList<LoanThread>>() {
            public void onSuccess(ArrayList<LoanThread> threads) {
                if (!InboxFragment.this.isAdded()) return;
                int awaiting = 0;
                for (LoanThread t : threads) {
                    // Each thread awaiting a reply adds one. For example, 5 threads with 2
                    // awaiting set the badge to 2.
                    if (t.isAwaitingReply()) awaiting++;
                }
                setLoanBadge(awaiting);
            }
        });
    }

    private void selectTab(int tab) {
        // Set first, because tabName, updateFilterBar and reloadCurrent all read currentTab.
        currentTab = tab;
        Analytics.capture("messages_tab_changed", Analytics.newProperties().put("tab", tabName()));
        boolean isInboxTab = currentTab == TAB_INBOX;
        // The inbox-only panel is hidden on the loan tab.
        inboxPanel.setVisibility(isInboxTab ? View.VISIBLE : View.GONE);
        updateFilterBar();

        recyclerView.setAdapter(isInboxTab ? inboxAdapter : loanAdapter);
        // itemDecoration is removed on every switch and added back only for the inbox tab,
        // since it reads from inboxAdapter.
        recyclerView.removeItemDecoration(itemDecoration);
        if (isInboxTab) recyclerView.addItemDecoration(itemDecoration);

        // Every switch reloads the list being shown, which also cancels any selection.
        reloadCurrent();
    }

    private boolean hasFilter() {
        // True when either filter is not "all". updateEmptyState uses it to choose the filtered
        // empty message.
        return periodParam() != null || categoryParam() != null;
    }

    /**
     * Builds the filter sentence for the whole-list delete body. For example, a category chosen
     * with period "all" gives messages_filter_by_category filled with that category's label.
     */
    private String describeFilter() {
        boolean byCategory = categoryParam() != null;
        boolean byPeriod = periodParam() != null;
        // Labels are looked up only for active filters, so "all" is never passed to
        // MessageCategory.of or periodSummary here.
        String catLabel = byCategory ? getString(MessageCategory.of(categoryFilter).label) : null;
        String perLabel = byPeriod ? getString(MessageCategory.periodSummary(periodFilter)) : null;
        if (byCategory && byPeriod) return getString(R.string.messages_filter_both, catLabel, perLabel);
        if (byCategory) return getString(R.string.messages_filter_by_category, catLabel);
        if (byPeriod) return getString(R.string.messages_filter_by_period, perLabel);
        return getString(R.string.messages_filter_generic);
    }

    /** The period param the inbox query sends — null for "all". */
    private String periodParam() {
        return "all".equals(periodFilter) ? null : periodFilter;
    }

    /** The category param the inbox query sends — null for "all". */
    private String categoryParam() {
        return "all".equals(categoryFilter) ? null : categoryFilter;
    }

    private String tabName() {
        return currentTab == TAB_INBOX ? "inbox" : "loan_threads";
    }

    private void updateFilterBar() {
        boolean noCategory = "all".equals(categoryFilter);
        boolean noPeriod = "all".equals(periodFilter);
        boolean hasMessages = currentTab == TAB_INBOX
                && !inboxAdapter.isSelectionMode()
                && inboxAdapter.getMessageCount() > 0;

        // Shown only on the inbox tab, and only when a filter is active or rows exist outside
        // selection mode. Inbox tab, both filters "all", zero rows: bar gone. Set a category with
        // zero results and the bar stays, so the filter can be cleared.
        filterBar.setVisibility(
                currentTab == TAB_INBOX && (!noCategory || !noPeriod || hasMessages)
                        ? View.VISIBLE : View.GONE);
        // The select-mode button appears only when there are rows to select and selection is not
        // already on.
        filterButton.setVisibility(hasMessages ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE, so the label keeps its layout space when no filter is set.
        filterLabel.setVisibility(noCategory && noPeriod ? View.INVISIBLE : View.VISIBLE);
        filterBar.findViewById(R.id.clear_filters)
                .setVisibility(!noCategory || !noPeriod ? View.VISIBLE : View.GONE);
        // With no filter there is nothing to summarise; the label keeps its old text but is
        // invisible.
        if (noCategory && noPeriod) return;

        String cat = noCategory ? null : getString(MessageCategory.of(categoryFilter).label);
        String per = noPeriod ? null : getString(MessageCategory.periodSummary(periodFilter));
        filterLabel.setText(!noCategory && !noPeriod
                ? getString(R.string.messages_filter_summary_both, cat, per)
                : !noCategory ? getString(R.string.messages_filter_summary_by_category, cat)
                : getString(R.string.messages_filter_summary_by_period, per));
    }

    private void updateEmptyState() {
        if (inboxAdapter.getMessageCount() == 0) {
            // Tells an empty inbox apart from a filter that matched nothing.
            showEmpty(hasFilter() ? R.string.messages_empty_filtered : R.string.messages_empty, false);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * initial picks the centered spinner over the swipe indicator. The empty view is hidden either
     * way, so an earlier error state does not linger during the load.
     */
    private void showLoading(boolean initial) {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(initial ? View.VISIBLE : View.GONE);
        // Also switches the swipe indicator off when the full spinner is used.
        swipeRefresh.setRefreshing(!initial);
    }

    private void showEmpty(int textRes, boolean canRetry) {
        // Does not hide loadingView; every caller hides it first.
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(textRes);
        retryButton.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }

    private void loadMore() {
        // Pages only on the inbox tab, when a next page exists and no page request is outstanding.
        if (currentTab != TAB_INBOX || nextCursor == null || loadingMore) return;
        loadingMore = true;
        // Reads the current id without bumping it. If a reload starts meanwhile, this page becomes
        // stale and is never appended to the new list.
        final int requestNo = requestId;
        CashboxApi2.getInboxPage(nextCursor, periodParam(), categoryParam(), new ApiClient.BaseCallback<InboxPage>() {
            @Override
            public void onFailure(Throwable t, int errorCode) {
                // Only the current request clears the flag; for a stale one, loadInbox has already
                // reset it. A later onEndReached can then retry.
                if (requestNo != requestId) return;
                loadingMore = false;
            }

            public void onSuccess(InboxPage page) {
                if (requestNo != requestId || !InboxFragment.this.isAdded()) return;
                loadingMore = false;
                nextCursor = page.next;
                // Appends without scrolling. updateSelectionUi then rechecks the whole-list offer
                // against the new nextCursor.
                inboxAdapter.addMessages(page.messages);
                updateSelectionUi();
            }
        });
    }

    private void loadInvites() {
        CashboxApi.getInvitedAndRequestList(new ApiClient.BaseCallback<ArrayList>() {
            public void onSuccess(ArrayList cashboxes) {
                try {
                    // The cashbox cache is updated even when isAdded() is false; only the banner waits
                    // on it.
                    ModelManager.getInstance().updateAllCashboxes(cashboxes);
                    if (!isAdded()) return;
                    updateInvitesBanner();
                } catch (Exception e) {
                    Logger2.tag("_invite").error(e.toString());
                }
            }
        });
    }

    private void markSeen() {
        if (markingSeen) return;
        // Captured once, so rows that loadMore appends while the request is in flight are not
        // marked seen on success.
        int maxId = inboxAdapter.getMaxId();
        // A non-positive max id, as with no rows loaded, means nothing is sent.
        if (maxId <= 0) return;
        // Set only after the early returns, so a skipped call never leaves the flag stuck on.
        markingSeen = true;
        CashboxApi2.markMessageSeen(maxId, new ApiClient.BaseCallback<InboxPage.Change>() {
            @Override
            public void onFailure(Throwable t, int errorCode) {
                // Runs the base callback's own failure handling before the screen-specific steps.
                super.onFailure(t, errorCode);
                markingSeen = false;
                Analytics.capture("messages_mark_seen_failed", Analytics.newProperties()
                        .put("status", errorCode > 0 ? errorCode : null));
                // With no server count, the badge is refreshed through mainActivity.
                if (isAdded()) updateMainBadge();
            }

            public void onSuccess(InboxPage.Change change) {
                // Cleared before the isAdded() check, so a later markSeen is never blocked.
                markingSeen = false;
                if (!isAdded()) return;
                // Marks loaded rows up to the captured id as seen, then shows the returned count
                // or falls back to a badge refresh.
                inboxAdapter.markSeenUpTo(maxId);
                applyUnseenCount(change.unseenCount);
            }
        });
    }

    /** Shows the unseen count the server returned, or refreshes the badge when it
     *  returned none. */
    final void applyUnseenCount(Integer unseenCount) {
        if (unseenCount != null) mainActivity.updateUnreadBadge(unseenCount);
        else updateMainBadge();
    }

    public void updateMainBadge() {
        // Null until onCreateView runs, so an early call does nothing.
        MainActivity activity = mainActivity;
        if (activity != null) {
            activity.refreshUnreadBadge();
        }
    }

    private void enterSelectMode(Integer seedId, String via) {
        // Needs the inbox tab, at least one loaded row, and selection not already on. seedId is
        // null from the toolbar button and a message id from the message menu.
        if (currentTab != TAB_INBOX || inboxAdapter.getMessageCount() == 0 || inboxAdapter.isSelectionMode()) return;
        Analytics.capture("messages_select_mode_entered", Analytics.newProperties()
                .put("via", via)
                .put("period", periodFilter)
                .put("category", categoryFilter));
        inboxAdapter.startSelection(seedId);
    }

    public void exitSelectMode() {
        // The adapter is null until bindViews runs, so calls made before the view exists do
        // nothing.
        if (inboxAdapter != null) inboxAdapter.cancelSelection();
    }


    /** Drops deleted messages from the list, then refreshes the empty state and the
     *  selection bar. */
    final void removeMessages(List<Integer> ids) {
        // Shared by the batched delete and MessageDeleteCallback. The empty state and selection
        // bar are recomputed from the adapter after each removal.
        inboxAdapter.removeMessages(ids);
        updateEmptyState();
        updateSelectionUi();
    }

    private void setupChips() {
        // Records the role the chips were built for; onResume compares it to decide on a rebuild.
        List<MessageCategory> chips = MessageCategory.chips(wasManager = isOwnerOrManager(), categoryFilter);
        // The current categoryFilter is passed as the checked value. Choosing a chip stores its
        // value and reloads through onFilterChanged.
        ChipGroupHelper.setupChipsWithDeselect(categoryChips, MessageCategory.filterValues(chips),
                MessageCategory.filterLabels(chips), categoryFilter, value -> {
            categoryFilter = value;
            onFilterChanged("category");
        });

        // Each chip is painted in its category's accent color with its icon.
        Context ctx = categoryChips.getContext();
        // Fixed neutral colors for unchecked chips, shared by every chip.
        int textColor = Color.parseColor("#33373D");
        int iconColor = Color.parseColor("#7E8083");
        int strokeColor = Color.parseColor("#E3E5E9");
        // Each child is cast to Chip and its tag to String, so every child must be a Chip with a
        // String tag.
        for (int i = 0; i < categoryChips.getChildCount(); i++) {
            Chip chip = (Chip) categoryChips.getChildAt(i);
            // The "all" chip uses the brand color and the inbox icon.
            boolean noCategory = "all".equals(chip.getTag());
            MessageCategory c = MessageCategory.of((String) chip.getTag());
            // The "all" chip takes the brand color; any other chip takes its category's color
            // resource.
            int cat = ContextCompat.getColor(ctx, noCategory ? R.color.brand : c.color);

            // selected = accent text + soft accent body + accent stroke; unselected =
            // white body + gray border
            chip.setChipIconResource(noCategory ? R.drawable.ic_inbox : c.icon);
            chip.setChipIconVisible(true);
            chip.setChipIconSize(DisplayUtils.dpToPx(16f));
            // inactive icon = gray; checked icon follows the accent
            chip.setChipIconTint(chipColors(cat, iconColor));
            chip.setIconStartPadding(DisplayUtils.dpToPx(6f));
            chip.setTextEndPadding(DisplayUtils.dpToPx(12f));
            // Checked: the accent at alpha 0x1F for the body and 0x80 for the stroke. Unchecked: a
            // white body and the neutral stroke.
            chip.setChipBackgroundColor(chipColors(ColorUtils.setAlphaComponent(cat, 0x1F), Color.WHITE));
            chip.setChipStrokeColor(chipColors(ColorUtils.setAlphaComponent(cat, 0x80), strokeColor));
            chip.setTextColor(chipColors(cat, textColor));
        }
    }

    /**
     * The state list is matched in order. The checked entry must come first, because the empty
     * state set matches every state; swapped, the inactive color would always win.
     */
    private static ColorStateList chipColors(int active, int inactive) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{active, inactive});
    }

    /** True when the user owns or manages any zenmetec. */
    private static boolean isOwnerOrManager() {
        // A null list, a null entry or a null membership counts as not owner or manager. The loop
        // returns at the first match.
        List<Zenmetec> moneypools = ModelManager.getInstance().getMoneypools();
        if (moneypools != null) {
            for (Zenmetec zenmetec : moneypools) {
                if (zenmetec != null && zenmetec.getMembership() != null
                        && zenmetec.getMembership().isRoleOwnerOrManager()) return true;
            }
        }
        return false;
    }

    /** One handler for all three filter sources. */
    private void onFilterChanged(String filter) {
        // The filter property is "period", "category" or "clear", depending on the caller.
        Analytics.capture("messages_filter_changed", Analytics.newProperties()
                .put("filter", filter)
                .put("period", periodFilter)
                .put("category", categoryFilter));
        // The bar is refreshed before the reload so it reflects the new filter at once.
        // reloadCurrent also cancels any selection.
        updateFilterBar();
        reloadCurrent();
    }

    private void updateInvitesBanner() {
        // One count sets both the text and the visibility; zero hides the banner.
        int count = ModelManager.getInstance().getAllCashboxes().size();
        invitesCount.setText(String.valueOf(count));
        invitesBanner.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void scrollToTop() {
        RecyclerView recyclerView = this.recyclerView;
        // Null before bindViews, so an early call does nothing.
        if (recyclerView == null) return;
        recyclerView.smoothScrollToPosition(0);
    }

    private void resetFilters() {
        // Both values are reset before the controls are rebuilt, so the rebuilt groups show "all"
        // as checked. setupChips also re-reads the role.
        periodFilter = "all";
        categoryFilter = "all";
        setupPeriodGroup();
        setupChips();
        onFilterChanged("clear");
    }

    private void confirmDeleteAll() {
        // Nothing selected means no sheet opens.
        if (!inboxAdapter.hasSelection()) return;
        final boolean wholeList = inboxAdapter.isSelectAllMode();
        // Snapshot taken when the sheet opens. The batched delete and the success count both use
        // this list.
        final List<Integer> ids = inboxAdapter.getSelectedIds();

        // The primary button reads R.string.delete. The body text is used only for whole-list
        // deletes.
        ActionSheet sheet = new ActionSheet(R.string.delete);
        sheet.titleView.setText(wholeList
                ? getString(R.string.messages_delete_all_title)
                : getString(R.string.messages_delete_selected_fmt, Integer.valueOf(ids.size())));
        sheet.bodyView.setVisibility(wholeList ? View.VISIBLE : View.GONE);
        if (wholeList) {
            sheet.bodyView.setGravity(Gravity.CENTER);
            sheet.bodyView.setText(getString(R.string.messages_delete_all_body, describeFilter()));
        }
        sheet.primaryButton.setOnClickListener(v -> {
            sheet.setBusy(true);
            // Whole-list selection becomes one server request by filter. Otherwise batches start
            // at index 0 with zero running totals.
            if (wholeList) deleteAllOnServer(sheet);
            else deleteInBatches(sheet, ids, 0, 0, 0);
        });
        sheet.dialog.show();
    }

    /** Deletes the ids one batch per request, removing each confirmed batch from the
     *  list before sending the next. */
    private void deleteInBatches(ActionSheet sheet, List<Integer> ids, int from,
                                 int deletedSoFar, int unseenSoFar) {
        // For 450 ids, successive calls cover [0,200), [200,400) and [400,450). The third call has
        // from 400 and to min(600, 450) = 450.
        int to = Math.min(from + DELETE_BATCH_SIZE, ids.size());
        // Copied out of the subList view, so the batch stays fixed while the adapter changes.
        final List<Integer> batch = new ArrayList<>(ids.subList(from, to));
        // Counted before the delete, while the rows still carry their seen state.
        final int unseenInBatch = inboxAdapter.countUnseen(batch);

        CashboxApi2.deleteMessages(batch, new ApiClient.BaseCallback<InboxPage.Change>() {
            @Override
            public void onFailure(Throwable t, int errorCode) {
                // When isAdded() is false the sheet is only closed.
                if (!isAdded()) { sheet.dialog.dismiss(); return; }
                Analytics.capture("messages_bulk_delete_failed", Analytics.newProperties()
                        .put("status", errorCode > 0 ? errorCode : null)
                        .put("whole_list", false)
                        .put("count", ids.size())
                        .put("deleted_before_failure", deletedSoFar));
                // Batches that already succeeded stay removed from the list. The title is
                // recounted from the adapter's current selected ids, not the original list.
                AppUtils.showErrorToast(requireContext(), getString(R.string.messages_delete_failed));
                sheet.setBusy(false);
                sheet.titleView.setText(getString(
                        R.string.messages_delete_selected_fmt, Integer.valueOf(inboxAdapter.getSelectedIds().size())));
                updateMainBadge();
            }

            public void onSuccess(InboxPage.Change change) {
                if (!isAdded()) { sheet.dialog.dismiss(); return; }
                // Each confirmed batch leaves the list at once, so the rows show progress between
                // requests.
                removeMessages(batch);
                if (to < ids.size()) {
                    // The next batch is sent only after this one succeeds, carrying running
                    // totals. If the first batch reports 200 deleted with 15 unseen, the next call
                    // gets deletedSoFar 200 and unseenSoFar 15.
                    deleteInBatches(sheet, ids, to, deletedSoFar + change.deleted, unseenSoFar + unseenInBatch);
                    return;
                }
                sheet.dialog.dismiss();
                exitSelectMode();
                AppUtils.showSuccessToast(requireContext(),
                        getString(R.string.messages_delete_all_done_fmt, ids.size()));
                // Only the last batch's unseen count reaches the badge.
                applyUnseenCount(change.unseenCount);
                Analytics.capture("messages_bulk_deleted", Analytics.newProperties()
                        .put("count", ids.size())
                        .put("unseen_deleted", unseenSoFar + unseenInBatch)
                        .put("period", periodFilter)
                        .put("category", categoryFilter));
            }
        });
    }

    /** Deletes every message matching the current filters on the server. */
    private void deleteAllOnServer(ActionSheet sheet) {
        // Sends the highest loaded id together with the current filter params.
        CashboxApi2.deleteAllMessages(inboxAdapter.getMaxId(), periodParam(), categoryParam(), new ApiClient.BaseCallback<InboxPage.Change>() {
            public void onSuccess(InboxPage.Change change) {
                // Dismissed before the isAdded() check, unlike the failure path.
                sheet.dialog.dismiss();
                if (!isAdded()) return;
                AppUtils.showSuccessToast(requireContext(),
                        getString(R.string.messages_delete_all_done_fmt, change.deleted));
                applyUnseenCount(change.unseenCount);
                Analytics.capture("messages_all_deleted", Analytics.newProperties()
                        .put("count", change.deleted)
                        .put("period", periodFilter)
                        .put("category", categoryFilter));
                // Clearing the rows first makes the following reload show the full spinner rather
                // than the deleted rows.
                inboxAdapter.replaceMessages(Collections.emptyList());
                reloadCurrent();
            }

            public void onFailure(Throwable t, int errorCode) {
                // The failure log records zero deletions, since whole-list delete is a single
                // request.
                if (!isAdded()) { sheet.dialog.dismiss(); return; }
                Analytics.capture("messages_bulk_delete_failed", Analytics.newProperties()
                        .put("status", errorCode > 0 ? errorCode : null)
                        .put("whole_list", true)
                        .put("deleted_before_failure", 0));
                AppUtils.showErrorToast(requireContext(), getString(R.string.messages_delete_failed));
                sheet.setBusy(false);
                updateMainBadge();
            }
        });
    }

    /**
     * Bottom sheet used to confirm single and bulk deletes. {@link #setBusy} locks it
     * while a request runs.
     */
    final class ActionSheet {
        /**
         * The fields are package-visible so confirmDeleteAll, onSelectionRequested and
         * MessageDeleteCallback can fill in and lock the same sheet.
         */
        final BottomSheetDialog dialog;
        final TextView titleView;
        final TextView bodyView;
        final View primaryButton;
        final TextView actionView;
        final View selectButton;
        final View cancelButton;
        /**
         * The primary button's label, restored by setBusy(false).
         */
        private final int titleRes;

        ActionSheet(int titleRes) {
            this.titleRes = titleRes;
            // requireContext throws when the fragment is not attached, so a sheet can only be
            // built while attached.
            dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
            View content = LayoutInflater.from(requireContext()).inflate(R.layout.sheet_action, null, false);
            dialog.setContentView(content);
            titleView = content.findViewById(R.id.sheet_title);
            bodyView = content.findViewById(R.id.sheet_body);
            primaryButton = content.findViewById(R.id.sheet_primary);
            actionView = content.findViewById(R.id.sheet_primary_label);
            selectButton = content.findViewById(R.id.sheet_select);
            cancelButton = content.findViewById(R.id.sheet_cancel);
            // The primary button label starts as titleRes; setBusy swaps it for the working text
            // while a request runs.
            actionView.setText(titleRes);
            cancelButton.setOnClickListener(v -> dialog.dismiss());
        }

        void setBusy(boolean busy) {
            primaryButton.setEnabled(!busy);
            actionView.setText(busy ? R.string.messages_delete_working : titleRes);
            cancelButton.setEnabled(!busy);
            selectButton.setEnabled(!busy);
            // While busy, the back key and outside touches cannot dismiss the dialog, and cancel
            // is disabled too. The request result is the only way out.
            dialog.setCancelable(!busy);
        }
    }

    private void updateSelectionUi() {
        boolean selecting = inboxAdapter.isSelectionMode();
        // The back callback follows selection mode, so back ends selection only while selecting.
        backCallback.setEnabled(selecting);
        // Pull-to-refresh is off while selecting, because its reload would cancel the selection.
        swipeRefresh.setEnabled(!selecting);
        selectBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
        updateFilterBar();
        if (selecting) {
            boolean wholeList = inboxAdapter.isSelectAllMode();
            int count = inboxAdapter.getSelectedIds().size();
            selectedCount.setText(wholeList ? getString(R.string.messages_selected_whole_list)
                    : count == 0 ? getString(R.string.messages_none_selected)
                    : getString(R.string.messages_selected_count_fmt, Integer.valueOf(count)));
            MessageAdapter2.setCheckState(selectIcon,
                    inboxAdapter.isAllSelected() ? 1 : inboxAdapter.hasSelection() ? 2 : 0);
            boolean hasSelection = inboxAdapter.hasSelection();
            deleteAllButton.setEnabled(hasSelection);
            // A dimmed, disabled delete button signals that nothing is selected.
            deleteAllButton.setAlpha(hasSelection ? 1.0f : 0.4f);
            // Offer selecting the whole list only when every loaded row is selected
            // and more pages remain.
            boolean canSelectWholeList = !wholeList && nextCursor != null && inboxAdapter.isAllSelected();
            selectAllButton.setVisibility(wholeList || canSelectWholeList ? View.VISIBLE : View.GONE);
            // In whole-list state the button only shows a label. It is tappable only while
            // offering to extend the selection.
            selectAllButton.setClickable(canSelectWholeList);
            if (wholeList) {
                selectAllButton.setText(R.string.messages_whole_list_selected);
                return;
            }
            if (canSelectWholeList) {
                // With 50 loaded rows all selected and more pages left, the label reads the
                // item_selected_fmt text for 50 followed by the styled hint.
                selectAllButton.setText(buildSelectionLabel(count));
            }
        }
    }

    private CharSequence buildSelectionLabel(int count) {
        String base = getString(R.string.item_selected_fmt, count);
        SpannableStringBuilder sb = new SpannableStringBuilder(base).append(' ');
        // The spans start after the appended space, so only the hint is bold, brand-colored and
        // underlined.
        int start = sb.length();
        sb.append(getString(R.string.messages_select_hint));
        int end = sb.length();
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = ContextCompat.getColor(requireContext(), R.color.brand);
        sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private TabLayout.Tab addTab(int labelRes, int iconRes) {
        // Inflated with tabs as the layout parent but not attached; tabs.addTab attaches it
        // through the tab.
        View iconView = LayoutInflater.from(tabs.getContext())
                .inflate(R.layout.item_tab_with_icon, tabs, false);
        ((ImageView) iconView.findViewById(R.id.tab_icon)).setImageResource(iconRes);
        ((TextView) iconView.findViewById(R.id.tab_label)).setText(labelRes);
        TabLayout.Tab tab = tabs.newTab()
                .setCustomView(iconView)
                .setContentDescription(labelRes);
        tabs.addTab(tab);
        return tab;
    }

    @Override
    public void onMessageClick(Message message) {
        MessageTarget target = message.getTarget();
        // The analytics event is sent only when the message has a target, but doAction below runs
        // either way.
        if (target != null) {
            Analytics.capture("message_opened", Analytics.newProperties()
                    .put("action", message.getAction())
                    .put("category", message.getCategory())
                    .put("kind", target.analyticsKind())
                    .put("box_resolved", target.boxId > 0)
                    .put("was_unread", !message.isSeen()));
        }
        message.doAction(mainActivity);
    }

    /**
     * A thread whose zenmetec is not in the cache shows a toast and does not navigate.
     */
    @Override
    public void onThreadClicked(LoanThread thread) {
        Analytics.capture("loan_thread_opened", Analytics.newProperties()
                .put("zenmetec_id", thread.getZenmetecId())
                .put("demand_id", thread.getDemandId())
                .put("awaiting_reply", thread.isAwaitingReply())
                .put("is_mine", thread.isMine()));
        // Navigation needs the zenmetec in the ModelManager cache. If it is missing, the user gets
        // the error toast instead.
        if (ModelManager.getInstance().getZenmetecById(thread.getZenmetecId()) == null) {
            AppUtils.showErrorToast(mainActivity, getString(R.string.cannot_resolve_item));
            return;
        }
        IntentNavigator.openLoanDemandDetail(mainActivity, thread.getZenmetecId(), thread.getDemandId(), 0);
    }

    @Override
    public void onSelectionRequested(Message message) {
        // The per-message menu reuses ActionSheet. Here the primary button reads
        // R.string.delete_message and the select button is shown.
        ActionSheet sheet = new ActionSheet(R.string.delete_message);
        sheet.titleView.setText(R.string.messages_menu_title);
        sheet.bodyView.setText(message.getBody());
        sheet.selectButton.setVisibility(View.VISIBLE);
        sheet.selectButton.setOnClickListener(v -> {
            sheet.dialog.dismiss();
            // The sheet closes first; selection mode then starts with this message's id
            // pre-selected.
            enterSelectMode(message.getId(), "message_menu");
        });
        sheet.primaryButton.setOnClickListener(v -> {
            sheet.setBusy(true);
            // Single deletes report back through MessageDeleteCallback, which removes the row or
            // unlocks the sheet.
            CashboxApi2.deleteMessage(message.getId(), new MessageDeleteCallback(this, message, sheet));
        });
        sheet.dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().getAnalytics().setCurrentScreen(mainActivity, getClass().getSimpleName(),
                getClass().getSimpleName());
        // The cashbox cache may have changed while the screen was paused.
        updateInvitesBanner();
        // Rebuild the chips when the manager role changed since they were built.
        if (categoryChips != null && wasManager != isOwnerOrManager()) {
            setupChips();
        }
    }

    @Override
    public void onEndReached() {
        // Called by the inbox adapter at the end of the list. The same guards as loadMore keep it
        // to one page request at a time.
        if (currentTab != TAB_INBOX) return;
        if (nextCursor == null || loadingMore) return;
        loadMore();
    }

    @Override
    public void onSelectionChanged() {
        // Every selection change from the adapter refreshes the bar, the back handling and the
        // delete button.
        updateSelectionUi();
    }
}
