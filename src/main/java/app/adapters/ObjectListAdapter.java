package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter over a mutable list held by reference. Each change made here is followed by a call on
 * the base adapter. Returns no holder and binds nothing, so every subclass must override
 * onCreateViewHolder and bindItem (or onBindViewHolder).
 */
public class ObjectListAdapter<O> extends PaginatedAdapter {
    private ArrayList<O> items;

    public ObjectListAdapter(Context context, ArrayList<O> items) {
        super(context);
        this.items = items;
    }

    public void addItem(O item) {
        this.items.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(ArrayList<O> items) {
        int oldSize = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public O getItem(int position) {
        // Positions past the end return null. Negative positions still throw.
        if (position >= getItemCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the list itself, so changes made through it skip the calls these methods make.
     */
    public ArrayList<O> getItems() {
        return this.items;
    }

    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItems(ArrayList<O> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

    }
}
