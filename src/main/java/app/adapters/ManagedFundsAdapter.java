/*
 * Lists the funds the user manages and supports search, a three-row preview and drag-to-reorder.
 * setFunds sorts incoming funds by an id order saved in SharedPreferences and keeps them in
 * allFunds. applyFilter then rebuilds visibleFunds from the search query and the limited and
 * reorder flags, and notifies both the RecyclerView and the ManagedFundsListener. Drags start only
 * from a row's handle and only after attachDragHelper has run. A drag swaps entries in both lists
 * as it moves; if it ends at a new position, the order is saved and an analytics event is sent.
 */
package app.adapters;

import analytics.Analytics;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ManagedFundsAdapter extends RecyclerView.Adapter<ManagedFundsAdapter.FundViewHolder> {
    /**
     * All funds in display order; saveOrder writes the order of this list.
     */
    private final List<Zenmetec> allFunds = new ArrayList<>();
    /**
     * Rows the RecyclerView shows: either the search matches, or allFunds, or the first three
     * entries of allFunds.
     */
    private final List<Zenmetec> visibleFunds = new ArrayList<>();
    private final Context context;
    private final ManagedFundsListener listener;
    private ItemTouchHelper itemTouchHelper;

    private String searchQuery = "";
    private boolean limited;
    private boolean reorderEnabled;
    /**
     * Position where the current drag began, or NO_POSITION when no drag is running. The first
     * onMove sets it and clearView resets it.
     */
    private int dragStartPosition = RecyclerView.NO_POSITION;

    public interface ManagedFundsListener {
        void onFundClicked(Zenmetec zenmetec, int position, boolean searching);

        void onDataChanged();
    }

    public ManagedFundsAdapter(Context context, ManagedFundsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void attachDragHelper(RecyclerView recyclerView) {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off, so a drag starts only from the handle's touch
                // listener in FundViewHolder.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                             RecyclerView.ViewHolder source,
                             RecyclerView.ViewHolder target) {
                int from = source.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                // A holder already detached from the adapter reports a negative position, and the
                // move is refused.
                if (from < 0 || to < 0) {
                    return false;
                }
                if (dragStartPosition < 0) {
                    dragStartPosition = from;
                }
                // The same indices are valid in both lists because drags start only when no search
                // is active. visibleFunds is then allFunds or its first three entries, so
                // positions line up.
                Collections.swap(visibleFunds, from, to);
                Collections.swap(allFunds, from, to);
                ManagedFundsAdapter.this.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Example: an item dragged from position 4 to 1 saves the order and reports
                // moved_distance 3. A drag released where it started saves nothing.
                int currentPosition = viewHolder.getBindingAdapterPosition();
                // Persist the order only when the drag actually moved the item
                if (dragStartPosition >= 0
                        && currentPosition >= 0
                        && currentPosition != dragStartPosition) {
                    saveOrder();
                    Analytics.capture(
                            "managed_funds_reordered",
                            Analytics.newProperties().put(
                                    "moved_distance",
                                    Math.abs(currentPosition - dragStartPosition)));
                }
                // Reset so the next drag records its own starting position.
                dragStartPosition = RecyclerView.NO_POSITION;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setFunds(List<Zenmetec> moneypools) {
        allFunds.clear();
        // Example: saved order 7,3 with funds of ids 3, 5 and 7 gives 7, 3, 5.
        allFunds.addAll(sortByOrder(loadOrder(), moneypools));
        applyFilter();
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
        applyFilter();
    }

    public void setSearchQuery(String query) {
        // A query of only whitespace counts as no search. Starting a search switches reorder mode
        // off.
        searchQuery = query == null ? "" : query.trim();
        if (isSearching()) {
            reorderEnabled = false;
        }
        applyFilter();
    }

    public void setReorderEnabled(boolean reorderEnabled) {
        // Reorder mode cannot be turned on while a search is active.
        this.reorderEnabled = reorderEnabled && !isSearching();
        applyFilter();
    }

    public boolean canReorder() {
        // Requires at least two funds and no active search. Used both to show drag handles and to
        // allow a drag to start.
        return allFunds.size() > 1 && !isSearching();
    }

    public int getAllCount() {
        return allFunds.size();
    }

    public int getVisibleCount() {
        return visibleFunds.size();
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isSearching() {
        return !searchQuery.isEmpty();
    }

    public boolean isReordering() {
        return reorderEnabled;
    }

    @Override
    public FundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.managedFundItem, parent, false);
        return new FundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FundViewHolder holder, int position) {
        bindFund(holder, position);
    }

    public void bindFund(FundViewHolder holder, int position) {
        holder.bind(visibleFunds.get(position));
    }

    @Override
    public int getItemCount() {
        return visibleFunds.size();
    }

    private void applyFilter() {
        visibleFunds.clear();
        if (isSearching()) {
            // Case-insensitive substring match; Locale.ROOT keeps the result independent of the
            // device language. Funds with a null name never match.
            String lowerQuery = searchQuery.toLowerCase(Locale.ROOT);
            for (Zenmetec zenmetec : allFunds) {
                if (zenmetec.getName() != null
                        && zenmetec.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    visibleFunds.add(zenmetec);
                }
            }
        } else if (limited || reorderEnabled || allFunds.size() <= 3) {
            visibleFunds.addAll(allFunds);
        } else {
            visibleFunds.addAll(allFunds.subList(0, 3));
        }
        notifyDataSetChanged();
        // Runs on every filter change, including the ones made by setFunds, setLimited,
        // setSearchQuery and setReorderEnabled.
        listener.onDataChanged();
    }

    /**
     * Orders the funds by the saved ids; funds without a saved position keep their order at the end.
     */
    public static List<Zenmetec> sortByOrder(List<Integer> orderedIds, List<Zenmetec> moneypools) {
        // LinkedHashMap keeps the incoming order for funds without a saved position. Two funds
        // with the same id collapse into one entry.
        Map<Integer, Zenmetec> pending = new LinkedHashMap<>();
        for (Zenmetec zenmetec : moneypools) {
            pending.put(zenmetec.getId(), zenmetec);
        }
        List<Zenmetec> sorted = new ArrayList<>();
        for (Integer id : orderedIds) {
            // remove stops a repeated saved id from adding the same fund twice; saved ids that
            // match no fund are skipped.
            Zenmetec zenmetec = pending.remove(id);
            if (zenmetec != null) {
                sorted.add(zenmetec);
            }
        }
        sorted.addAll(pending.values());
        return sorted;
    }

    private void saveOrder() {
        // Ids are joined with commas, for example "7,3,5", and stored under key order in the
        // home_managed_funds preferences; apply writes in the background.
        StringBuilder builder = new StringBuilder();
        for (Zenmetec zenmetec : allFunds) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(zenmetec.getId());
        }
        context.getSharedPreferences("home_managed_funds", Context.MODE_PRIVATE)
                .edit()
                .putString("order", builder.toString())
                .apply();
    }

    private List<Integer> loadOrder() {
        String raw = context.getSharedPreferences("home_managed_funds", Context.MODE_PRIVATE)
                .getString("order", "");
        List<Integer> ids = new ArrayList<>();
        // With nothing saved no ids are returned; blank parts and parts that are not integers are
        // skipped.
        for (String part : raw.split(",")) {
            try {
                String trimmed = part.trim();
                if (!trimmed.isEmpty()) {
                    ids.add(Integer.parseInt(trimmed));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    class FundViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView subtitleView;
        final View dragHandle;
        final View divider;

        FundViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.managedFundName);
            subtitleView = itemView.findViewById(ResourceIds.managedFundMembers);
            dragHandle = itemView.findViewById(ResourceIds.managedFundDragHandle);
            divider = itemView.findViewById(ResourceIds.managedFundDivider);
            // Starts the drag on the first touch-down if a helper is attached and reordering is
            // allowed. Returning false lets the touch continue to other handlers.
            dragHandle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && itemTouchHelper != null
                        && canReorder()) {
                    itemTouchHelper.startDrag(FundViewHolder.this);
                }
                return false;
            });
        }

        void bind(Zenmetec zenmetec) {
            titleView.setText(context.getString(ResourceIds2.managedFundTitle, zenmetec.getName()));
            // A null membership counts as not owner, which selects the plain member-count text.
            boolean owner = zenmetec.getMembership() != null && zenmetec.getMembership().isRoleOwner();
            subtitleView.setText(context.getString(
                    owner ? ResourceIds2.membersCountOwner : ResourceIds2.membersCount,
                    zenmetec.getActiveMembersCount()));
            // Handles also show outside reorder mode whenever canReorder holds, so a drag can
            // start from them directly.
            dragHandle.setVisibility(reorderEnabled || canReorder() ? View.VISIBLE : View.GONE);
            divider.setVisibility(reorderEnabled ? View.GONE : View.VISIBLE);
            // In reorder mode the click listener is removed, so rows ignore taps.
            itemView.setOnClickListener(reorderEnabled ? null : v -> {
                int position = getBindingAdapterPosition();
                // A negative value from getBindingAdapterPosition() means the click is not reported.
                if (position >= 0) {
                    // The position is an index into visibleFunds; the search flag tells the
                    // listener whether that list is filtered.
                    listener.onFundClicked(zenmetec, position, isSearching());
                }
            });
        }
    }
}
