package yj;

import java.util.ArrayList;

/**
 * Events of the boxes the user is in, for the screens that show one. A box that turns out closed
 * is announced through onClose.
 */
public class BoxEvents {

    public interface Listener {
        void onClose();
    }

    /** A listener that ignores every event; screens override what they need. */
    public static class DefaultListener implements Listener {
        @Override
        public void onClose() {
        }
    }

    private final ArrayList<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that a box was closed. */
    public void notifyClose() {
        for (Listener listener : new ArrayList<>(listeners))
            listener.onClose();
    }
}
