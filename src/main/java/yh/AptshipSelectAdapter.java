/*
 * Lists a building fund's units as tick boxes. The ticks are stored on the SelectableAptship
 * items, not on the rows. The activity fills the list page by page through clearItems and addItem,
 * and reads the choice back through getItems and getSelectedCount. The activity is told after each
 * tick so it can refresh its select-all state. While setLoadingMore is true, rows are bound
 * without PaginatedAdapter's own binding step.
 */
package yh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaginatedAdapter;

import fk.SelectableAptship;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.aptbox.AptboxSelectAptshipsActivity;

import java.util.ArrayList;

import zj.Aptship;

/**
 * The units of a building fund with a tick each, for choosing who pays a cost.
 */
public class AptshipSelectAdapter extends PaginatedAdapter {

    private boolean loadingMore;

    private final AptboxSelectAptshipsActivity activity;
    private final ArrayList<SelectableAptship<Aptship>> items = new ArrayList<>();

    public AptshipSelectAdapter(AptboxSelectAptshipsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aptbox_select_aptship, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SelectableAptship<Aptship> item = items.get(position);
        CheckBox box = holder.itemView.findViewById(R.id.cb_aptship);
        // Cleared before setChecked because a recycled row still holds the previous item's
        // listener, which would otherwise write this row's checked state into that other item.
        box.setOnCheckedChangeListener(null);
        box.setText(item.getAptship().getName());
        box.setChecked(item.isSelected());
        box.setOnCheckedChangeListener((b, checked) -> {
            item.setSelected(checked);
            activity.updateSelectAllState();
        });
    }

    /** While true a page is on its way, so reaching the end asks for no other. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While a page loads, the row goes straight to bindItem and skips the superclass's
        // onBindViewHolder.
        if (loadingMore)
            bindItem(holder, position);
        else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        // Page numbering restarts along with the emptied list, and every row is redrawn.
        resetPageNumber();
        notifyDataSetChanged();
    }

    public void addItem(SelectableAptship<Aptship> item) {
        items.add(item);
        // The new item is always last: with 3 items it goes in at index 3, so only that one row is
        // announced as inserted.
        notifyItemInserted(items.size() - 1);
    }

    public ArrayList<SelectableAptship<Aptship>> getItems() {
        return items;
    }

    public int getSelectedCount() {
        int count = 0;
        for (SelectableAptship<Aptship> item : items)
            if (item.isSelected())
                count++;
        return count;
    }
}
