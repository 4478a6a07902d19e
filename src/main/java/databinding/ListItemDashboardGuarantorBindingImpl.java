/*
 * Connects an inflated row view tree to the fields of CardInfoBinding. The public constructor
 * walks the tree once through mapBindings. That call fills a ten-slot array with the root and with
 * the views whose ids sViewsWithIds lists. The private constructor then casts each slot into the
 * superclass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags and read or
 * write it under this object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardInfoBinding;

/**
 * Binds layout list_item_dashboard_guarantor: its views by id into the fields of CardInfoBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemDashboardGuarantorBindingImpl extends CardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array, and the private constructor reads the slots
        // back by index. container goes to slot 1 and divider to slot 9, so any renumbering here
        // must be matched in the casts.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.amountText, 5);
        sViewsWithIds.put(R.id.dateText, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.feeText, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemDashboardGuarantorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListItemDashboardGuarantorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable local fields are watched. A slot the tree
        // walk did not fill stays null, and a null passes through its cast unchanged.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.view.View) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding(root) later
        // reads back.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set here, because there are no variables whose changes need their
            // own bits.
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
