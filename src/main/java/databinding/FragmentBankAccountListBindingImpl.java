/*
 * Wires a list screen's views into typed fields: mapBindings fills a 9-cell array (the root plus
 * eight ids), and the private constructor casts each slot and hands all nine to the superclass,
 * root included. It then tags the root and calls invalidateAll, so hasPendingBindings reads true
 * until executeBindings resets mDirtyFlags to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListScreenBinding9;

/**
 * Binds layout fragment_bank_account_list: its views by id into the fields of ListScreenBinding9. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentBankAccountListBindingImpl extends ListScreenBinding9 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each slot number here must match the index the private constructor casts; for example,
     * accountList is slot 4 and is cast to RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 1);
        sViewsWithIds.put(R.id.addButtonIcon, 2);
        sViewsWithIds.put(R.id.loadingIcon, 3);
        sViewsWithIds.put(R.id.accountList, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.addButtonText, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.addButton, 8);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentBankAccountListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBankAccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, goes to the superclass with the rest, so no separate
        // root field is kept; the 0 before it means no observed local fields.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.constraintlayout.widget.Group) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]);
        // Clears the root's binding tag; this reads a superclass field, so it must come after the
        // super call has set it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 replaces the initial -1 under the same lock that hasPendingBindings and
            // executeBindings use.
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
            // Clears every bit, so the next hasPendingBindings call returns false.
            mDirtyFlags = 0;
        }
    }
}
