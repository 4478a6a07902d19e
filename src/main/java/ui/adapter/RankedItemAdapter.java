/*
 * Shows simple items with a title, subtitle, optional note and a 1-based position number, and
 * reports taps on an item's summary layout to OnItemClickListener. setItems supplies the list, the
 * RecyclerView builds holders through onCreateViewHolder, and bindItem passes through
 * bindRankedItem to ItemViewHolder.bind. setShowPosition switches the number column for every row,
 * taking effect as rows are bound.
 */
package ui.adapter;

import app.adapters.PaginatedAdapter;
import app.databinding.SummaryBinding;
import res.ColorIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RankedItemAdapter extends PaginatedAdapter {
    /**
     * Not final: setItems swaps in the caller's list itself, so later changes the caller makes to
     * that list are seen by getItemCount and binding.
     */
    private List<Item> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private boolean showPosition = true;

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public static class Item {
        public final int id;
        public final String title;
        public final String subtitle;
        public final String note;
        public final boolean highlighted;

        public Item(final int id, final String title, final String subtitle, final String note, final boolean highlighted) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.note = note;
            this.highlighted = highlighted;
        }
    }

    public RankedItemAdapter(final Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        bindRankedItem((ItemViewHolder) holder, position);
    }

    public void setItems(final List<Item> items) {
        // null becomes a new empty list, so getItemCount and click lookups never dereference null.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindRankedItem(final ItemViewHolder holder, final int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SummaryBinding binding = SummaryBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    public void setShowPosition(final boolean showPosition) {
        this.showPosition = showPosition;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SummaryBinding binding;

        ItemViewHolder(final SummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.summaryLayout.setOnClickListener(v -> {
                final int position = getBindingAdapterPosition();
                // Ignores taps when no listener is set, at NO_POSITION (-1), or past the end of a
                // list that has changed.
                if (itemClickListener == null || position < 0 || position >= items.size()) {
                    return;
                }
                itemClickListener.onItemClick(items.get(position));
            });
        }

        void bind(final Item item, final int position) {
            binding.thirdText.setText(item.title);
            binding.firstText.setText(item.subtitle);
            // highlighted chooses between two color resources, resolved through the adapter's
            // context on each bind.
            binding.firstText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), item.highlighted ? ColorIds.highlightedText : ColorIds.regularText));
            // A null note hides the view and leaves its old text in place, which can't be seen
            // while hidden.
            binding.totalText.setVisibility(item.note == null ? View.GONE : View.VISIBLE);
            if (item.note != null) {
                binding.totalText.setText(item.note);
            }
            binding.secondText.setVisibility(showPosition ? View.VISIBLE : View.GONE);
            // The number comes from the adapter position, not Item.id, so it follows list order
            // starting at 1, and it is set even when the column is hidden.
            binding.secondText.setText(String.valueOf(position + 1));
        }
    }
}
