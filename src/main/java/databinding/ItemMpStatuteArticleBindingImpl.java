/*
 * Turns an inflated item_mp_statute_article view tree into an AbstractGuidedListBinding.
 * mapBindings puts the root and ten id-matched views into an 11-slot array. The private
 * constructor casts slots 1 to 10 in order into the superclass, keeps the root LinearLayout and
 * requests a first pass. The dirty flag, guarded by the object's lock, holds the only state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.AbstractGuidedListBinding;

/**
 * Binds layout item_mp_statute_article: its views by id into the fields of AbstractGuidedListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemMpStatuteArticleBindingImpl extends AbstractGuidedListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is a constraint Barrier and slot 2 the ConstraintLayout under clGuided.
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.clGuided, 2);
        sViewsWithIds.put(R.id.ivCloseItem, 3);
        sViewsWithIds.put(R.id.ivEditItem, 4);
        sViewsWithIds.put(R.id.ivMoveItem, 5);
        // Both layStart (slot 6) and spaceEnd (slot 8) are cast to Guideline, so both ids must
        // name guidelines in the layout.
        sViewsWithIds.put(R.id.layStart, 6);
        // Slot 7 is cast to RecyclerView; nothing here gives it an adapter or items.
        sViewsWithIds.put(R.id.rvItemsList, 7);
        sViewsWithIds.put(R.id.spaceEnd, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.vProfile, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Ten ids plus the root give an array of length 11.
     */
    public ItemMpStatuteArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMpStatuteArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Barrier) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.view.View) bindings[10]);
        // Slot 0 is kept here rather than passed to the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as no variable changes need tracking.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the -1 start value, reports pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes; views keep whatever the layout and other code gave them.
            mDirtyFlags = 0;
        }
    }
}
