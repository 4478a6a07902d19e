package app.zenmetec.ledger;

import app.res.R;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.ChipGroupHelper;
import app.util.DebouncedSearchBox;
import app.util.ViewDimens;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import analytics.Analytics;

import app.zenmetec.ui2.TransactionDetailSheet;

import app.ui.StickyHeaderDecoration;

import ui.zenmetec.MpTransactionAdapter;

import verification.BaseVerificationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.models.zenmetec.LedgerTypeFilter;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.MpTransaction;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Ledger tab of {@link ZenmetecDetailActivity}: the pool's transactions loaded page by page from
 * the server, with a search box, type chips, member and hashtag filters, and focusing of a single
 * transaction.
 */
public class ZenmetecLedgerFragment extends BaseVerificationFragment
		implements MpTransactionAdapter.Callbacks,
		TransactionDetailSheet.TransactionActions {

	/**
	 * Only "in-" or "out-" followed by digits is accepted as a focus id; any other extra is
	 * ignored and the list loads normally.
	 */
	private static final Pattern focusIdPattern = Pattern.compile("^(in|out)-\\d+$");

	private ZenmetecDetailActivity activity;
	private Zenmetec zenmetec;

	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefresh;
	private View allFilterView;
	private View hashtagFilterView;
	private TextView hashtagText;
	private View memberFilterRow;
	private TextView memberFilterText;
	private TextView summaryText;
	private View summaryView;
	private TextView emptyView;
	private EditText searchEdit;
	private DebouncedSearchBox searchController;
	private ChipGroup chipGroup;
	private View filterToggle;
	private View activeFilterIndicator;

	private MpTransactionAdapter adapter;
	private TransactionDetailSheet detailDialog;

	/** Trimmed text of the active search box; "" when no search applies. */
	private String searchQuery = "";
	/** Active hashtag filter; null when no hashtag filter applies. */
	private String hashtag;
	/**
	 * -1 means no result count has been logged for the current hashtag yet.
	 */
	private int lastHashtagResultCount = -1;

	private Integer poolshipId;
	private String poolshipName;
	private boolean poolshipIsSelf;
	private String ledgerSource;
	private LedgerTypeFilter typeFilter = LedgerTypeFilter.ALL;

	/**
	 * Page 1 always comes from reloadTransactions, so paging continues at 2.
	 */
	private int nextPage = 2;
	/**
	 * 0 while a first page is in flight; a pending focus waits until this is at least 1.
	 */
	private int loadedPageCount;
	private boolean hasNextPage;
	private boolean pageLoading;
	/** Total count reported with the most recently loaded first page; -1 when unknown. */
	private int paginationCount = -1;
	/**
	 * Scope key that produced paginationCount, so the count is not shown for a different scope.
	 */
	private String lastQueryKey;
	private boolean memberFilterTracked;

	/** Incremented on every reload so late responses for an old filter/search can be ignored. */
	private int requestVersion;
	private String focusTransactionId;
	private int focusPage;
	/**
	 * Set when a focus request starts; refreshIfStale skips one reload within 60 seconds of it,
	 * and the focus scroll retries for 20 seconds after it.
	 */
	private long lastRefreshTime;
	private String pendingFocusQuery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zenmetec_ledger, container, false);
		activity = (ZenmetecDetailActivity) getActivity();
		zenmetec = activity.zenmetec;

		readIntentExtras(activity.getIntent());
		setupRecyclerView(view, inflater);

		String hashtagExtra = activity.getIntent().getStringExtra("ledger_hashtag");
		// A trimmed value of one character or less is ignored.
		if (hashtagExtra != null && hashtagExtra.trim().length() > 1) {
			// Sets searchQuery before the first request below, so that request already carries the
			// hashtag.
			applyHashtagFilter(hashtagExtra.trim());
		}

		String focusExtra = activity.getIntent().getStringExtra("ledger_focus_tx");
		if (focusExtra != null && focusIdPattern.matcher(focusExtra).matches()) {
			// Removed so a recreated fragment does not focus the same transaction again.
			activity.getIntent().removeExtra("ledger_focus_tx");
			// focusTransaction reloads the list itself.
			focusTransaction(focusExtra);
		} else {
			reloadTransactions();
		}

		return view;
	}

	/** Reads the member-filter extras that may arrive when the ledger is created. */
	private void readIntentExtras(Intent intent) {
		if (intent == null) return;

		int id = intent.getIntExtra("ledger_poolship_id", -1);
		// The default of -1 and any id of 0 or below leave the member filter off.
		if (id > 0) {
			poolshipId = id;
			poolshipName = intent.getStringExtra("ledger_poolship_name");
			poolshipIsSelf = intent.getBooleanExtra("ledger_poolship_is_self", false);
			ledgerSource = intent.getStringExtra("ledger_source");
			// Lets the member-filter event be logged once, on the next first page.
			memberFilterTracked = false;
		}
	}

	private void setupRecyclerView(View view, LayoutInflater inflater) {
		recyclerView = view.findViewById(R.id.rvTransactions);
		swipeRefresh = view.findViewById(R.id.swipeRefresh);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		// The header (member-filter badge, active summary, and collapsible search+chips panel)
		// is part of the adapter and scrolls with the rows.
		View header = inflater.inflate(R.layout.partial_ledger_recycler_header, recyclerView, false);
		emptyView = header.findViewById(R.id.tvEmpty);
		memberFilterRow = header.findViewById(R.id.llMemberFilter);
		memberFilterText = header.findViewById(R.id.tvMemberFilter);
		summaryView = header.findViewById(R.id.llFilterSummary);
		summaryText = header.findViewById(R.id.tvFilterSummary);
		allFilterView = header.findViewById(R.id.llAllFilter);
		hashtagFilterView = header.findViewById(R.id.llHashtagFilter);
		hashtagText = header.findViewById(R.id.tvHashtagFilter);
		header.findViewById(R.id.ivClearMember).setOnClickListener(v -> clearPoolshipFilter());
		header.findViewById(R.id.ivClearHashtag).setOnClickListener(v -> clearHashtagFilter());
		allFilterView.setOnClickListener(v -> {
			setTypeFilter(LedgerTypeFilter.ALL);
			// Rebuild the chips so that 'All' is checked again.
			setupFilterChips();
		});

		setupSearch(header);

		adapter = new MpTransactionAdapter(this);
		adapter.setHeaderView(header);
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter, R.layout.row_loan_group));

		// Dragging the list defocuses the search box and hides the keyboard.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchEdit.hasFocus()) {
					KeyboardUtils.hideKeyboard(searchEdit);
					searchEdit.clearFocus();
				}
			}
		});

		swipeRefresh.setOnRefreshListener(this::reloadTransactions);
		// Shows the filters that were already set from the intent.
		updateFilterViews();
	}

	private void setupSearch(View header) {
		EditText editText = header.findViewById(R.id.etSearch);
		View clearContainer = header.findViewById(R.id.clear_container);
		searchEdit = editText;

		editText.setHint(R.string.search_transactions_hint);
		searchController = new DebouncedSearchBox(editText, clearContainer, new DebouncedSearchBox.SearchCallback() {
			@Override
			public void onSearch(String value) {
				onSearchChanged(value);
			}

			@Override
			public void onTextChanged(String value) {
				// Editing the text away from the active hashtag ends the hashtag filter.
				if (hashtag != null && !value.equals(hashtag)) {
					hashtag = null;
					// Removed so a recreated fragment does not reapply the hashtag.
					activity.getIntent().removeExtra("ledger_hashtag");
					updateFilterViews();
				}
			}
		});
		// While a hashtag is active, clearing also drops the hashtag filter.
		clearContainer.setOnClickListener(v -> {
			if (hashtag != null) clearHashtagFilter();
			else editText.setText(null);
		});

		chipGroup = header.findViewById(R.id.chipGroupLoans);

		// The toggle shows or hides the type chips.
		filterToggle = header.findViewById(R.id.ivToggleFilter);
		filterToggle.setContentDescription(getString(R.string.filter_transactions));
		activeFilterIndicator = header.findViewById(R.id.ivActiveFilterIndicator);
		filterToggle.setOnClickListener(v ->
				setFilterVisible(chipGroup.getVisibility() != View.VISIBLE));
		setupFilterChips();
	}

	/**
	 * Fills the chip group with the {@link LedgerTypeFilter#OPTIONS}, checks the current one, and
	 * inserts a group header before every group-wide option.
	 */
	public static void bindChipGroup(ChipGroup chipGroup, LedgerTypeFilter current,
									 ChipGroupHelper.ChipSelectListener listener) {
		ChipGroupHelper.setupSingleChoice(chipGroup,
				LedgerTypeFilter.chipValues(), LedgerTypeFilter.chipLabels(),
				current.chipValue(), listener);

		// Headers are inserted from last to first so the earlier indexes stay valid.
		chipGroup.getChildAt(0).setContentDescription(chipGroup.getContext().getString(R.string.all_types_chip_description));
		// Example: options 0..4 with 2 and 4 group-wide: a header goes in at 4 first, then at 2,
		// and both land before their chips. Index 0 never gets a header.
		for (int index = LedgerTypeFilter.OPTIONS.size() - 1; index > 0; index--) {
			LedgerTypeFilter option = LedgerTypeFilter.OPTIONS.get(index);
			if (!option.groupWide) continue;

			TextView header = (TextView) LayoutInflater.from(chipGroup.getContext()).inflate(
					R.layout.partial_chip_group_header, chipGroup, false);
			// Group 1 gets the first header; any other group gets the second.
			header.setText(option.group == 1 ? R.string.chip_group_first_header : R.string.chip_group_second_header);
			chipGroup.addView(header, index);
		}
	}

	private void setupFilterChips() {
		bindChipGroup(chipGroup, typeFilter, id -> setTypeFilter(LedgerTypeFilter.of(id)));

		// Tapping any chip also collapses the filter panel.
		for (int i = 0; i < chipGroup.getChildCount(); i++) {
			if (chipGroup.getChildAt(i) instanceof Chip)
				chipGroup.getChildAt(i).setOnClickListener(v -> setFilterVisible(false));
		}
	}

	/** Called with every loaded page of transactions; does nothing here. */
	private void onListLoaded(ArrayList<MpTransaction> transactions) {}

	private void onSearchChanged(String value) {
		String query = value.trim();
		// Changes in leading or trailing spaces alone do not reload.
		if (query.equals(searchQuery)) return;
		searchQuery = query;
		reloadTransactions();
	}

	private void setTypeFilter(LedgerTypeFilter filter) {
		// Selecting the current filter again does not reload or log anything.
		if (filter == typeFilter) return;
		typeFilter = filter;
		Analytics.capture("fund_transactions_type_filtered", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("type", filter.value)
				.put("has_search", !searchQuery.isEmpty())
				.put("has_member_filter", poolshipId != null));
		reloadTransactions();
	}

	/** Drops the member filter and reloads the list. */
	private void clearPoolshipFilter() {
		// Logged before clearing so the event still carries the old poolship_id.
		Analytics.capture("fund_transactions_member_filter_cleared", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("poolship_id", poolshipId));
		poolshipId = null;
		poolshipName = null;
		poolshipIsSelf = false;
		// Removed so readIntentExtras does not restore the member filter on recreation.
		activity.getIntent().removeExtra("ledger_poolship_id");
		reloadTransactions();
	}

	/** Drops the hashtag filter and returns to the ordinary unfiltered list. */
	private void clearHashtagFilter() {
		Analytics.capture("transaction_hashtag_filter_cleared", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId()));
		hashtag = null;
		// Reset before setQueryText, so a search callback for the now empty text finds nothing
		// changed and does not reload a second time.
		searchQuery = "";
		activity.getIntent().removeExtra("ledger_hashtag");
		searchController.setQueryText("");
		reloadTransactions();
	}

	private void applyHashtagFilter(String value) {
		// hashtag and searchQuery are set before the box text, so callbacks for that text neither
		// end the filter nor trigger another reload.
		hashtag = value;
		lastHashtagResultCount = -1;
		// The hashtag is also used as the search text and shown in the search box.
		searchQuery = value;
		searchController.setQueryText(value);
	}

	private void applyPendingFocus() {
		// Waits until the first page has arrived; focusPage stays 0 until the server has said
		// which page holds the transaction.
		if (focusTransactionId == null || !isAdded() || loadedPageCount == 0) return;
		if (adapter.hasTransaction(focusTransactionId)) {
			// Kept aside because setFocusResult clears focusTransactionId.
			String focusQuery = focusTransactionId;
			setFocusResult(true, Math.max(1, focusPage));
			pendingFocusQuery = focusQuery;
			scrollToFocusedTransaction(focusQuery);
		} else if (focusPage > 0) {
			// Loads pages one by one until the focus page is reached. Each loaded page calls this
			// method again, and the refresh indicator stays on meanwhile.
			if (loadedPageCount < focusPage && hasNextPage) {
				swipeRefresh.setRefreshing(true);
				onReachedEnd();
			} else {
				// Ends the request once the focus page is loaded without the row, or no pages are
				// left.
				setFocusResult(false, 0);
				AppUtils.showSuccessToast(activity, getString(R.string.focused_transaction_unavailable));
			}
		}
	}

	private void handleFirstPage(Map map, String queryKey) {
		ArrayList<MpTransaction> items = (ArrayList<MpTransaction>) map.get("mp_transactions");
		// A missing list counts as an empty page.
		if (items == null) items = new ArrayList<>();
		hasNextPage = Boolean.TRUE.equals(map.get("has_pagination_next"));
		Object count = map.get("pagination_count");
		// A count that is not an Integer is stored as -1, unknown.
		paginationCount = count instanceof Integer ? (int) count : -1;
		lastQueryKey = queryKey;
		// Paging restarts after the first page.
		nextPage = 2;
		loadedPageCount = 1;
		onListLoaded(items);
		adapter.setTransactions(items);
		recyclerView.scrollToPosition(0);
		updateFilterViews();

		if (adapter.getTransactionCount() == 0) showEmptyMessage(); else emptyView.setVisibility(View.GONE);
		// Runs after setTransactions so the adapter can already find the focused row.
		applyPendingFocus();
		// Hashtag results go through trackSearchResults instead of the plain search event.
		if (hashtag != null) {
			trackSearchResults();
		} else if (!searchQuery.isEmpty()) {
			Analytics.capture("fund_transactions_searched", Analytics.newProperties()
					.put("zenmetec_id", zenmetec.getId())
					.put("query_length", searchQuery.length())
					.put("result_count", items.size())
					.put("is_empty", items.isEmpty()));
		}

		// Logged once per member filter taken from the intent, not on every reload.
		if (poolshipId != null && !memberFilterTracked) {
			memberFilterTracked = true;
			Analytics.capture("fund_transactions_member_filtered", Analytics.newProperties()
					.put("zenmetec_id", zenmetec.getId())
					.put("poolship_id", poolshipId)
					.put("source", ledgerSource)
					.put("result_count", paginationCount < 0 ? items.size() : paginationCount)
					.put("is_empty", adapter.getTransactionCount() == 0));
		}
	}

	private void setFilterVisible(boolean visible) {
		chipGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
		updateFilterViews();
		if (visible) Analytics.capture("fund_transactions_filter_opened", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("type", typeFilter.value));
	}

	/** Highlights the member name or hashtag inside the filter summaries. */
	private CharSequence highlightText(String value) {
		return PersianTextHelper.createStyledSpan(value, ContextCompat.getColor(activity, R.color.filter_highlight));
	}

	/** Updates the member, summary, type and hashtag filter rows and the filter toggle state. */
	private void updateFilterViews() {
		boolean memberActive = poolshipId != null;
		boolean typeActive = !typeFilter.isAll();
		boolean permanentRow = memberActive;
		boolean chipsVisible = chipGroup.getVisibility() == View.VISIBLE;
		memberFilterRow.setVisibility(permanentRow ? View.VISIBLE : View.GONE);
		if (permanentRow) {
			memberFilterText.setText(TextUtils.expandTemplate(
					getText(R.string.visible_member_filter),
					highlightText(getPoolshipLabel())));
		}

		CharSequence summary = null;
		// The summary appears only while the chips are hidden and some filter or search applies.
		if (!chipsVisible && (typeActive || !searchQuery.isEmpty() || memberActive)) {
			// The pagination total is shown only for the query/type/member scope that produced it;
			// while a new scope is loading, the count is left out.
			String matchCount = paginationCount >= 0 && currentQueryKey().equals(lastQueryKey)
					? NumberFormatUtils.formatWithCommas(paginationCount) : null;
			if (typeActive) {
				CharSequence filterName = highlightText(getString(typeFilter.summaryLabel()));
				summary = matchCount != null
						? TextUtils.expandTemplate(getText(R.string.filtered_summary),
						filterName, matchCount)
						: TextUtils.expandTemplate(getText(R.string.filtered_summary_empty),
						filterName);
			} else {
				// Without a type filter, the summary appears only once the count is known.
				summary = matchCount != null
						? getString(R.string.matched_summary, matchCount)
						: null;
			}
		}
		summaryView.setVisibility(summary != null ? View.VISIBLE : View.GONE);
		summaryText.setText(summary);
		allFilterView.setVisibility(typeActive ? View.VISIBLE : View.GONE);

		hashtagFilterView.setVisibility(hashtag != null ? View.VISIBLE : View.GONE);
		if (hashtag != null) {
			hashtagText.setText(TextUtils.expandTemplate(
					getText(R.string.visible_hashtag_filter), highlightText(hashtag)));
		}
		// The toggle looks active while the chips are open or a type filter applies.
		filterToggle.setActivated(chipsVisible || typeActive);
		activeFilterIndicator.setVisibility(typeActive ? View.VISIBLE : View.GONE);
	}

	private void trackSearchResults() {
		// Logs only when the count differs from the last logged one, so repeated loads with the
		// same count do not log again.
		if (hashtag == null || adapter.getTransactionCount() == lastHashtagResultCount) return;

		lastHashtagResultCount = adapter.getTransactionCount();
		Analytics.capture("transaction_hashtag_search_results", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("result_count", lastHashtagResultCount)
				.put("is_empty", lastHashtagResultCount == 0));
	}

	private void showEmptyMessage() {
		emptyView.setVisibility(View.VISIBLE);

		boolean noSearch = searchQuery.isEmpty();
		boolean allTypes = typeFilter.isAll();
		// An empty hashtag result gets its own wording.
		if (hashtag != null) {
			emptyView.setText(R.string.hashtag_not_found);
		} else if (noSearch && allTypes) {
			emptyView.setText(poolshipId != null
					? getString(R.string.no_transactions_for_member, getPoolshipLabel())
					: getString(R.string.this_pool_has_no_loans));
		} else if (!noSearch && allTypes) {
			emptyView.setText(R.string.no_loans_match_your_search);
		} else if (noSearch) {
			emptyView.setText(R.string.no_loans_match_the_filter);
		} else {
			emptyView.setText(R.string.no_loans_match_search_and_filter);
		}
	}

	/** The filtered member's name, the self label for the current user, or a fallback label. */
	private String getPoolshipLabel() {
		if (poolshipIsSelf) return getString(R.string.ledger_member_self);
		if (poolshipName != null && !poolshipName.trim().isEmpty()) return poolshipName.trim();
		return getString(R.string.ledger_member_unnamed);
	}

	/** Pads the list bottom by the activity's footer height plus 16dp. */
	private void updateBottomPadding() {
		// Example: at density 2, 16dp is 32 px, so with a footer of 120 px the padding is 152 px.
		int bottomPadding = ViewDimens.dpToPx(16) + activity.getFooterHeight();
		if (recyclerView.getPaddingBottom() != bottomPadding) {
			recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
					recyclerView.getPaddingRight(), bottomPadding);
		}
	}

	/** Key of the current search, type and member scope. */
	private String currentQueryKey() {
		// A null poolshipId is appended as "null", which still keeps the member scopes apart.
		return searchQuery + "\n" + typeFilter.chipValue() + "\n" + poolshipId;
	}

	/**
	 * Reloads the first page from the server for the current search, type chip and member filter,
	 * dropping any pending focus.
	 */
	public void reloadTransactions() {
		// Any reload drops a pending focus; focusTransaction sets a new one after calling this.
		focusTransactionId = null;
		pendingFocusQuery = null;
		loadedPageCount = 0;
		// Responses carrying an older id are ignored below.
		int requestId = ++requestVersion;
		String queryKey = currentQueryKey();
		// Any older page request will be ignored, so it must not block paging in the new scope.
		pageLoading = false;
		swipeRefresh.setRefreshing(true);
		emptyView.setVisibility(View.GONE);
		updateFilterViews();

		ZenmetecApi.getFilteredTransactions(zenmetec.getId(), 1, searchQuery, "", typeFilter.value, poolshipId,
				new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object response) {
						if (requestId != requestVersion || !isAdded()) return;
						swipeRefresh.setRefreshing(false);
						handleFirstPage((Map) response, queryKey);
					}

					@Override
					public void onFailure(Throwable t, int code) {
						// The base handler runs even for stale responses.
						super.onFailure(t, code);
						if (requestId != requestVersion || !isAdded()) return;
						swipeRefresh.setRefreshing(false);
						AppUtils.showHttpErrorToast(activity, t, code);
						// On failure the rows already shown stay; the empty message appears only
						// when there are none.
						if (adapter.getTransactionCount() == 0) showEmptyMessage();
					}
				});
	}

	/** Reloads the list and asks the server which page holds the given transaction. */
	private void focusTransaction(String transactionId) {
		// Reload first, since it clears the focus fields set next. requestId then matches that
		// reload, so both responses belong to the same load.
		reloadTransactions();
		focusTransactionId = transactionId;
		focusPage = 0;
		lastRefreshTime = SystemClock.elapsedRealtime();
		int requestId = requestVersion;
		ZenmetecApi.fetchMpTransactions(zenmetec.getId(), 1, null, "", null, null, transactionId,
				new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object response) {
						// Ignored when a later reload or another focus request took over.
						if (requestId != requestVersion || !isAdded() || !transactionId.equals(focusTransactionId))
							return;
						Map map = (Map) response;
						if (!Boolean.TRUE.equals(map.get("pagination_around_found"))) {
							setFocusResult(false, 0);
							AppUtils.showSuccessToast(activity, getString(R.string.focused_transaction_unavailable));
							return;
						}
						Object page = map.get("pagination_page");
						// Pages below 1, or a missing page, are treated as page 1.
						focusPage = page instanceof Integer ? Math.max(1, (int) page) : 1;
						// If the first page has not arrived yet, handleFirstPage calls
						// applyPendingFocus later.
						applyPendingFocus();
					}

					@Override
					public void onFailure(Throwable t, int code) {
						// The focus is dropped only if it still belongs to this request; the
						// refresh indicator is left to the reload.
						if (requestId == requestVersion && transactionId.equals(focusTransactionId))
							focusTransactionId = null;
					}
				});
	}

	/** Logs whether the focused transaction was found and ends the focus request. */
	private void setFocusResult(boolean found, int page) {
		Analytics.capture("fund_transaction_focused", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("found", found)
				.put("page", found ? page : null));
		focusTransactionId = null;
		focusPage = 0;
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Scrolls the focused row to the middle of the list and briefly highlights it. While a dialog
	 * of the activity is showing, this is retried for up to 20 seconds after the focus request.
	 */
	private void scrollToFocusedTransaction(String query) {
		// A reload or a newer focus changes pendingFocusQuery and cancels this scroll, including
		// queued retries.
		if (!isAdded() || !query.equals(pendingFocusQuery)) return;
		// Retries every 300 ms while an activity dialog shows, until 20 seconds after
		// lastRefreshTime; after that the scroll goes ahead.
		if (activity.isDialogShowing() && SystemClock.elapsedRealtime() - lastRefreshTime < 20_000) {
			recyclerView.postDelayed(() -> scrollToFocusedTransaction(query), 300);
			return;
		}
		// Cleared before scrolling so no later call for the same key scrolls again.
		pendingFocusQuery = null;

		int position = adapter.indexOfRowKey(query);
		LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (position < 0 || layout == null) return;

		// Pads the list past the footer before the scroll.
		updateBottomPadding();
		activity.collapseHeader();
		// Height is read inside the delayed task, after the header collapse and padding change
		// were requested.
		recyclerView.postDelayed(() -> {
			if (!isAdded()) return;
			// Example: a height of 1600 px, a footer of 200 px and a density of 2 give an offset
			// of 1400 / 2 − 64 = 636 px.
			int visibleHeight = Math.max(0, recyclerView.getHeight() - activity.getFooterHeight());
			layout.scrollToPositionWithOffset(position,
					Math.max(0, visibleHeight / 2 - ViewDimens.dpToPx(32)));
			adapter.updateSelection(query);
			// The highlight is cleared again after four seconds.
			recyclerView.postDelayed(() -> {
				if (isAdded()) adapter.updateSelection(null);
			}, 4000);
		}, 350);
	}

	// Scrolls the list back to its top.
	public void scrollToTop() {
		if (recyclerView != null) recyclerView.scrollToPosition(0);
	}

	/** Reloads the list when its page is shown; a page whose view is not created yet loads on its own. */
	public void refreshTransactions() {
		if (getView() != null) reloadTransactions();
	}

	/** Reloads the list, unless a focus request started less than a minute ago. */
	public void refreshIfStale(int requestCode, String queryValue, String statusFilter) {
		// Within 60 seconds of a focus request, exactly one reload is skipped; lastRefreshTime is
		// reset either way.
		if (lastRefreshTime > 0 && SystemClock.elapsedRealtime() - lastRefreshTime < 60_000) {
			lastRefreshTime = 0;
			return;
		}
		lastRefreshTime = 0;
		reloadTransactions();
	}

	@Override
	public void onReachedEnd() {
		if (!hasNextPage || pageLoading) return;
		pageLoading = true;
		// A reload in between changes requestVersion, and this page is then dropped; the reload
		// resets pageLoading itself.
		int requestId = requestVersion;
		int page = nextPage;
		Analytics.capture("fund_transactions_page_loaded", Analytics.newProperties()
				.put("zenmetec_id", zenmetec.getId())
				.put("page", page)
				.put("is_search", !searchQuery.isEmpty())
				.put("type", typeFilter.value)
				.put("has_member_filter", poolshipId != null));
		ZenmetecApi.getFilteredTransactions(zenmetec.getId(), page, searchQuery, "", typeFilter.value, poolshipId,
				new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object response) {
						if (requestId != requestVersion || !isAdded()) return;
						pageLoading = false;
						Map map = (Map) response;
						ArrayList<MpTransaction> items = (ArrayList<MpTransaction>) map.get("mp_transactions");
						hasNextPage = Boolean.TRUE.equals(map.get("has_pagination_next"));
						// Paging advances only on success; a failed page is retried with the same
						// number.
						nextPage = page + 1;
						loadedPageCount = page;
						onListLoaded(items);
						// A missing list appends nothing but still updates paging.
						if (items != null) adapter.addTransactions(items);
						// Continues the page-by-page search for a focused transaction.
						applyPendingFocus();
						trackSearchResults();
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						if (requestId != requestVersion) return;
						pageLoading = false;
						// A failed page ends a pending focus request and its refresh indicator.
						if (focusTransactionId != null) {
							focusTransactionId = null;
							swipeRefresh.setRefreshing(false);
						}
					}
				});
	}

	@Override
	public MpTransaction getTransaction(String rowKey) {
		return adapter.getTransaction(rowKey);
	}

	@Override
	public void onTransactionClick(MpTransaction tx) {
		// Only one detail sheet is open at a time.
		if (detailDialog != null && detailDialog.isShowing()) return;

		detailDialog = TransactionDetailSheet.open(activity, zenmetec, tx, this);
		detailDialog.setOnDismissListener(d -> detailDialog = null);
	}

	@Override
	public void onDataChanged() {
		if (detailDialog != null) detailDialog.refresh();
	}

	@Override
	public void updateTransaction(MpTransaction updated) {
		adapter.refreshRowByKey(updated.rowKey());
		// An edited row may no longer match the search, so the list is reloaded.
		if (!searchQuery.isEmpty()) reloadTransactions();
	}

	@Override
	public void searchHashtag(String tag) {
		applyHashtagFilter(tag);
		reloadTransactions();
	}

	@Override
	public void removeTransaction(MpTransaction deleted) {
		adapter.removeTransaction(deleted.rowKey());
		// Keeps the pool's count in step with the removed row.
		zenmetec.setTransactionsCount(zenmetec.getTransactionsCount() - 1);
		activity.reloadData();

		if (deleted.isCashin() && ZenmetecMemberDetailActivity.instance != null) {
			ZenmetecMemberDetailActivity.instance.refreshMemberShip();
		}

		if (adapter.getTransactionCount() == 0) showEmptyMessage();
		trackSearchResults();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These three request codes always reload; other results reload only when has_record is
		// true.
		boolean changed = requestCode == 10031
				|| requestCode == 10030
				|| requestCode == 10029
				|| (data != null && data.getBooleanExtra("has_record", false));
		if (changed) reloadTransactions();
	}

	/** True when the list is scrolled down; false at the visual top. */
	public boolean canScrollUp() {
		// Direction -1 checks whether the list can still move toward its top.
		return recyclerView != null && recyclerView.canScrollVertically(-1);
	}

	// Collapses an open filter panel.
	@Override
	public void onStop() {
		super.onStop();
		// Closing also updates the filter views.
		if (chipGroup != null && chipGroup.getVisibility() == View.VISIBLE) setFilterVisible(false);
	}
}
