/*
 * Maps a two-list screen's inflated views onto typed fields: mapBindings fills an 8-cell array,
 * slots 1 to 7 go to the superclass, and slot 0, the root LinearLayout, stays here. The
 * constructor ends with invalidateAll, so a pass is pending from the start, and the pass it
 * schedules clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.DualRecyclerBinding;

/**
 * Binds layout fragment_bank_account_transactions: its views by id into the fields of DualRecyclerBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentBankAccountTransactionsBindingImpl extends DualRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot order must match the casts: accountList (4) and transactionList (5) are both
     * RecyclerViews, so swapping their slots would raise no error but would bind each list to the
     * other's field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.bottomPanel, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.accountList, 4);
        sViewsWithIds.put(R.id.transactionList, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
        sViewsWithIds.put(R.id.totalAmountText, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentBankAccountTransactionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentBankAccountTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields (the 0); each cast throws ClassCastException if the view under
        // that id has another type.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7]);
        // The root is kept here because the superclass takes only slots 1 to 7.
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
        // Schedules the pass that will call executeBindings; the flag is already set, so
        // hasPendingBindings is true meanwhile.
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
