/*
 * Keeps a capped trail of recent steps (strings, activities, fragments or views) and turns it into
 * one underscore-joined event name for analytics. add appends an entry, dropping the oldest one
 * when the list is full and merging back-to-back entries that share one of two prefixes. toEvent
 * builds the name, and sendFunnel and sendTransactionFunnel pass it to Analytics. Every method
 * works on the same items list.
 */
package ir.brireto.cashbox.models;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import java.util.ArrayList;

public class Funnel {
    private final int MAX_SIZE;
    private final ArrayList<Object> items = new ArrayList<>();

    public Funnel(final int maxSize) {
        MAX_SIZE = maxSize;
    }

    /**
     * data must not be null, since its toString is called.
     */
    public void add(Object data) {
        // Eviction runs before the merge below, so a merging add at capacity can leave the list
        // one short: with MAX_SIZE 3, [a, b, Lim1] plus Lim2 becomes [b, Lim2].
        if (items.size() == MAX_SIZE) {
            items.remove(0);
        }
        // A new "Lim" entry replaces a directly preceding "Lim" entry instead of stacking after
        // it, so [x, Lim1] plus Lim2 gives [x, Lim2]. The "extend" check below works the same way.
        if (data.toString().startsWith("Lim")) {
            if (getLast() != null && getLast().toString().startsWith("Lim")) {
                removeLast();
            }
        }
        if (data.toString().startsWith("extend")) {
            if (getLast() != null && getLast().toString().startsWith("extend")) {
                removeLast();
            }
        }
        items.add(data);
    }

    public void clear() {
        items.clear();
    }

    public Object getLast() {
        if (items.size() > 0) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    public void removeLast() {
        if (items.size() > 0) {
            items.remove(items.size() - 1);
        }
    }

    public void sendFunnel() {
        Analytics.getInstance().logEvent(toEvent(), "funnel");
    }

    public void sendTransactionFunnel(boolean status) {
        // Runs only when the last entry equals one of the two button strings. The outcome marker
        // is added and sent, then both the marker and the button entry are removed, so the trail
        // ends at the step before the button.
        if (getLast() != null && (getLast().equals("gatewayButton") || getLast().equals("walletButton"))) {
            add(status ? "scss" : "unsc");
            Analytics.getInstance().logEvent(toEvent(), "funnel");
            removeLast();
            removeLast();
        }
    }

    public String toEvent() {
        StringBuilder builder = new StringBuilder();
        builder.append("funnel_");
        // Strings go in unchanged, Activity and Fragment by their simple class name with that word
        // removed, and View by numeric id. Other types add nothing but still get a separator, so
        // [MainActivity instance, "walletButton"] gives funnel_Main_walletButton.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof String) {
                builder.append(item);
            } else if (item instanceof Activity) {
                builder.append(((Activity) item).getClass().getSimpleName().replace("Activity", ""));
            } else if (item instanceof Fragment) {
                builder.append(((Fragment) item).getClass().getSimpleName().replace("Fragment", ""));
            } else if (item instanceof View) {
                builder.append(((View) item).getId());
            }
            if (i < items.size() - 1) {
                builder.append("_");
            }
        }
        // Returns null when nothing was appended after the prefix, as with an empty list.
        if (builder.toString().equals("funnel_")) {
            return null;
        }
        return builder.toString();
    }
}
