/*
 * Shows one Zenmetec's loan demands as a paged list, with a header view that holds sort and
 * priority chips, status text and an empty message. onCreateView builds the adapter and listeners
 * and calls reload. reload bumps requestToken, resets the paging fields, and asks for scores (on
 * the requested tab) and for page 1. Callbacks drop any response whose token is stale, append
 * results to demands, and end in refreshUi. refreshUi sorts a copy by rank when rank sorting is
 * on, filters it by priority, and hands it to the adapter. Row events come back through the
 * DemandListener methods, which log analytics and open screens or dialogs.
 */
package ui.loandemands;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.databinding.ListRefreshBinding;
import app.dialog.LoadingDialog;
import app.zenmetec.dialogs.LoanDemandCancelDialog;
import app.zenmetec.ui2.MemberScoreSheet;
import app.network2.ModelManager;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ChipGroupHelper;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import ir.brireto.cashbox.activities.zenmetec.MpLoanDemandsActivity;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.zenmetec.LoanDemandAdapter;

import verification.BaseVerificationFragment;

public class LoanDemandsFragment extends BaseVerificationFragment implements LoanDemandAdapter.DemandListener {

    /**
     * Parallel arrays: key i goes with label i when both are passed to ChipGroupHelper, so they
     * must keep the same length and order. Every key but "rank" is sent to the server as is.
     */
    private static final String[] SORT_OPTIONS = {"oldest", "newest", "rank", "urgency", "agreement"};
    private static final int[] SORT_LABEL_RES = {
            ResourceIds2.sort_oldest, ResourceIds2.sort_newest, ResourceIds2.sort_rank,
            ResourceIds2.sort_urgency, ResourceIds2.sort_agreement
    };

    /**
     * The leading empty string means "all priorities"; refreshUi treats it as no filter. It pairs
     * by index with PRIORITY_LABEL_RES. Filtering applies only to demands already loaded, never to
     * the server query.
     */
    private static final String[] PRIORITY_VALUES = {
            "",
            LoanDemand.Priority.URGENT.getValue(),
            LoanDemand.Priority.HIGH.getValue(),
            LoanDemand.Priority.MID.getValue(),
            LoanDemand.Priority.LOW.getValue()
    };
    private static final int[] PRIORITY_LABEL_RES = {
            ResourceIds2.priority_all, ResourceIds2.priority_urgent, ResourceIds2.priority_high,
            ResourceIds2.priority_mid, ResourceIds2.priority_low
    };

    /**
     * State of the score request: LOADING is set in fetchScores, then READY or FAILED in
     * applyScores, depending on whether a table arrived. It stays NONE if scores were never
     * requested.
     */
    private enum LoadState {
        NONE, LOADING, READY, FAILED
    }

    /**
     * The first entry is the default sort for every tab except "requested" (see onCreate).
     */
    private static final String[] DECIDED_SORT_OPTIONS = {"decided_newest", "decided_oldest"};
    private static final int[] DECIDED_SORT_LABEL_RES = {ResourceIds2.sort_decided_newest, ResourceIds2.sort_decided_oldest};

    private ListRefreshBinding binding;

    private LoanDemandAdapter adapter;

    private Zenmetec zenmetec;
    private String tab;
    private boolean isManager;
    private String sortKey;
    /**
     * An empty string means no priority filter is applied.
     */
    private String priorityFilter = "";

    /**
     * Null until a score response arrives, and again after a failed or empty one. refreshUi and
     * onScoreClick both check it before use.
     */
    private LoanDemandAdapter.ScoreTable memberScores;
    /**
     * Only the manager path assigns this. onScoreClick reads multipliers and inflation from it and
     * falls back to 0 when it is null.
     */
    private MemberScore.ListResponse scoreResponse;
    private LoadState loadState = LoadState.NONE;
    /**
     * Each reload increments this. Every request captures the current value, and its callback
     * returns early on a mismatch, so results from an older query (another sort or search text)
     * never mix into demands.
     */
    private int requestToken;

