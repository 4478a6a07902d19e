/*
 * Holds four thread-safe, untyped listener lists that callers reach through the getters and then
 * mutate or iterate directly. CopyOnWriteArrayList copies on every write, so iteration in one
 * thread tolerates additions or removals in another without ConcurrentModificationException.
 */
package ui.window;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {

    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private final CopyOnWriteArrayList pendingListeners = new CopyOnWriteArrayList();

    private final CopyOnWriteArrayList secondaryListeners = new CopyOnWriteArrayList();

    private final CopyOnWriteArrayList tertiaryListeners = new CopyOnWriteArrayList();

    public final CopyOnWriteArrayList getPendingListeners() {
        return this.pendingListeners;
    }

    public final CopyOnWriteArrayList getSecondaryListeners() {
        return this.secondaryListeners;
    }

    public final CopyOnWriteArrayList getTertiaryListeners() {
        return this.tertiaryListeners;
    }

    public final CopyOnWriteArrayList getListeners() {
        return this.listeners;
    }
}
