/*
 * An ArrayList whose overridden add, insert, addAll, set, remove and clear methods first change
 * the list and then call each registered Listener with the positions involved. Listeners are kept
 * without duplicates. Each notification loop walks a copy of the listener list, so a callback may
 * register or unregister listeners without breaking the loop. Callers use notifyDatasetChanged to
 * report changes made some other way, such as through methods this class does not override.
 */
package ir.brireto.cashbox.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list that tells its listeners about each change made through it.
 */
public class NotifiableArrayList extends ArrayList<Object> {

    public interface Listener {
        void onAdd(int index);

        void onAddAll(int startIndex, int size);

        void onChangeItem(int position, Object oldItem, Object newItem);

        void onClear();

        void onDatasetChanged();

        void onRemove(int position, Object item);
    }

    /**
     * No-op callbacks, so subclasses override only the ones they need.
     */
    public static class BaseListener implements Listener {
        @Override
        public void onAdd(int index) {
        }

        @Override
        public void onAddAll(int startIndex, int size) {
        }

        @Override
        public void onChangeItem(int position, Object oldItem, Object newItem) {
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onDatasetChanged() {
        }

        @Override
        public void onRemove(int position, Object item) {
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        // contains uses equals, so registering the same listener twice has no effect and it still
        // gets one call per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyDatasetChanged() {
        // Iterating a snapshot lets a listener remove itself inside onDatasetChanged without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDatasetChanged();
        }
    }

    @Override
    public boolean add(Object item) {
        boolean added = super.add(item);
        for (Listener listener : new ArrayList<>(listeners)) {
            // The appended item sits at size() - 1. For example, adding to a list of 3 reports
            // onAdd(3).
            listener.onAdd(size() - 1);
        }
        return added;
    }

    @Override
    public void add(int index, Object item) {
        super.add(index, item);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onAdd(index);
        }
    }

    @Override
    public boolean addAll(Collection<?> items) {
        // The start must be read before the append. Adding 2 items to a list of 5 reports
        // onAddAll(5, 2). An empty collection still notifies, with size 0.
        int start = size();
        boolean added = super.addAll(items);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onAddAll(start, items.size());
        }
        return added;
    }

    @Override
    public Object set(int index, Object item) {
        // Listeners get both the replaced value and the new one at the same index.
        Object old = super.set(index, item);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChangeItem(index, old, item);
        }
        return old;
    }

    @Override
    public Object remove(int index) {
        // The reported position is where the item was. Later items have already shifted down by
        // one.
        Object removed = super.remove(index);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRemove(index, removed);
        }
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        // Only the first equal element is removed, through remove(int), so listeners get exactly
        // one onRemove. If the item is absent, nothing is notified.
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        // Clearing sends a single onClear and no per-item onRemove calls.
        super.clear();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onClear();
        }
    }
}
