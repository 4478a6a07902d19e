/*
 * Shows a fund's announcement history one page at a time, in one of three modes picked from intent
 * extras: the top level with people and events tabs, one member's history, or one event's history.
 * Search text, sort chips, filter chips, tab changes, pull to refresh and onCreate all go through
 * reload. reload bumps requestGeneration, resets paging and calls loadPage(1), which picks one of
 * four ZenmetecApi requests by mode. The callback from createPageCallback drops any answer from an
 * older generation, then passes the page to showPage or the failure to handleLoadError. The
 * adapter's action callback asks for the next page, so pages after the first arrive one at a time.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;
import app.adapters.AnnounceHistoryAdapter;
import analytics.Analytics;
import app.databinding.BaseActivityBinding;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.styles.ChipStyle;
import app.ui.FundInviteCards;
import app.util.DisplayUtils;
import app.util.IntentNavigator;
import api2.ApiClient;
import api2.ZenmetecApi;
import app.network2.ModelManager;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.zenmetec.AnnounceHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Announcement history of a fund: people and events tabs, or the history of one member or one event. */
public class AnnounceHistoryActivity extends BaseActivity implements AnnounceHistoryAdapter.AnnounceListener {

    /**
     * Receives the tag of the chip checked in a group built by populateChipGroup, which is the
     * kind string given for that chip.
     */
    private interface FilterSelectListener {
        void onSelected(String filterKind);
    }

    private BaseActivityBinding binding;
    private AnnounceHistoryAdapter historyAdapter;
    private int fundId;
    private int memberId;
    private String eventId;
    /**
     * Holds "people" or "events", and is compared by string value. It picks the request and the
     * panels only at the top level, but it is also sent as the "view" analytics property there.
     */
    private String tabKind = "people";
    private String sortOrder = "recent";
    /**
     * Stored trimmed; an empty query means no search and is sent to the server as null.
     */
    private String searchQuery = "";
    /**
     * The empty string belongs to the "all" chip and is sent as a null filter.
     */
    private String filterKind = "";
    /**
     * Set once the first non-empty filter list has built its chips, so later event pages never
     * rebuild them; it also gates the filter bar in updateVisibility.
     */
    private boolean filtersLoaded;

    private int currentPage;
    private boolean hasMorePages;
    private boolean loading;
    /**
     * Each reload increments this; loadPage captures the value so callbacks from replaced requests
     * can tell they are stale.
     */
    private int requestGeneration;
    /**
     * Set by the first successful page's view event; while it is still false, handleLoadError may
     * redirect to the legacy screen, so once any page has shown, errors never redirect.
     */
    private boolean fallbackTracked;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by the search watcher for a delayed reload; reload removes any pending copy, so a
     * direct reload also cancels a queued search.
     */
    private final Runnable searchRunnable = this::reload;

