/*
 * Maps an inflated layout_loan_demand_link_card tree onto LinearInfoBinding. mapBindings collects
 * the root and twelve views found by id into a thirteen-slot array: five LinearLayout rows in
 * slots 1 to 5 and seven TextViews in slots 6 to 12. The private constructor casts and forwards
 * them in that order. A lock-guarded dirty flag records one pending rebind from construction until
 * executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.LinearInfoBinding;

/**
 * Binds layout layout_loan_demand_link_card: its views by id into the fields of LinearInfoBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class LayoutLoanDemandLinkCardBindingImpl extends LinearInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Rows occupy slots 1 to 5 and texts occupy 6 to 12, so inserting a new view in the middle
        // means renumbering every later entry and the matching bindings[n] casts.
        sViewsWithIds.put(R.id.firstRow, 1);
        sViewsWithIds.put(R.id.secondRow, 2);
        sViewsWithIds.put(R.id.thirdRow, 3);
        sViewsWithIds.put(R.id.fourthRow, 4);
        sViewsWithIds.put(R.id.fifthRow, 5);
        sViewsWithIds.put(R.id.firstText, 6);
        sViewsWithIds.put(R.id.secondText, 7);
        sViewsWithIds.put(R.id.thirdText, 8);
        sViewsWithIds.put(R.id.fourthText, 9);
        sViewsWithIds.put(R.id.fifthText, 10);
        sViewsWithIds.put(R.id.sixthText, 11);
        sViewsWithIds.put(R.id.seventhText, 12);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The array size 13 is the highest slot, 12, plus one for the root.
     */
    public LayoutLoanDemandLinkCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 12 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutLoanDemandLinkCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the same view.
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
            // True from construction until the first pass, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written in the pass, so text set on these views from outside is not
            // overwritten by a rebind.
            mDirtyFlags = 0;
        }
    }
}
