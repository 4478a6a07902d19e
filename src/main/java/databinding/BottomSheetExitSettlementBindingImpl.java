/*
 * Binds an inflated payout bottom sheet that nests one included layout. mapBindings fills a
 * seventeen-slot array using both the view id table and the include table, and the private
 * constructor casts the slots into the superclass fields and registers the nested binding as
 * contained. Each state method then acts on this binding and on the nested one in payoutAccount:
 * invalidateAll invalidates both, hasPendingBindings reports either, and executeBindings clears
 * this dirty bit before running the nested pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PayoutBinding;

/**
 * Binds layout bottom_sheet_exit_settlement: its views by id into the fields of PayoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class BottomSheetExitSettlementBindingImpl extends PayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table has the same size as the binding array; setIncludes records that the
        // root, at index 0, contains one included layout whose binding goes to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_bank_account_confirmation"}, new int[] {7}, new int[] {R.layout.bottom_sheet_bank_account_confirmation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.typingDots, 5);
        sViewsWithIds.put(R.id.divider, 6);
        // Slot 7 is skipped here because it belongs to the included layout, not to a view id.
        sViewsWithIds.put(R.id.detailsLayout, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.amountText, 10);
        sViewsWithIds.put(R.id.feeText, 11);
        sViewsWithIds.put(R.id.totalText, 12);
        sViewsWithIds.put(R.id.bankText, 13);
        sViewsWithIds.put(R.id.ibanText, 14);
        sViewsWithIds.put(R.id.holderText, 15);
        sViewsWithIds.put(R.id.dateText, 16);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetExitSettlementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 16 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BottomSheetExitSettlementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 holds the binding object created for the included layout, not a view, hence its
        // cast to DetailRowBinding.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[4],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[5],
                (android.view.View) bindings[6],
                (app.databinding.DetailRowBinding) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (androidx.core.widget.NestedScrollView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the nested one, so the nested binding's rebind requests
        // go through this binding's pass.
        setContainedBinding(this.payoutAccount);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        payoutAccount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the nested binding guards its own flags.
        if (payoutAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pass after this binding's flags are cleared.
        executeBindingsOn(payoutAccount);
    }
}