    private void setupSearchAndSort() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String trimmed = s.toString().trim();
                // Text that trims to the current query, such as an added trailing space, starts no
                // request.
                if (trimmed.equals(searchQuery)) return;
                searchQuery = trimmed;
                // Debounce: each edit cancels the pending search and schedules a new one 450 ms
                // later, so typing several letters quickly sends one request.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 450L);
            }
        });
        // Sort chips map "recent" and "name" to their labels and start with sortOrder checked;
        // only the people request sends the sort order.
        populateChipGroup(binding.chipGroupTwo,
                new String[]{"recent", "name"},
                new String[]{getString(ResourceIds2.sort_recent), getString(ResourceIds2.sort_name)},
                sortOrder,
                sort -> {
                    sortOrder = sort;
                    reload();
                });
    }

    private void setupTabs() {
        binding.tabLayout.setVisibility(View.VISIBLE);
        // The second addTab argument selects the tab that matches tabKind. The listener is added
        // after the tabs, so this first selection does not call reload; onCreate does.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(ResourceIds2.tab_people).setTag("people"), "people".equals(tabKind));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(ResourceIds2.tab_events).setTag("events"), "events".equals(tabKind));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again only scrolls to the top and does not reload.
                binding.recyclerView.smoothScrollToPosition(0);
            }

            @Override public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the "people" or "events" string set when the tab was created.
                tabKind = String.valueOf(tab.getTag());
                updateVisibility();
                reload();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {}
        });
    }

    private void setupFilters(List<AnnounceHistory.Filter> filters) {
        // Chips are built once, from the first non-empty list; with an empty list the filter bar
        // stays hidden because filtersLoaded stays false.
        if (filtersLoaded || filters.isEmpty()) return;
        filtersLoaded = true;
        // Slot 0 is the "all" chip with an empty kind, so two server filters give arrays of length
        // three.
        String[] kinds = new String[filters.size() + 1];
        String[] labels = new String[filters.size() + 1];
        kinds[0] = "";
        labels[0] = getString(ResourceIds2.filter_all);
        for (int i = 0; i < filters.size(); i++) {
            kinds[i + 1] = filters.get(i).getKind();
            labels[i + 1] = filters.get(i).getTitle();
        }
        populateChipGroup(binding.chipGroupOne, kinds, labels, filterKind, filter -> {
            filterKind = filter;
            reload();
        });
        // filtersLoaded is now true, so the filter bar appears if the events tab is showing.
        updateVisibility();
    }

    private void updateVisibility() {
        boolean topLevel = isTopLevel();
        // The search and sort panel shows only on the top-level people tab; the filter chip bar
        // shows only on the top-level events tab after filters have loaded.
        binding.contentLayout.setVisibility(topLevel && "people".equals(tabKind) ? View.VISIBLE : View.GONE);
        binding.horizontalScroll.setVisibility(topLevel && "events".equals(tabKind) && filtersLoaded
                ? View.VISIBLE : View.GONE);
    }

    private ApiClient.BaseCallback createPageCallback(int generation, int page) {
        // Responses of a request that a later reload replaced are ignored.
        return new ApiClient.BaseCallback() {
            @Override public void onSuccess(Object responseBody) {
                handlePage((AnnounceHistory.Page) responseBody);
            }

            @Override public void onFailure(Throwable t, int statusCode) {
                // Stale or finishing callbacks change nothing; reload has already cleared loading
                // for the newer request.
                if (generation != requestGeneration || isFinishing()) return;
                loading = false;
                binding.swipeRefresh.setRefreshing(false);
                // Status 0 without an IOException is treated as an unreadable body and mapped to
                // 200, like a malformed page. A network IOException keeps 0, which never triggers
                // the fallback.
                boolean jsonFailure = statusCode == 0 && !(t instanceof IOException);
                handleLoadError(page, jsonFailure ? 200 : statusCode);
            }

            public void handlePage(AnnounceHistory.Page pageData) {
                if (generation != requestGeneration || isFinishing()) return;
                loading = false;
                binding.swipeRefresh.setRefreshing(false);
                // A null or malformed body counts as a failure with status 200, so it can still
                // trigger the fallback on the first people page.
                if (pageData == null || !pageData.isWellFormed()) {
                    handleLoadError(page, 200);
                    return;
                }
                showPage(pageData, page);
            }
        };
    }

    private void populateChipGroup(ChipGroup group, String[] kinds, String[] labels, String selected,
                                   FilterSelectListener listener) {
        // The listener is removed before rebuilding so the check calls during population fire no
        // selection and no reload.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        Context context = group.getContext();
        for (int index = 0; index < kinds.length; index++) {
            Chip chip = new Chip(context);
            chip.setChipDrawable(ChipDrawable.createFromAttributes(
                    context, null, 0, ChipStyle.chip_filter));
            // Generated ids are needed because ChipGroup checks chips by id.
            chip.setId(View.generateViewId());
            chip.setTag(kinds[index]);
            chip.setText(labels[index]);
            chip.setCheckable(true);
            chip.setCheckedIconVisible(false);
            chip.setChipBackgroundColor(ContextCompat.getColorStateList(this, StringIds.chip_background));
            chip.setChipStrokeColor(ContextCompat.getColorStateList(this, StringIds.chip_stroke));
            chip.setChipStrokeWidth(DisplayUtils.dpToPx(1.0F));
            chip.setTextColor(ContextCompat.getColorStateList(this, StringIds.chip_text));
            chip.setTextSize(12);
            group.addView(chip);
            // Only a chip whose kind equals the selected value starts checked; if none match, no
            // chip is checked.
            if (kinds[index].equals(selected)) {
                group.check(chip.getId());
            }
        }
        group.setOnCheckedChangeListener((checkedGroup, checkedId) -> {
            // A NO_ID change, when no chip is checked, is ignored, so the last chosen value stays
            // in effect.
            if (checkedId == View.NO_ID) return;
            View checked = checkedGroup.findViewById(checkedId);
            if (checked != null && checked.getTag() instanceof String) {
                listener.onSelected((String) checked.getTag());
            }
        });
    }

    private boolean isTopLevel() {
        // Top level means no member id above zero and no event id; the empty and error messages,
        // the fallback and the header all depend on this.
        return memberId <= 0 && eventId == null;
    }

    /**
     * Checked in order: member, event, events tab, then people, where a non-empty search shows the
     * no-results text instead.
     */
    private String getEmptyMessage() {
        if (memberId > 0) return getString(ResourceIds2.empty_member_history);
        if (eventId != null) return getString(ResourceIds2.empty_event_history);
        if ("events".equals(tabKind)) return getString(ResourceIds2.empty_events);
        return getString(searchQuery.isEmpty() ? ResourceIds2.empty_people : ResourceIds2.empty_search_results);
    }

    private String getErrorMessage() {
        if (memberId > 0) return getString(ResourceIds2.error_member_history);
        if (eventId != null) return getString(ResourceIds2.error_event_history);
        return getString("events".equals(tabKind) ? ResourceIds2.error_events : ResourceIds2.error_people);
    }

    /**
     * loading stops onActionClick from starting a second next-page request while this one is in
     * flight.
     */
    private void loadPage(int page) {
        loading = true;
        final int generation = requestGeneration;
        if (page > 1) {
            // For pages after the first, the header is set with its third flag true; showPage and
            // handleLoadError pass false there once the request ends.
            historyAdapter.setHeader(null, true, true, isTopLevel());
        }
        // The request is chosen in the same order as the messages: member, event, events tab, then
        // people with sort and optional search.
        if (memberId > 0) {
            ZenmetecApi.getAnnounceHistoryPersonPage(fundId, memberId, page, createPageCallback(generation, page));
        } else if (eventId != null) {
            ZenmetecApi.getAnnounceEventPage(fundId, eventId, page, createPageCallback(generation, page));
        } else if ("events".equals(tabKind)) {
            ZenmetecApi.getAnnounceEventsPage(fundId, filterKind.isEmpty() ? null : filterKind, page,
                    createPageCallback(generation, page));
        } else {
            ZenmetecApi.getAnnouncePeoplePage(fundId, sortOrder, searchQuery.isEmpty() ? null : searchQuery,
                    page, createPageCallback(generation, page));
        }
    }

    private void handleLoadError(int page, int statusCode) {
        // A failed or empty first load of the people tab opens the legacy announce screen instead.
        if (isTopLevel()
                && "people".equals(tabKind)
                && page == 1
                && historyAdapter.isEmpty()
                && !fallbackTracked
                && (statusCode == 404 || statusCode == 200)) {
            // The view event is sent here with fallback true and the status, because this path
            // never reaches trackViewed.
            Analytics.capture("announce_history_viewed", Analytics.newProperties()
                    .put("fund_id", fundId).put("fallback", Boolean.TRUE).put("status", statusCode));
            IntentNavigator.openZenmetecAnnounce(this, fundId);
            finish();
            return;
        }
        // A failed first page clears the rows and shows the mode's error text. A failed later page
        // keeps its rows and leaves currentPage and hasMorePages unchanged, so the action callback
        // asks for the same page again.
        if (page == 1) {
            historyAdapter.replaceItems(new ArrayList<>());
            historyAdapter.setHeader(getErrorMessage(), false, false, isTopLevel());
        } else {
            historyAdapter.setHeader(null, true, false, isTopLevel());
        }
    }

    private void showPage(AnnounceHistory.Page page, int pageNumber) {
        // currentPage moves forward only on success, so onActionClick then asks for the page after
        // this one.
        currentPage = pageNumber;
        hasMorePages = page.hasNext();
        List<Object> rows = new ArrayList<>();
        // Event detail pages get extra rows on page 1: a summary, then a note header and note when
        // the first result has text, then an items header.
        if (page instanceof AnnounceHistory.EventPage) {
            AnnounceHistory.EventPage eventPage = (AnnounceHistory.EventPage) page;
            if (pageNumber == 1) {
                rows.add(new AnnounceHistoryAdapter.EventRow(AnnounceHistory.summaryOf(eventPage)));
                // The note is the text of the first result, read only when the results are
                // non-empty.
                String note = eventPage.getResults().isEmpty() ? ""
                        : ((AnnounceHistory.Item) eventPage.getResults().get(0)).getText();
                if (!note.isEmpty()) {
                    rows.add(new AnnounceHistoryAdapter.TextRow(getString(ResourceIds2.event_note_header)));
                    rows.add(new AnnounceHistoryAdapter.NoteRow(note));
                }
                rows.add(new AnnounceHistoryAdapter.TextRow(getString(ResourceIds2.event_items_header)));
            }
        }
        // A member page replaces the toolbar title with the server's name on page 1, or the
        // unnamed label when the name is empty.
        if (page instanceof AnnounceHistory.PersonPage && pageNumber == 1) {
            String label = ((AnnounceHistory.PersonPage) page).getName();
            binding.toolbar.setTitle(label.isEmpty() ? getString(ResourceIds2.unnamed_member) : label);
        }
        if (page instanceof AnnounceHistory.EventsPage) {
            setupFilters(((AnnounceHistory.EventsPage) page).getFilters());
        }
        // Results follow any header rows, which exist only on page 1.
        rows.addAll(page.getResults());
        if (pageNumber == 1) {
            historyAdapter.replaceItems(rows);
            binding.recyclerView.smoothScrollToPosition(0);
        } else {
            historyAdapter.addItems(rows);
        }
        // The empty message appears only when page 1 has no results; an event page still shows its
        // summary rows above it.
        boolean emptyFirstPage = pageNumber == 1 && page.getResults().isEmpty();
        historyAdapter.setHeader(emptyFirstPage ? getEmptyMessage() : null,
                hasMorePages, false, isTopLevel());
        // The first successful page logs the view event once.
        trackViewed(false);
    }

    private void reload() {
        // The pending search is removed because this reload already uses the current searchQuery.
        handler.removeCallbacks(searchRunnable);
        currentPage = 0;
        hasMorePages = false;
        loading = false;
        // Bumping the generation makes any in-flight callbacks ignore their results.
        requestGeneration++;
        binding.swipeRefresh.setRefreshing(true);
        loadPage(1);
    }

    private void trackViewed(boolean fallback) {
        // Sends the view event at most once per activity; setting the flag also turns off the
        // fallback redirect.
        if (fallbackTracked) return;
        fallbackTracked = true;
        Analytics.capture("announce_history_viewed", Analytics.newProperties()
                .put("fund_id", fundId)
                .put("view", memberId > 0 ? "member" : eventId != null ? "event" : tabKind)
                .put("fallback", fallback));
    }

    @Override
    public void onAddClick() {
        Analytics.capture("announce_legacy_opened", Analytics.newProperties().put("fund_id", fundId));
        IntentNavigator.openZenmetecAnnounce(this, fundId);
    }

    @Override
    public void onEventClick(AnnounceHistory.Event event) {
        // Events without an id cannot be opened.
        if (event.getEventId() == null) return;
        Analytics.capture("announce_event_opened", Analytics.newProperties().put("fund_id", fundId));
        // Opens a new instance of this activity in event mode, with the fund id under "EMPID".
        Intent intent = new Intent(this, AnnounceHistoryActivity.class);
        intent.putExtra("EMPID", fundId);
        intent.putExtra("ah_event_id", event.getEventId());
        startActivity(intent);
    }

    @Override
    public void onPersonClick(AnnounceHistory.Person person) {
        Analytics.capture("announce_member_opened", Analytics.newProperties().put("fund_id", fundId));
        Intent intent = new Intent(this, AnnounceHistoryActivity.class);
        intent.putExtra("EMPID", fundId);
        intent.putExtra("ah_member_id", person.getMemberId());
        // The name is passed so the member screen has a title before its first page arrives.
        intent.putExtra("ah_member_name", person.getName());
        startActivity(intent);
    }

    @Override
    public void onActionClick() {
        // Loads the next page only when the last page reported more and no request is in flight;
        // for example, after page 2 this requests page 3.
        if (hasMorePages && !loading) {
            loadPage(currentPage + 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_announce_history);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);

        fundId = getIntent().getIntExtra("EMPID", -1);
        // A missing member id reads as 0, which isTopLevel treats as no member.
        memberId = getIntent().getIntExtra("ah_member_id", 0);
        eventId = getIntent().getStringExtra("ah_event_id");
        // An "ah_view" extra of "events" opens the top level on the events tab.
        if ("events".equals(getIntent().getStringExtra("ah_view"))) tabKind = "events";

        binding.toolbar.setBackOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        // The second argument tells the adapter whether this screen shows a single event.
        historyAdapter = new AnnounceHistoryAdapter(this, eventId != null, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(historyAdapter);
        binding.swipeRefresh.setOnRefreshListener(this::reload);

        // Only the top level gets tabs, search and sort; the detail modes hide the divider and
        // take their title from the extras.
        if (isTopLevel()) {
            binding.toolbar.setTitle(getString(ResourceIds2.announce_history_title));
            FundInviteCards.showInviteCard(this, binding.divider,
                    ModelManager.getInstance().getZenmetecById(fundId), "announce");
            setupTabs();
            setupSearchAndSort();
        } else {
            binding.divider.setVisibility(View.GONE);
            String memberName = getIntent().getStringExtra("ah_member_name");
            binding.toolbar.setTitle(eventId != null ? getString(ResourceIds2.event_history_title)
                    : memberName == null || memberName.isEmpty() ? getString(ResourceIds2.unnamed_member) : memberName);
        }
        // Visibility is set before the first reload so the panels match the initial tab.
        updateVisibility();
        reload();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued debounced search so it cannot reload after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
