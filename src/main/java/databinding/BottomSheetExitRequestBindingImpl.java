/*
 * Binds an inflated card-style bottom sheet. The static id table gives ten views slots 1 to 10,
 * mapBindings walks the view tree into an eleven-slot array with the root at slot 0, and the
 * private constructor casts each slot and passes them to the superclass. One dirty bit then
 * records whether a binding pass is pending: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ExpandableCardBinding;

/**
 * Binds layout bottom_sheet_exit_request: its views by id into the fields of ExpandableCardBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomSheetExitRequestBindingImpl extends ExpandableCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids are looked up by value, so the order of the put calls does not matter; only that each
     * slot is distinct and below 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerText, 1);
        sViewsWithIds.put(R.id.menuButton, 2);
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
        sViewsWithIds.put(R.id.expandableLayout, 7);
        sViewsWithIds.put(R.id.summaryText, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.valueText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetExitRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomSheetExitRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, so no data change
        // here triggers a pass; slot 7 must be the library's ExpandableLayout and slot 5 a
        // CardView.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (androidx.cardview.widget.CardView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (net.cachapa.expandablelayout.ExpandableLayout) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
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
                // Nonzero flags mean a pass is pending; both the -1 start value and the 0x1 set by
                // invalidateAll count.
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
