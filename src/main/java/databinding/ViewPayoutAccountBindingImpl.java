/*
 * Ties the eleven views of one inflated payout-account row to the fields of DetailRowBinding and
 * tracks a single dirty flag. The public constructor runs mapBindings over the root. It then hands
 * the eleven-slot array to the private constructor, which casts each slot to its view type for the
 * superclass and marks the binding dirty. Because the layout declares no variables, the scheduled
 * pass only clears the flag. After that, hasPendingBindings reports false until invalidateAll runs
 * again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.DetailRowBinding;

/**
 * Binds layout view_payout_account: its views by id into the fields of DetailRowBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ViewPayoutAccountBindingImpl extends DetailRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is the slot that mapBindings fills for that id, and it must match the cast at
        // the same index in the private constructor: R.id.valueText lands in slot 2, which is cast
        // to a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.valueText, 2);
        sViewsWithIds.put(R.id.rowIcon, 3);
        sViewsWithIds.put(R.id.rowLayout, 4);
        sViewsWithIds.put(R.id.textOne, 5);
        sViewsWithIds.put(R.id.textTwo, 6);
        sViewsWithIds.put(R.id.textThree, 7);
        sViewsWithIds.put(R.id.textFour, 8);
        sViewsWithIds.put(R.id.textFive, 9);
        sViewsWithIds.put(R.id.textSix, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ViewPayoutAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewPayoutAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters; the 0 before them
        // is the count of observable fields to track, and there are none here.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it, and setRootTag then attaches
        // this binding to the root view so it can be found from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, but any nonzero value keeps hasPendingBindings true;
            // requestRebind runs outside the lock.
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