    /**
     * Unsorted, unfiltered results of all pages fetched since the last reload, in server order.
     * refreshUi works on a copy and never reorders this list.
     */
    private final List<LoanDemand> demands = new ArrayList<>();
    private View headerView;
    /**
     * Starts at 2 because reload always fetches page 1 itself. After page p arrives it becomes p +
     * 1.
     */
    private int nextPage = 2;
    private boolean hasMorePages;
    /**
     * Set once the page chain of the current reload finishes or fails. It gates the rank status
     * text and the rank ordering.
     */
    private boolean pageLoaded;
    private boolean isLoading;
    /**
     * Never reset by reload. After the first load, later reloads therefore show the swipe spinner
     * instead of the header's initial progress view.
     */
    private boolean firstPageShown;
    /**
     * Taken only from the page 1 response. It is shown when rank ordering is not active.
     */
    private int totalCount;

    /**
     * Arguments go into a Bundle, and onCreate reads them back with defaults.
     */
    public static LoanDemandsFragment newInstance(int zenmetecId, String tab) {
        LoanDemandsFragment f = new LoanDemandsFragment();
        Bundle args = new Bundle();
        args.putInt("zenmetecId", zenmetecId);
        args.putString("tab", tab);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing Bundle or unknown id leaves zenmetec null. onCreateView then returns a bare
        // layout.
        zenmetec = args == null ? null
                : ModelManager.getInstance().getZenmetecById(args.getInt("zenmetecId"));
        tab = args == null ? "requested" : args.getString("tab", "requested");
        // No membership means not a manager. That hides the sort and priority chips and forces the
        // "oldest" sort on the requested tab.
        isManager = zenmetec != null
                && zenmetec.getMembership() != null
                && zenmetec.getMembership().isRoleOwnerOrManager();
        // Example: tab "requested" gives "oldest"; tab "accepted" gives "decided_newest".
        sortKey = "requested".equals(tab) ? "oldest" : DECIDED_SORT_OPTIONS[0];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ListRefreshBinding) DataBindingUtil.inflate(inflater, LayoutIds.fragment_loan_demands, container, false);
        // Without a known zenmetec, only the bare layout is returned and no adapter or listeners
        // are set up. reloadIfReady relies on the same null check.
        if (zenmetec == null) return binding.getRoot();

        binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
        headerView = inflater.inflate(LayoutIds.header_loan_demands, binding.itemList, false);
        adapter = new LoanDemandAdapter(requireContext(), zenmetec, headerView, this);
        // Turning off change animations means rows the adapter reports as changed are redrawn in
        // place without the default cross-fade.
        if (binding.itemList.getItemAnimator() instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) binding.itemList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.itemList.setAdapter(adapter);
        // Fires on every scroll. loadMoreIfNeeded applies its own guards, so no direction check is
        // needed here.
        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadMoreIfNeeded();
            }
        });
        // Pull-to-refresh restarts from page 1 under a new token.
        binding.refreshLayout.setOnRefreshListener(this::reload);
        setupSearchBar();
        setupChipGroups();
        // Runs last because refreshUi needs headerView and the adapter to exist.
        reload();
        return binding.getRoot();
    }

    /**
     * Does nothing before the view exists, after onDestroyView, or when no zenmetec was found,
     * since reload needs all three.
     */
    public void reloadIfReady() {
        if (binding != null && zenmetec != null) reload();
    }

    /**
     * On the requested tab the filter block is shown only to managers; the decided block is shown
     * on every other tab. Sort chips reload from the server. Priority chips only re-filter
     * locally.
     */
    private void setupChipGroups() {
        boolean requested = "requested".equals(tab);
        headerView.findViewById(ResourceIds.requested_filters).setVisibility(requested && isManager ? View.VISIBLE : View.GONE);
        headerView.findViewById(ResourceIds.decided_filters)
                .setVisibility(!requested ? View.VISIBLE : View.GONE);
        if (!requested) {
            ChipGroupHelper.setupSingleChoice(headerView.findViewById(ResourceIds.decided_sort_chips),
                    DECIDED_SORT_OPTIONS, DECIDED_SORT_LABEL_RES, sortKey, sort -> {
                        sortKey = sort;
                        Analytics.capture("loan_demands_sorted", Analytics.newProperties()
                                .put("fund_id", zenmetec.getId())
                                .put("tab", tab)
                                .put("sort", sort));
                        reload();
                    });
            return;
        }
        // Non-managers on the requested tab get no chips, so sortKey stays "oldest".
        if (!isManager) return;

        ChipGroupHelper.setupSingleChoice(headerView.findViewById(ResourceIds.sort_chips),
                SORT_OPTIONS, SORT_LABEL_RES, sortKey, sort -> {
                    sortKey = sort;
                    Analytics.capture("loan_demands_sorted", Analytics.newProperties()
                            .put("fund_id", zenmetec.getId())
                            .put("sort", sort)
                            .put("row_count", demands.size()));
                    reload();
                });

        ChipGroupHelper.setupSingleChoice(headerView.findViewById(ResourceIds.priority_chips),
                PRIORITY_VALUES, PRIORITY_LABEL_RES, priorityFilter, priority -> {
                    priorityFilter = priority;
                    Analytics.capture("loan_demands_priority_filtered",
                            Analytics.newProperties()
                                    .put("fund_id", zenmetec.getId())
                                    .put("priority", "".equals(priority) ? null : priority)
                                    .put("sort", sortKey)
                                    .put("row_count", demands.size()));
                    // No reload: the current demands are re-filtered and the header counts are
                    // recomputed.
                    refreshUi();
                });
    }

    private void setupSearchBar() {
        // The search key submits the current text. Other actions return false, so default editor
        // handling continues.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch();
                return true;
            }
            return false;
        });
        // Brings back the content layout, hides the footer and opens the keyboard on the search
        // field, without querying.
        binding.clearIcon.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(binding.headerLayout, new Slide(Gravity.END));
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.searchInput.requestFocus();
            KeyboardUtils.showKeyboard(binding.searchInput);
        });
        // Hides the content layout and clears the search text. It then submits, so the list
        // reloads without the old query.
        binding.filterIcon.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(binding.headerLayout, new Slide(Gravity.START));
            binding.contentLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.searchInput.setText(null);
            submitSearch();
        });
    }

    private void submitSearch() {
        binding.searchInput.clearFocus();
        KeyboardUtils.hideKeyboard(binding.searchInput);
        reload();
    }

    /**
     * Order matters. The token goes up first, so in-flight callbacks become stale. isLoading is
     * cleared so the new fetch is not blocked. Scores and page 1 share the new token. The final
     * refreshUi draws the emptied list while fetchPage has isLoading set.
     */
    private void reload() {
        requestToken++;
        isLoading = false;
        demands.clear();
        nextPage = 2;
        hasMorePages = false;
        pageLoaded = false;
        if ("requested".equals(tab)) fetchScores();
        fetchPage(1, requestToken);
        refreshUi();
    }

    /**
     * "accepted" maps to ACCEPTED, and "rejected" to the CANCELED and REJECTED values joined by a
     * comma. Any other tab, including "requested", maps to DEMANDED.
     */
    private String getStateFilter() {
        if ("accepted".equals(tab)) return LoanDemand.State.ACCEPTED.getValue();
        if ("rejected".equals(tab))
            return LoanDemand.State.CANCELED.getValue() + ","
                    + LoanDemand.State.REJECTED.getValue();
        return LoanDemand.State.DEMANDED.getValue();
    }

    /**
     * Blank or whitespace-only input yields null rather than an empty string, so the request
     * carries no search text.
     */
    private String getSearchText() {
        String query = binding.searchInput.getText() == null
                ? "" : binding.searchInput.getText().toString().trim();
        return query.isEmpty() ? null : PersianTextHelper.stripPhonePrefix(query);
    }

    /**
     * Example: a manager with "urgency" sends "urgency", and with "rank" sends "oldest", because
     * rank order is computed locally in refreshUi. Non-managers on the requested tab always send
     * "oldest".
     */
    private String getSortParam() {
        if (!"requested".equals(tab)) return sortKey;
        return isManager && !isRankSortActive() ? sortKey : "oldest";
    }

    private boolean isRankSortActive() {
        return "requested".equals(tab)
                && isManager
                && "rank".equals(sortKey);
    }

    /**
     * Sets isLoading before the call, so scroll events cannot start a second fetch. The token is
     * passed in so chained pages keep the token of the reload that started them.
     */
    private void fetchPage(int page, int token) {
        isLoading = true;
        // The swipe spinner appears only for page 1 on later reloads; the first load uses the
        // header's progress view.
        if (page == 1 && firstPageShown) binding.refreshLayout.setRefreshing(true);
        ZenmetecApi.getLoansFilter(zenmetec.getId(), page, getSearchText(), getStateFilter(),
                getSortParam(), new ApiClient.BaseCallback<LoanDemand.Page>() {
                    @Override
                    public void onSuccess(LoanDemand.Page result) {
                        // Responses of a superseded reload are ignored.
                        if (token != requestToken || binding == null) return;
                        if (page == 1) totalCount = result.getCount();
                        demands.addAll(result.getResults());
                        hasMorePages = result.hasNext();
                        nextPage = page + 1;
                        // Rank sorting is done locally, so keep fetching pages (at most 20).
                        if (isRankSortActive() && hasMorePages && page < 20) {
                            fetchPage(page + 1, token);
                            return;
                        }
                        pageLoaded = true;
                        onPageLoaded();
                    }

                    @Override
                    public void onFailure(Throwable error, int responseCode) {
                        // The base handling runs before the staleness check, so it also runs for
                        // superseded requests.
                        super.onFailure(error, responseCode);
                        if (token != requestToken || binding == null) return;
                        // Paging stops after an error. Pages already appended stay in demands, and
                        // pageLoaded ends the rank loading status.
                        hasMorePages = false;
                        pageLoaded = true;
                        onPageLoaded();
                        // A forbidden response is handled first; any other error shows a toast.
                        if (!AppUtils.handleForbidden(requireActivity(), error, responseCode))
                            AppUtils.showHttpErrorToast(requireContext(), error, responseCode);
                    }
                });
    }

    /**
     * Skipped when there is no membership, and loadState then keeps its previous value. Managers
     * fetch every member's score; other members fetch only their own, by membership id. A null
     * response or a failure ends in applyScores(null), which sets FAILED.
     */
    private void fetchScores() {
        if (zenmetec.getMembership() == null) return;
        loadState = LoadState.LOADING;
        int token = requestToken;
        if (isManager) {
            ZenmetecApi.getMemberScores(zenmetec.getId(),
                    new ApiClient.BaseCallback<MemberScore.ListResponse>() {
                        @Override
                        public void onSuccess(MemberScore.ListResponse response) {
                            if (token != requestToken || binding == null) return;
                            scoreResponse = response;
                            applyScores(response == null ? null : new LoanDemandAdapter.ScoreTable(
                                    response.asIndex(),
                                    response.getMembersCount(),
                                    response.getStartDate(),
                                    response.getStartDateJalali()
                            ));
                        }

                        @Override
                        public void onFailure(Throwable error, int responseCode) {
                            super.onFailure(error, responseCode);
                            if (token != requestToken || binding == null) return;
                            applyScores(null);
                        }
                    });
        } else {
            ZenmetecApi.getMemberScore(zenmetec.getId(),
                    zenmetec.getMembership().getId(),
                    new ApiClient.BaseCallback<MemberScore.SingleResponse>() {
                        @Override
                        public void onSuccess(MemberScore.SingleResponse response) {
                            if (token != requestToken || binding == null) return;
                            if (response == null || response.getResult() == null) {
                                applyScores(null);
                                return;
                            }
                            // A one-entry map keyed by the result's poolship id takes the place of
                            // the index a manager gets from asIndex.
                            Map map = new HashMap<>();
                            map.put(response.getResult().getPoolshipId(), response.getResult());
                            applyScores(new LoanDemandAdapter.ScoreTable(map,
                                    response.getMembersCount(),
                                    response.getStartDate(),
                                    response.getStartDateJalali()));
                        }

                        @Override
                        public void onFailure(Throwable error, int responseCode) {
                            super.onFailure(error, responseCode);
                            if (token != requestToken || binding == null) return;
                            applyScores(null);
                        }
                    });
        }
    }

    /**
     * The only place READY or FAILED is set. It redraws at once, so rank ordering appears as soon
     * as both scores and pages are in.
     */
    private void applyScores(LoanDemandAdapter.ScoreTable table) {
        memberScores = table;
        loadState = table == null ? LoadState.FAILED : LoadState.READY;
        refreshUi();
    }

    /**
     * Example: with 23 adapter items, the next page is requested once the last visible position
     * reaches 20. The current requestToken is used, so a page that arrives after a reload is
     * dropped.
     */
    private void loadMoreIfNeeded() {
        if (binding == null || isLoading || !hasMorePages || isRankSortActive()) return;
        RecyclerView.LayoutManager manager = binding.itemList.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - 3)
            fetchPage(nextPage, requestToken);
    }

    /**
     * The check is posted so it runs after the list has taken the new items. A page too short to
     * scroll still pulls the next one, which no scroll event would do.
     */
    private void onPageLoaded() {
        isLoading = false;
        firstPageShown = true;
        binding.refreshLayout.setRefreshing(false);
        refreshUi();
        binding.itemList.post(this::loadMoreIfNeeded);
    }

    /**
     * Rank ordering needs a rank sort, a finished page chain, READY scores and a non-null table.
     * Demands without a score rank as Integer.MAX_VALUE and sink to the end. Collections.sort is
     * stable, so ties keep server order.
     */
    private void refreshUi() {
        if (binding == null) return;
        boolean requested = "requested".equals(tab);
        boolean rankSort = isRankSortActive();
        boolean personalScoreVisible = rankSort
                && pageLoaded
                && loadState == LoadState.READY
                && memberScores != null;
        List<LoanDemand> sorted = new ArrayList<>(demands);
        if (personalScoreVisible)
            Collections.sort(sorted, (a, b) -> Integer.compare(getDemandRank(a), getDemandRank(b)));

        List filtered = new ArrayList<>();
        for (Object value : sorted) {
            LoanDemand demand = (LoanDemand) value;
            if ("".equals(priorityFilter) || priorityFilter.equals(demand.getDemandPriority()))
                filtered.add(demand);
        }

        adapter.setScores(memberScores, personalScoreVisible);
        adapter.setDemands(filtered);

        // The header progress view shows only while the very first page of the fragment's life is
        // loading.
        boolean firstLoading = !firstPageShown && isLoading;
        headerView.findViewById(ResourceIds.initial_progress).setVisibility(firstLoading ? View.VISIBLE : View.GONE);
        headerView.findViewById(ResourceIds.urgency_hint)
                .setVisibility("urgency".equals(sortKey) ? View.VISIBLE : View.GONE);
        TextView stats = headerView.findViewById(ResourceIds.summary_text);
        // During a rank sort the status shows loading until pages and scores are done, then
        // failure, then the ranked count of all loaded demands. Otherwise it shows totalCount, and
        // only on the requested tab after a first page.
        boolean rankStatusVisible = rankSort && (!pageLoaded || loadState == LoadState.LOADING);
        stats.setVisibility(requested && firstPageShown || rankStatusVisible ? View.VISIBLE : View.GONE);
        if (rankStatusVisible) stats.setText(ResourceIds2.rank_loading);
        else if (rankSort && loadState == LoadState.FAILED) stats.setText(ResourceIds2.rank_failed);
        else if (personalScoreVisible)
            stats.setText(getString(ResourceIds2.ranked_count, demands.size()));
        else stats.setText(getString(ResourceIds2.total_count, totalCount));

        headerView.findViewById(ResourceIds.rank_progress)
                .setVisibility(rankStatusVisible ? View.VISIBLE : View.GONE);

        // Example: 12 demands loaded and 4 matching the priority filter gives 8 hidden.
        int hiddenCount = demands.size() - filtered.size();
        TextView filteredHeader = headerView.findViewById(ResourceIds.hidden_count_text);
        filteredHeader.setVisibility(hiddenCount > 0 ? View.VISIBLE : View.GONE);
        filteredHeader.setText(getString(ResourceIds2.hidden_count, hiddenCount));

        TextView empty = headerView.findViewById(ResourceIds.empty_text);
        // Empty text appears only after a first page, with no fetch running and nothing left after
        // filtering. On the requested tab, an empty demands list and a filtered-out list get
        // different messages.
        empty.setVisibility(!firstPageShown || isLoading || !filtered.isEmpty() ? View.GONE : View.VISIBLE);
        empty.setText("accepted".equals(tab) ? ResourceIds2.empty_accepted
                : "rejected".equals(tab) ? ResourceIds2.empty_rejected
                : demands.isEmpty() ? ResourceIds2.empty_requested : ResourceIds2.empty_filtered);

    }

    /**
     * A missing table or missing score gives Integer.MAX_VALUE, which orders that demand last.
     */
    private int getDemandRank(LoanDemand demand) {
        MemberScore score = memberScores == null ? null : memberScores.findScore(demand);
        return score == null ? Integer.MAX_VALUE : score.getRank();
    }

    @Override
    public void onScoreClick(MemberScore score) {
        // Ignored until a score table exists. Multipliers default to 0 when only a member's own
        // score was fetched, and the positive flag is set only when inflation data is present.
        if (memberScores == null) return;
        Analytics.capture("loan_score_explained", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("poolship_id", score.getPoolshipId())
                .put("source", "requests_list"));
        MemberScoreSheet sheet = new MemberScoreSheet(requireActivity(),
                score,
                memberScores.membersCount,
                scoreResponse == null ? 0 : scoreResponse.getOverdueMultiplier(),
                scoreResponse == null ? 0 : scoreResponse.getEarlyMultiplier())
                .setDateRange(memberScores.startDate, memberScores.startDateJalali);
        if (scoreResponse != null && scoreResponse.getInflation() != null)
            sheet.setPositive(scoreResponse.getInflation().isApplied());
        sheet.show();
    }

    @Override
    public void onRequestClick(LoanDemand d, String source) {
        // For the "requests_list" source it also logs the manager flag and, for managers, the
        // stance: "agree", "disagree", or null when neither is set.
        Analytics.EventProperties properties = Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("demand_id", d.getId())
                .put("source", source);
        if ("requests_list".equals(source)) {
            properties.put("is_manager", isManager);
            if (isManager) properties.put("my_stance", d.isYouLiked() ? "agree"
                    : d.isYouDisliked() ? "disagree" : null);
        }
        Analytics.capture("loan_demand_cartable_opened", properties);
        IntentNavigator.openLoanDemandDetail(requireActivity(), zenmetec.getId(), d.getId(), 0);
    }

    @Override
    public void onDemandAction(LoanDemand d) {
        // Logs the demand as prefilled and opens loan granting with the whole demand object.
        Analytics.capture("loan_grant_started_from_demand", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("demand_id", d.getId())
                .put("prefilled", true)
                .put("source", "requests_list"));
        IntentNavigator.openLoanGrantForDemand(requireActivity(), zenmetec.getId(), d, "requests_list");
    }

    @Override
    public void onConfirmClick(LoanDemand d, boolean agree) {
        // The loading dialog follows the cancel dialog's start and finish. Lists are refreshed
        // only when the cancel dialog asks for it and the host is MpLoanDemandsActivity; this
        // fragment does not reload itself.
        LoadingDialog dialog = new LoadingDialog(requireContext());
        new LoanDemandCancelDialog(requireActivity(), zenmetec.getId(), d.getId(), agree, "requests_list",
                new LoanDemandCancelDialog.LoanDemandCallback() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onFinished(boolean reload) {
                        dialog.dismiss();
                        Activity activity = getActivity();
                        if (reload && activity instanceof MpLoanDemandsActivity)
                            ((MpLoanDemandsActivity) activity).refreshFragments();
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        // Clearing binding makes late network callbacks, refreshUi and reloadIfReady return early
        // instead of touching views that no longer exist.
        binding = null;
        super.onDestroyView();
    }
}
