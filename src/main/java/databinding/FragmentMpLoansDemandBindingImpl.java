/*
 * Maps the views of an inflated fragment_mp_loans_demand tree into ListRefreshBinding. The public
 * constructor has mapBindings fill a 10-slot array from sViewsWithIds. The private constructor
 * casts slots 1 to 9 to their widget types for the superclass and slot 0 to the root LinearLayout,
 * then clears the root's tag, registers the binding on root and marks it dirty. Afterwards only
 * mDirtyFlags changes, always under the instance lock: invalidateAll sets it to 1 and
 * executeBindings clears it to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListRefreshBinding;

/**
 * Binds layout fragment_mp_loans_demand: its views by id into the fields of ListRefreshBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentMpLoansDemandBindingImpl extends ListRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the indices cast in the private constructor: refreshLayout at 9
        // is cast to SwipeRefreshLayout and itemList at 8 to RecyclerView. Renumbering only one
        // side breaks the cast or binds the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.searchInput, 5);
        sViewsWithIds.put(R.id.filterIcon, 6);
        sViewsWithIds.put(R.id.clearIcon, 7);
        sViewsWithIds.put(R.id.itemList, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentMpLoansDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Reads up to bindings[9], so the array from the public constructor must hold at least 10
     * entries. A null slot, from an id the layout lacks, reaches the superclass as null.
     */
    private FragmentMpLoansDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, leaving the flag at 1 so that hasPendingBindings reports true until the first
        // pass clears it.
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
            mDirtyFlags = 0;
        }
    }
}
