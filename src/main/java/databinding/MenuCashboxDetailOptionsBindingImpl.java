/*
 * Wraps an inflated menu_cashbox_detail_options tree. Fifteen id'd views, five ConstraintLayouts,
 * five ImageViews and five TextViews, fill a sixteen-slot array through mapBindings. The private
 * constructor casts them into ItemCardBinding4 in index order and keeps the root LinearLayout
 * itself. A single lock-guarded dirty bit records whether a pass is due. Construction sets it and
 * executeBindings clears it, with no view properties changed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ItemCardBinding4;

/**
 * Binds layout menu_cashbox_detail_options: its views by id into the fields of ItemCardBinding4. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class MenuCashboxDetailOptionsBindingImpl extends ItemCardBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings makes no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot pairs with a cast in the constructor. For example, iconOne is 6 and becomes
        // the first ImageView argument, and dateText is 15, the last index under 16.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.middleLayout, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.iconOne, 6);
        sViewsWithIds.put(R.id.iconTwo, 7);
        sViewsWithIds.put(R.id.iconThree, 8);
        sViewsWithIds.put(R.id.iconFour, 9);
        sViewsWithIds.put(R.id.iconFive, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.subtitleText, 12);
        sViewsWithIds.put(R.id.valueText, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.dateText, 15);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public MenuCashboxDetailOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MenuCashboxDetailOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow ItemCardBinding4's parameter order. Swapping a
        // ConstraintLayout and an ImageView slot, or changing a view's class in the layout, throws
        // ClassCastException here.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that marked the root for mapBindings is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because there is no variable to track. Any nonzero value counts
            // as pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass for later; nothing is bound during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check happens under the lock that guards the writes, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no setters to run, clearing the flag is the whole binding step.
            mDirtyFlags = 0;
        }
    }
}
