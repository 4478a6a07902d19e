/*
 * Binds list_item_bulletin for BarrierItemBinding: mapBindings gathers the ConstraintLayout root
 * and eight views found by id into a nine-slot array, with a Barrier in slot 1, and the private
 * constructor forwards slots 1 to 8 to the superclass in slot order. A synchronized dirty flag
 * marks the first rebind as pending, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BarrierItemBinding;

/**
 * Binds layout list_item_bulletin: its views by id into the fields of BarrierItemBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemBulletinBindingImpl extends BarrierItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // labelBarrier is slot 1, so the Barrier is the first superclass argument, and container
        // at 2 is the ConstraintLayout after it.
        sViewsWithIds.put(R.id.labelBarrier, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.firstIcon, 3);
        sViewsWithIds.put(R.id.secondIcon, 4);
        sViewsWithIds.put(R.id.thirdIcon, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemBulletinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListItemBulletinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three ImageViews in slots 3 to 5 come before the two TextViews and the divider, which is
        // taken as a plain View in slot 8.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Barrier) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[8]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after the views and the root tag are in place, so the pass it schedules
        // sees a complete binding.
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
            // The flag goes back to 0, and nothing else happens in the pass.
            mDirtyFlags = 0;
        }
    }
}
