package app.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Adapter over a mutable list held by reference. Each change made here is followed by a call on
 * the base adapter.
 */
public abstract class ObjectListAdapter extends PaginatedAdapter {
    private ArrayList items;

    public ObjectListAdapter(Context context, ArrayList items) {
        super(context);
        this.items = items;
    }

    public void addItem(Object item) {
        this.items.add(item);
        s(getItemCount() - 1);
    }

    public void addItems(ArrayList items) {
        int oldSize = getItemCount();
        this.items.addAll(items);
        w(oldSize, items.size());
    }

    public void clearItems() {
        this.items.clear();
        q();
    }

    public Object getItem(int position) {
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
    public ArrayList getItems() {
        return this.items;
    }

    public void removeItem(int position) {
        this.items.remove(position);
        y(position);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        q();
    }
}
