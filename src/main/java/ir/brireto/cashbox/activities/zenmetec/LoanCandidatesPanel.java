/*
 * Shows the list of scored members from which the loan's borrower is picked, with a header of
 * search, legend and filter chips above it. loadData asks the activity for member scores using the
 * scope and inflation flags, and stores the last accepted response. refreshList then filters that
 * response in memory by minimum percentile, demand priority and name search, updates the header's
 * count, notes and empty state, and hands the rows to CandidatesAdapter. The adapter diffs the
 * rows against its previous list and shifts every position by one for the header row, adding a
 * footer when the response is truncated. A request counter drops answers to superseded loads, and
 * tapping an enabled row passes the member to activity.chooseBorrower.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.ChipGroupHelper;
import app.util.DebouncedSearchBox;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import analytics.Analytics;
import app.databinding.LoaderScreenBinding;
import app.zenmetec.ui2.MemberScoreSheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.ScoreFilterBar;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.MemberScore;

import java.util.ArrayList;
import java.util.List;

final class LoanCandidatesPanel {
    /**
     * Parallel to rankLabelIds and percentChipIds: index i of each array describes the same chip.
     * Each value is parsed with Integer.parseInt when chosen, so entries must be decimal integers.
     * "0" lets every non-negative percentile through matchesFilter.
     */
    private static final String[] PERCENT_OPTIONS = {"0", "50", "75", "90"};
    private static final int[] rankLabelIds = {
            ResourceIds2.filterAll, ResourceIds2.percentile50, ResourceIds2.percentile75, ResourceIds2.percentile90
    };
    private static final int[] percentChipIds = {
            ResourceIds2.percentileAllDescription, ResourceIds2.percentile50Description,
            ResourceIds2.percentile75Description, ResourceIds2.percentile90Description
    };
    /**
     * Parallel to priorityLabelIds and priorityChipIds. The empty string means no priority filter;
     * the other values are compared with equals against the demand's priority string.
     */
    private static final String[] priorityOptions = {"", "URGENT", "HIGH", "MID", "LOW"};
    private static final int[] priorityLabelIds = {
            ResourceIds2.filterAll, ResourceIds2.priorityUrgent, ResourceIds2.priorityHigh,
            ResourceIds2.priorityMid, ResourceIds2.priorityLow
    };
    private static final int[] priorityChipIds = {
            ResourceIds2.priorityAllDescription, ResourceIds2.priorityUrgentDescription,
            ResourceIds2.priorityHighDescription,
            ResourceIds2.priorityMidDescription, ResourceIds2.priorityLowDescription
    };

    private final LoanGrantActivity activity;
    private final LoaderScreenBinding binding;
    private final View rootView;
    private final EditText searchInput;
    private final DebouncedSearchBox searchWatcher;

    private final CandidatesAdapter adapter = new CandidatesAdapter();
    /**
     * Sent to loadMemberScores and also chooses whether the count label shows demands or members.
     * The first option chip is its inverse ("include all members").
     */
    private boolean requestsOnly = true;
    private boolean showInflation = false;
    /**
     * minPercentile, priority and searchQuery are applied only in refreshList, so changing them
     * never starts a new request.
     */
    private int minPercentile = 0;
    private String priority = "";
    private String searchQuery = "";
    /**
     * Last accepted response, null until the first successful load. refreshList, logSearch and
     * showScoreDetails return early on null, and loadData shows the full-screen loader only while
     * it is null.
     */
    private MemberScore.ListResponse response;
    /**
     * Incremented by each loadData call; every callback compares its captured copy with this field
     * to tell whether a newer load has started.
     */
    private int requestId;
    /**
     * Kept as a single instance so removeCallbacks in the search callback can cancel the pending
     * log before posting it again.
     */
    private final Runnable searchRunnable = () -> logSearch();

    /**
     * Assigned last in the constructor, which is why loadData checks it for null before using it.
     */
    private ScoreFilterBar progressHelper;

    LoanCandidatesPanel(LoanGrantActivity activity, LoaderScreenBinding binding) {
        this.activity = activity;
        this.binding = binding;

        binding.itemsList.setLayoutManager(new LinearLayoutManager(activity));
        // Inflated with itemsList as parent only for layout params; it is not attached here,
        // because the adapter returns this same view as the row at position 0.
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.loanCandidatesHeader, binding.itemsList, false);
        binding.itemsList.setItemAnimator(null);
        binding.itemsList.setAdapter(adapter);
        // Tapping the title reloads scores with the current scope and inflation flags.
        binding.titleText.setOnClickListener(v -> loadData());

        View searchLayout = rootView.findViewById(ResourceIds.searchLayout);
        searchInput = searchLayout.findViewById(ResourceIds.searchInput);
        searchInput.setHint(ResourceIds2.searchMemberHint);
        searchInput.setContentDescription(activity.getString(ResourceIds2.searchMemberHint));
        searchWatcher = new DebouncedSearchBox(
                searchInput,
                searchLayout.findViewById(ResourceIds.searchClear),
                new DebouncedSearchBox.SearchCallback() {
                    @Override
                    public void onSearch(String query) {

                    }

                    @Override
                    public void onTextChanged(String query) {
                        // The list is refiltered on every keystroke; only the analytics log waits
                        // for a pause. Each change cancels the pending log, and an empty query
                        // cancels it without scheduling a new one.
                        searchQuery = query;
                        refreshList();
                        // Log the search only after typing pauses
                        searchInput.removeCallbacks(searchRunnable);
                        if (!query.isEmpty()) {
                            searchInput.postDelayed(searchRunnable, 700);
                        }
                    }
                });
        // The legend text starts as set in the layout, and each tap flips it between visible and
        // gone.
        rootView.findViewById(ResourceIds.legendToggle).setOnClickListener(v -> {
            TextView legendText = rootView.findViewById(ResourceIds.legendText);
            legendText.setVisibility(legendText.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
        });
        ((TextView) rootView.findViewById(ResourceIds.legendText)).setText(buildLegend());

        // With attachToRoot true, inflate returns the container rather than the inflated layout,
        // so the filter bar is looked up inside the container.
        View progressLayout = LayoutInflater.from(activity).inflate(
                LayoutIds.scoreFilterBar,
                rootView.findViewById(ResourceIds.filterBarContainer),
                true
        );
        // Receives loadData as its callback, so actions on the filter bar fetch scores again.
        progressHelper = new ScoreFilterBar(
                activity,
                progressLayout.findViewById(ResourceIds.filterBar),
                activity.zenmetec.getId(),
                "grant",
                this::loadData
        );
    }

    /**
     * Restores every filter to its default and rechecks the chips to match. With showLoading true
     * it only shows the loader and does not fetch, and the previous response stays stored; with
     * false it reloads at once.
     */
    void reset(boolean showLoading) {
        requestsOnly = true;
        showInflation = false;
        minPercentile = 0;
        priority = "";
        searchQuery = "";
        searchWatcher.setQueryText("");
        bindFilters();
        if (showLoading) {
            showLoading(true);
        } else {
            loadData();
        }
    }

    /**
     * Builds the three chip groups from the current fields. The option chips change what the
     * server returns, so they call loadData; the percentile and priority chips only narrow the
     * stored response, so they call refreshList.
     */
    private void bindFilters() {
        ChipGroupHelper.setupCheckableChips(
                (ChipGroup) rootView.findViewById(ResourceIds.optionChips),
                new int[]{ResourceIds2.includeAllMembers, ResourceIds2.applyInflation},
                new boolean[]{!requestsOnly, showInflation},
                (index, isChecked) -> {
                    // Index 0 is the "include all members" chip, which is checked when
                    // requestsOnly is false; index 1 is the inflation chip.
                    if (index == 0) {
                        requestsOnly = !isChecked;
                        Analytics.capture("loan_candidates_scope_changed",
                                activity.baseEvent().put("include_all", isChecked));
                    } else {
                        showInflation = isChecked;
                        Analytics.capture("loan_candidates_inflation_toggled",
                                activity.baseEvent().put("inflation", isChecked));
                    }
                    loadData();
                });

        ChipGroupHelper.setupSingleChoiceWithDescriptions(
                (ChipGroup) rootView.findViewById(ResourceIds.percentileChips),
                PERCENT_OPTIONS,
                rankLabelIds,
                percentChipIds,
                String.valueOf(minPercentile),
                selectedValue -> {
                    // Parses the selected option; with the values in PERCENT_OPTIONS this is 0,
                    // 50, 75 or 90.
                    minPercentile = Integer.parseInt(selectedValue);
                    // total_count is the size of the whole response, not of the filtered list.
                    Analytics.capture("loan_candidates_rank_filtered",
                            activity.baseEvent()
                                    .put("min_percentile", minPercentile)
                                    .put("priority", LoanGrantActivity.nullIfEmpty(priority))
                                    .put("requests_only", requestsOnly)
                                    .put("total_count", resultCount()));
                    refreshList();
                });

        ChipGroupHelper.setupSingleChoiceWithDescriptions(
                (ChipGroup) rootView.findViewById(ResourceIds.priorityChips),
                priorityOptions,
                priorityLabelIds,
                priorityChipIds,
                priority,
                selectedValue -> {
                    priority = selectedValue;
                    Analytics.capture("loan_candidates_priority_filtered",
                            activity.baseEvent()
                                    .put("priority", LoanGrantActivity.nullIfEmpty(priority))
                                    .put("min_percentile", minPercentile)
                                    .put("requests_only", requestsOnly)
                                    .put("total_count", resultCount()));
                    refreshList();
                });
    }

    /**
     * Starts a fetch for the current scope and inflation flags. On later reloads the old list
     * stays on screen, with rows drawn at half alpha and clicks ignored, until the answer arrives.
     */
    private void loadData() {
        // Responses of older requests are ignored
        int currentRequest = ++requestId;
        // Only the first load, when nothing is stored yet, replaces the list with the loader.
        showLoading(response == null);
        adapter.setEnabled(false);
        if (progressHelper != null) {
            progressHelper.setPresetApplied(true);
        }
        activity.loadMemberScores(requestsOnly, showInflation,
                new LoanGrantActivity.Callback<MemberScore.ListResponse>() {
                    @Override
                    public void onSuccess(MemberScore.ListResponse data) {
                        // Drops answers to superseded loads. For example, if the inflation chip is
                        // toggled twice, requests 3 and 4 start; when 3 answers after 4 has begun,
                        // requestId is 4 and the data is discarded.
                        if (currentRequest != requestId) {
                            return;
                        }
                        // Stored before refreshList, which reads everything from this field.
                        response = data;
                        adapter.setEnabled(true);
                        if (progressHelper != null) {
                            progressHelper.show();
                            progressHelper.setPresetApplied(false);
                        }
                        showLoading(false);
                        refreshList();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorCode) {
                        // Stale failures are ignored by the same counter check as successes.
                        if (currentRequest != requestId) {
                            return;
                        }
                        if (progressHelper != null) {
                            progressHelper.setPresetApplied(false);
                        }
                        // On failure the adapter stays disabled and the stored response is kept;
                        // the list and loader are hidden and contentLayout is shown.
                        binding.dotsLoader.setVisibility(View.GONE);
                        binding.itemsList.setVisibility(View.GONE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Rebuilds the visible rows from the stored response. matchedFilterCount counts rows that pass
     * the chips whatever the search says, so filteredOutCount counts only rows hidden by the
     * chips. Example: 10 results, 3 below the percentile and 4 more not matching the search gives
     * 3 rows shown and filteredOutCount 3.
     */
    private void refreshList() {
        if (response == null) {
            return;
        }

        List<MemberScore> allItems = response.getResults();
        List<MemberScore> filteredItems = new ArrayList<>();
        int matchedFilterCount = 0;
        for (MemberScore score : allItems) {
            if (!matchesFilter(score)) {
                continue;
            }
            matchedFilterCount++;
            // A null name is treated as empty, so such members stay visible only while the search
            // box is empty.
            String memberName = score.getMemberName() == null ? "" : score.getMemberName();
            // Matching is a plain, case-sensitive substring test.
            if (!searchQuery.isEmpty() && !memberName.contains(searchQuery)) {
                continue;
            }
            filteredItems.add(score);
        }
        int filteredOutCount = allItems.size() - matchedFilterCount;

        TextView inflationText = rootView.findViewById(ResourceIds.inflationNotice);
        // The notice appears when inflation was asked for but the response reports it as not
        // applied.
        inflationText.setVisibility(showInflation && !response.getInflation().isApplied()
                ? View.VISIBLE : View.GONE);

        // Counts come from the server's totals, not from the number of rows shown.
        String countLabel = requestsOnly
                ? activity.getString(ResourceIds2.demandsCount, response.getDemandsCount())
                : activity.getString(ResourceIds2.membersCount, response.getMembersCount());
        TextView countText = rootView.findViewById(ResourceIds.countText);
        countText.setText(filteredOutCount > 0
                ? activity.getString(ResourceIds2.countWithHidden, countLabel, filteredOutCount)
                : countLabel);

        // Scans every result, not only the filtered ones, so the scope note depends on the whole
        // response.
        boolean hasDemand = false;
        for (MemberScore score : allItems) {
            hasDemand |= score.getDemand() != null;
        }
        TextView descriptionText = rootView.findViewById(ResourceIds.scopeNote);
        descriptionText.setVisibility(hasDemand ? View.VISIBLE : View.GONE);
        descriptionText.setText(requestsOnly ? ResourceIds2.requestsOnlyNote : ResourceIds2.allMembersNote);

        updateEmptyState(filteredItems.isEmpty(), allItems.isEmpty(), filteredOutCount);
        // The truncated flag decides whether the adapter shows the footer row.
        adapter.submitItems(filteredItems, response.isTruncated());
    }

    /**
     * A row needs a percentile of at least minPercentile. With no priority chosen every member
     * passes, including those without a demand; any chosen priority excludes members that have no
     * demand.
     */
    private boolean matchesFilter(MemberScore score) {
        if (score.getPercentile() < minPercentile) {
            return false;
        }
        return ("").equals(priority)
                || (score.getDemand() != null && priority.equals(score.getDemand().getPriority()));
    }

    /**
     * Shows the empty layout only when no row is visible, then picks the message in order: no
     * demands at all in request scope, then rows hidden by the chips with no search typed, then a
     * generic no-results message. Example: minPercentile 75, empty search and 5 rows hidden gives
     * the filtered-out message with 5.
     */
    private void updateEmptyState(boolean visibleEmpty, boolean allEmpty,
                                  int filteredOutCount) {
        View emptyLayout = rootView.findViewById(ResourceIds.emptyLayout);
        TextView emptyTitle = rootView.findViewById(ResourceIds.emptyTitle);
        TextView emptyMessage = rootView.findViewById(ResourceIds.emptyMessage);
        emptyLayout.setVisibility(visibleEmpty ? View.VISIBLE : View.GONE);
        if (!visibleEmpty) {
            return;
        }
        boolean filteringApplied = minPercentile > 0 || !"".equals(priority);
        if (requestsOnly && allEmpty) {
            emptyTitle.setVisibility(View.VISIBLE);
            emptyTitle.setText(ResourceIds2.noDemandsTitle);
            emptyMessage.setText(ResourceIds2.noDemandsMessage);
        } else if (searchQuery.isEmpty() && filteringApplied
                && filteredOutCount > 0) {
            emptyTitle.setVisibility(View.VISIBLE);
            emptyTitle.setText(ResourceIds2.filteredOutTitle);
            emptyMessage.setText(activity.getString(ResourceIds2.filteredOutMessage, filteredOutCount));
        } else {
            emptyTitle.setVisibility(View.GONE);
            emptyMessage.setText(ResourceIds2.noResultsMessage);
        }
    }

    private int resultCount() {
        return response == null ? 0 : response.getResults().size();
    }

    /**
     * Runs after typing has paused for 700 ms. It repeats refreshList's match rules to count
     * results and sends only the query length, never its text.
     */
    private void logSearch() {
        if (response == null || searchQuery.isEmpty()) {
            return;
        }
        int matchedResultCount = 0;
        for (MemberScore score : response.getResults()) {
            if (matchesFilter(score)
                    && score.getMemberName() != null
                    && score.getMemberName().contains(searchQuery)) {
                matchedResultCount++;
            }
        }
        Analytics.capture("loan_candidates_searched",
                activity.baseEvent()
                        .put("query_length", searchQuery.length())
                        .put("result_count", matchedResultCount)
                        .put("requests_only", requestsOnly)
                        .put("min_percentile", minPercentile)
                        .put("priority", LoanGrantActivity.nullIfEmpty(priority))
                        .put("truncated", response.isTruncated()));
    }

    /**
     * The analytics event is captured before the null check, so it is recorded even when no
     * response is stored and the sheet is not shown.
     */
    private void showScoreDetails(MemberScore score) {
        Analytics.capture("loan_score_explained",
                activity.baseEvent().put("poolship_id", score.getPoolshipId()));
        if (response == null) {
            return;
        }
        // The sheet takes its totals, multipliers, date range and inflation state from the stored
        // response, not from the row.
        new MemberScoreSheet(
                activity,
                score,
                response.getMembersCount(),
                response.getOverdueMultiplier(),
                response.getEarlyMultiplier())
                .setDateRange(response.getStartDate(), response.getStartDateJalali())
                .setPositive(response.getInflation().isApplied())
                .show();
    }

    /**
     * Always hides contentLayout, so leaving the failure view just needs this call; it then shows
     * either the loader or the list.
     */
    private void showLoading(boolean isLoading) {
        binding.contentLayout.setVisibility(View.GONE);
        binding.dotsLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.itemsList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins five title and text pairs, each title styled with the highlight color, with a blank
     * line between pairs.
     */
    private CharSequence buildLegend() {
        SpannableStringBuilder content = new SpannableStringBuilder();
        int[][] items = {
                {ResourceIds2.legendTitle1, ResourceIds2.legendText1},
                {ResourceIds2.legendTitle2, ResourceIds2.legendText2},
                {ResourceIds2.legendTitle3, ResourceIds2.legendText3},
                {ResourceIds2.legendTitle4, ResourceIds2.legendText4},
                {ResourceIds2.legendTitle5, ResourceIds2.legendText5}
        };
        for (int[] item : items) {
            if (content.length() > 0) {
                content.append("\n\n");
            }
            content.append(PersianTextHelper.createStyledSpan(
                    activity.getString(item[0]),
                    ContextCompat.getColor(activity,
                            StringIds.legendHighlight)));
            content.append(" ").append(activity.getString(item[1]));
        }
        return content;
    }

    /**
     * Positions are laid out as: 0 is the header, 1 to items.size() are members, and items.size()
     * + 1 is the footer, present only when the last response was truncated.
     */
    private final class CandidatesAdapter extends RecyclerView.Adapter {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;

        private final List<MemberScore> items = new ArrayList<>();
        /**
         * Poolship ids whose notes are expanded. Kept in the adapter, so the state survives
         * rebinding and refiltering.
         */
        private final List<Integer> expandedIds = new ArrayList<>();
        private boolean hasFooter;
        private boolean enabled = true;

        /**
         * Rebinds positions 1 through items.size(), the member rows only, so their alpha and click
         * guards follow the new state; the header is not touched.
         */
        void setEnabled(boolean isEnabled) {
            enabled = isEnabled;
            notifyItemRangeChanged(1, items.size());
        }

        /**
         * The diff is computed against a copy of the old rows before they are replaced. Rows are
         * the same item when their poolship ids match, but have the same contents only when they
         * are the same object, so a freshly loaded response rebinds every kept row.
         */
        void submitItems(List<MemberScore> newItems, boolean truncated) {
            List<MemberScore> oldItems = new ArrayList<>(items);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldItems.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newItems.size();
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            return oldItems.get(oldItemPosition).getPoolshipId() ==
                                    newItems.get(newItemPosition).getPoolshipId();
                        }
                    },
                    false);
            // The diff covers member rows only, so the footer's earlier state is kept to report it
            // separately afterwards.
            boolean oldHasFooter = hasFooter;
            items.clear();
            items.addAll(newItems);
            hasFooter = truncated;
            // Positions are shifted by one for the header row
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onMoved(int position, int count) {
                    // The second argument is the target position, so both the source and the
                    // target get the header offset.
                    CandidatesAdapter.this.notifyItemMoved(position + 1, count + 1);
                }

                @Override
                public void onInserted(int position, int count) {
                    CandidatesAdapter.this.notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    CandidatesAdapter.this.notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    CandidatesAdapter.this.notifyItemRangeChanged(position + 1, count, payload);
                }
            });
            // The footer sits just after the last member. Example: with 3 members it is at
            // position 4.
            if (oldHasFooter && !hasFooter) {
                notifyItemRemoved(items.size() + 1);
            } else if (!oldHasFooter && hasFooter) {
                notifyItemInserted(items.size() + 1);
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1 + (hasFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Any position past the last member is the footer, which exists only when hasFooter
            // adds it to getItemCount.
            return position <= items.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Wraps the single header view created by the panel, so there is only ever one
                // header view.
                return new RecyclerView.ViewHolder(rootView) {};
            }

            // The footer is built in code; 16 is converted from dp to pixels. Example: at density
            // 2 the side padding is 32 px and the vertical padding 16 px.
            if (viewType == TYPE_FOOTER) {
                AppCompatTextView footerText =
                        new AppCompatTextView(parent.getContext());
                footerText.setText(ResourceIds2.listTruncatedNote);
                footerText.setTextSize(12);
                footerText.setTextColor(ContextCompat.getColor(
                        parent.getContext(),
                        StringIds.hintText));
                footerText.setGravity(Gravity.RIGHT);
                int padding = Math.round(16
                        * parent.getResources().getDisplayMetrics().density);
                footerText.setPadding(padding, padding / 2, padding, padding / 2);
                footerText.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(footerText) {};
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.loanCandidateItem,
                    parent,
                    false);
            return new CandidateViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CandidateViewHolder) {
                ((CandidateViewHolder) holder).bind(items.get(position - 1));
            }
        }

        private final class CandidateViewHolder extends RecyclerView.ViewHolder {
            final TextView memberNameText;
            final TextView rankText;
            final TextView percentileText;
            final View percentileFill;
            final View percentileRest;
            final View scoreInfoButton;
            final TextView capitalText;
            final View demandLayout;
            final TextView demandAmountText;
            final TextView priorityBadge;
            final TextView waitingText;
            final TextView requestedText;
            final TextView noteText;
            final TextView noteToggle;
            final TextView overdueText;
            final TextView earlyText;

            CandidateViewHolder(View itemView) {
                super(itemView);
                memberNameText = itemView.findViewById(ResourceIds.memberName);
                rankText = itemView.findViewById(ResourceIds.memberRank);
                percentileText = itemView.findViewById(ResourceIds.memberPercentile);
                percentileFill = itemView.findViewById(ResourceIds.percentileFill);
                percentileRest = itemView.findViewById(ResourceIds.percentileRest);
                scoreInfoButton = itemView.findViewById(ResourceIds.scoreInfo);
                capitalText = itemView.findViewById(ResourceIds.memberCapital);
                demandLayout = itemView.findViewById(ResourceIds.demandLayout);
                demandAmountText = itemView.findViewById(ResourceIds.demandAmount);
                priorityBadge = itemView.findViewById(ResourceIds.demandPriority);
                waitingText = itemView.findViewById(ResourceIds.demandWaiting);
                requestedText = itemView.findViewById(ResourceIds.demandRequested);
                noteText = itemView.findViewById(ResourceIds.demandNote);
                noteToggle = itemView.findViewById(ResourceIds.demandNoteToggle);
                overdueText = itemView.findViewById(ResourceIds.overdueText);
                earlyText = itemView.findViewById(ResourceIds.earlyText);
            }

            /**
             * Redraws the whole row on every bind, since holders are reused across members. The
             * row is highlighted when its poolship id equals the borrower already chosen on
             * activity.loanGrant.
             */
            void bind(MemberScore score) {
                Context context = itemView.getContext();
                String memberName = score.getMemberName() == null
                        ? "" : score.getMemberName();
                LoanGrant.Borrower selectedBorrower =
                        activity.loanGrant.getBorrower();
                boolean selected = selectedBorrower != null
                        && selectedBorrower.poolshipId == score.getPoolshipId();
                itemView.setBackgroundResource(selected
                        ? DrawableIds.selectedCardBackground : DrawableIds.cardBackground);
                itemView.setAlpha(enabled ? 1f : 0.5f);
                // The click checks enabled when tapped, not at bind time, so rows become inactive
                // during a reload right away. The source passed is "requests" or "all" according
                // to the scope.
                itemView.setOnClickListener(v -> {
                    if (enabled) {
                        activity.chooseBorrower(LoanGrant.Borrower.of(score),
                                requestsOnly ? "requests" : "all");
                    }
                });

                memberNameText.setText(memberName);
                rankText.setText(context.getString(ResourceIds2.memberRank,
                        score.getRank()));
                percentileText.setText(context.getString(ResourceIds2.memberPercentile,
                        score.getPercentile()));
                // Non-zero percentiles keep a minimally visible bar
                int fill = score.getPercentile() <= 0 ? 0
                        : Math.max(score.getPercentile(), 4);
                ((LinearLayout.LayoutParams) percentileFill.getLayoutParams())
                        .weight = fill;
                ((LinearLayout.LayoutParams) percentileRest.getLayoutParams())
                        .weight = 100 - fill;
                // Editing the LayoutParams weights does not trigger a layout on its own; the two
                // bars share a parent, so one layout pass resizes both.
                percentileFill.requestLayout();
                scoreInfoButton.setContentDescription(context.getString(
                        ResourceIds2.scoreDetailsDescription,
                        memberName));
                scoreInfoButton.setOnClickListener(v -> {
                    if (enabled) {
                        showScoreDetails(score);
                    }
                });

                // Outstanding loan is shown next to capital only when it is above zero.
                capitalText.setText(score.getLoanOutstanding() > 0
                        ? context.getString(
                        ResourceIds2.capitalWithOutstanding,
                        NumberFormatUtils.formatAmountArabic(score.getCapital()),
                        NumberFormatUtils.formatAmountArabic(score.getLoanOutstanding()))
                        : context.getString(ResourceIds2.capitalOnly,
                        NumberFormatUtils.formatAmountArabic(score.getCapital())));

                MemberScore.Demand demand = score.getDemand();
                // The demand block is hidden for members without a demand; its fields are filled
                // only when one exists.
                demandLayout.setVisibility(demand == null ? View.GONE : View.VISIBLE);
                if (demand != null) {
                    bindDemand(context, score, memberName, demand);
                }

                overdueText.setVisibility(score.getOverdueCount() > 0
                        ? View.VISIBLE : View.GONE);
                // The text is set even while hidden, so a reused holder never keeps another
                // member's summary.
                overdueText.setText(context.getString(
                        ResourceIds2.overdueSummary,
                        score.getOverdueCount(),
                        NumberFormatUtils.formatAmountArabic(score.getOverdueAmount()),
                        score.getMaxDaysOverdue()));
                earlyText.setVisibility(score.getEarlyInstallments() > 0
                        ? View.VISIBLE : View.GONE);
                earlyText.setText(context.getString(ResourceIds2.earlyInstallments,
                        score.getEarlyInstallments()));
            }

            /**
             * Fills the demand block; called only when the member has a demand.
             */
            private void bindDemand(Context context, MemberScore score,
                                    String memberName, MemberScore.Demand demand) {
                demandAmountText.setText(context.getString(
                        ResourceIds2.demandSummary,
                        activity.formatAmount(demand.getAmount()),
                        demand.getNumberOfRepayments()));
                LoanDemand.Priority demandPriority =
                        LoanDemand.Priority.of(demand.getPriority());
                // Priority.of can return null, and then the badge is hidden.
                priorityBadge.setVisibility(demandPriority == null ? View.GONE : View.VISIBLE);
                if (demandPriority != null) {
                    String label = context.getString(demandPriority.label());
                    priorityBadge.setText(label);
                    priorityBadge.setContentDescription(context.getString(
                            ResourceIds2.demandPriorityDescription,
                            label));
                    TooltipCompat.setTooltipText(priorityBadge, context.getString(
                            ResourceIds2.demandPriorityDescription,
                            label));
                    // Element 0 is the background tint, element 1 the text color.
                    int[] colors = priorityColors(demandPriority);
                    priorityBadge.setBackgroundTintList(ColorStateList
                            .valueOf(ContextCompat.getColor(context, colors[0])));
                    priorityBadge.setTextColor(ContextCompat.getColor(context, colors[1]));
                }
                waitingText.setVisibility(demand.getWaitingDays() > 0
                        ? View.VISIBLE : View.GONE);
                waitingText.setText(context.getString(
                        ResourceIds2.demandWaitingDays,
                        demand.getWaitingDays()));

                LoanDemandLink demandLink = LoanDemandLink.from(demand);
                requestedText.setText(context.getString(
                        ResourceIds2.demandRequestedOn,
                        demandLink.requestedSlashed()));
                String note = demandLink.getDescription() == null
                        ? "" : demandLink.getDescription().trim();
                noteText.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
                // Notes longer than 90 characters after trimming get a toggle and are shown in 2
                // lines until expanded.
                boolean canCollapse = note.length() > 90;
                noteToggle.setVisibility(canCollapse ? View.VISIBLE : View.GONE);
                // An empty note also hides the toggle, since its length of 0 is not over 90.
                if (note.isEmpty()) {
                    return;
                }
                noteText.setText(context.getString(
                        ResourceIds2.demandNote,
                        note));
                // The state is read at bind time; the listener uses this captured value and then
                // asks for a rebind, which reads the updated list.
                boolean noteExpanded = expandedIds.contains(score.getPoolshipId());
                noteText.setMaxLines(canCollapse && !noteExpanded
                        ? 2 : Integer.MAX_VALUE);
                noteToggle.setText(noteExpanded
                        ? ResourceIds2.showLess
                        : ResourceIds2.showMore);
                noteToggle.setContentDescription(context.getString(
                        noteExpanded
                                ? ResourceIds2.showLessDescription
                                : ResourceIds2.showMoreDescription,
                        memberName));
                noteToggle.setOnClickListener(v -> {
                    if (!enabled) {
                        return;
                    }
                    if (noteExpanded) {
                        // Integer.valueOf makes remove match by value instead of treating the id
                        // as an index.
                        expandedIds.remove(Integer.valueOf(score.getPoolshipId()));
                    } else {
                        expandedIds.add(score.getPoolshipId());
                        Analytics.capture("loan_demand_note_expanded",
                                activity.baseEvent()
                                        .put("poolship_id", score.getPoolshipId())
                                        .put("note_length", note.length())
                                        .put("demand_priority", LoanGrantActivity.nullIfEmpty(
                                                demand.getPriority())));
                    }
                    // The adapter position already includes the header offset, so it is used as
                    // is.
                    CandidatesAdapter.this.notifyItemChanged(getAdapterPosition());
                });
            }
        }
    }

    /**
     * URGENT and HIGH get their own colors and every other priority shares the normal pair; it is
     * called only with a non-null priority.
     */
    private static int[] priorityColors(LoanDemand.Priority priority) {
        switch (priority) {
            case URGENT:
                return new int[]{StringIds.urgentBackground, StringIds.urgentText};
            case HIGH:
                return new int[]{StringIds.highBackground, StringIds.highText};
            default:
                return new int[]{StringIds.normalBackground, StringIds.normalText};
        }
    }
}
