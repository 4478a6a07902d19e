/*
 * Binds an inflated transaction detail bottom sheet. The static id table assigns eighteen views to
 * slots 1 to 18, mapBindings fills a nineteen-slot array from the view tree with the root at slot
 * 0, and the private constructor casts every slot to its view type for the superclass. After
 * construction a single dirty bit tracks whether a pass is due: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings resets it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ScrollableCardBindingBase;

/**
 * Binds layout bottom_sheet_fund_transaction: its views by id into the fields of ScrollableCardBindingBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomSheetFundTransactionBindingImpl extends ScrollableCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each int is the slot for that id in the array from mapBindings; the constructor's size of 19
     * is one more than the highest slot, 18.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.feeContainer, 2);
        sViewsWithIds.put(R.id.kindContainer, 3);
        sViewsWithIds.put(R.id.badgeIcon, 4);
        sViewsWithIds.put(R.id.kindIcon, 5);
        sViewsWithIds.put(R.id.cardImage3, 6);
        sViewsWithIds.put(R.id.factsContainer, 7);
        sViewsWithIds.put(R.id.badgeContainer, 8);
        sViewsWithIds.put(R.id.explainContainer, 9);
        sViewsWithIds.put(R.id.amountText, 10);
        sViewsWithIds.put(R.id.explainText, 11);
        sViewsWithIds.put(R.id.feeText, 12);
        sViewsWithIds.put(R.id.plainAmountText, 13);
        sViewsWithIds.put(R.id.roadText, 14);
        sViewsWithIds.put(R.id.subtitleText, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.totalText, 17);
        sViewsWithIds.put(R.id.fundButton, 18);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetFundTransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 18 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private BottomSheetFundTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor, with slot 1 first and slot 18
        // last, so reordering the table means reordering these casts too.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.FrameLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.Button) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root once mapping is done; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; any nonzero value counts as pending.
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
            // Resetting to 0 ends the pending pass; no view is changed here.
            mDirtyFlags = 0;
        }
    }
}
