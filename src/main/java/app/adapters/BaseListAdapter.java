/*
 * Generic RecyclerView adapter base that keeps a list by reference, a Context, an optional click
 * listener and a one-time entry-animation flag. Subclasses read rows through getItem and forward
 * clicks through onItemClick. This base creates no holders and binds nothing, so a subclass has to
 * override both onCreateViewHolder and onBindViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BaseListAdapter <O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface AdapterListener {
        void onItemClicked(Object item, int position);

    }

    /**
     * The list is held by reference, so changes the caller makes to it show here once the adapter
     * is notified.
     */
    protected ArrayList<O> items;

    private AdapterListener listener;
    private Context context;

    // Item entry animation
    private boolean animateEnabled = true;
    /**
     * Becomes true the first time the last position is bound while animation is enabled; no code
     * here sets it back to false.
     */
    private boolean animated = false;

    public BaseListAdapter(Context context, ArrayList<O> items) {
        this.context = context;
        this.items = items;
    }

    public ArrayList<O> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public Context getContext() {
        return context;
    }

    protected O getItem(int position) {
        // There is no bounds check, so a position outside the list throws from ArrayList.get.
        return items.get(position);
    }

    public void setItems(ArrayList<O> items) {
        this.items = items;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void setAnimateEnabled(boolean value) {
        animateEnabled = value;
    }

    /**
     * Clicks are dropped when no listener has been set.
     */
    public void onItemClick(Object item, int position) {
        if (listener != null) {
            listener.onItemClicked(item, position);
        }
    }

    // Animation
    public void animateItemEntry(View convertView, int position) {
        // Only the first bind of the last row, with animation enabled, flips the flag. Every other
        // call sets alpha to 1, so the row ends up fully visible.
        if (!animated && animateEnabled && position == items.size() - 1) {
            animated = true;
        } else {
            convertView.setAlpha(1f);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }
}
