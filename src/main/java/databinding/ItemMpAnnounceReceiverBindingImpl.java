/*
 * Turns an inflated item_mp_announce_receiver view tree into a ListItemInfoBinding. mapBindings
 * builds an 11-slot array; the private constructor casts slots 1 to 10 into the superclass and
 * keeps slot 0 as its own LinearLayout. Construction ends by calling invalidateAll. That call sets
 * the shared dirty flag, so a pass is pending until executeBindings zeroes the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListItemInfoBinding;

/**
 * Binds layout item_mp_announce_receiver: its views by id into the fields of ListItemInfoBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemMpAnnounceReceiverBindingImpl extends ListItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three layout ids take slots 1 to 3, and the seven text ids take slots 4 to 10.
        sViewsWithIds.put(R.id.firstLayout, 1);
        sViewsWithIds.put(R.id.secondLayout, 2);
        sViewsWithIds.put(R.id.thirdLayout, 3);
        sViewsWithIds.put(R.id.headerText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.priceText, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.dateText, 9);
        sViewsWithIds.put(R.id.statusText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ItemMpAnnounceReceiverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMpAnnounceReceiverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to LinearLayout, so the views under those ids must be
        // LinearLayouts or a ClassCastException follows.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        // A root that is not a LinearLayout fails this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from racing hasPendingBindings or executeBindings on
            // another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first pass clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
}
