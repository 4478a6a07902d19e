/*
 * Wraps an inflated item_statute_add_logo tree in a binding object: the public constructor has
 * mapBindings collect the root and eight views found by id into a nine-slot array, and the private
 * constructor casts each slot and passes the views to CardListBinding4 in a fixed order. One dirty
 * flag, read and written under the instance lock, tracks whether a rebind is pending; construction
 * sets it and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardListBinding4;

/**
 * Binds layout item_statute_add_logo: its views by id into the fields of CardListBinding4. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemStatuteAddLogoBindingImpl extends CardListBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the bindings[n] index and cast used for the same view
        // in the private constructor; for example, image1 is slot 2 and reaches the superclass as
        // the second argument, an ImageView.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image1, 2);
        sViewsWithIds.put(R.id.image2, 3);
        sViewsWithIds.put(R.id.recyclerView1, 4);
        sViewsWithIds.put(R.id.recyclerView2, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.text2, 7);
        sViewsWithIds.put(R.id.text3, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The array size 9 is one more than the highest slot, 8, so adding a slot 9 without raising
     * the size would overflow the array.
     */
    public ItemStatuteAddLogoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemStatuteAddLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields passed up the chain, and this layout
        // observes none.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
