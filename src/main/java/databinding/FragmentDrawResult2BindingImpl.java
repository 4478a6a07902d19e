/*
 * Gives a refreshable result list's views typed fields: slot 0 of the 7-cell array from
 * mapBindings is the root LinearLayout kept here, and slots 1 to 6 become superclass fields.
 * Construction ends in invalidateAll, so hasPendingBindings is true until the scheduled pass runs
 * executeBindings and sets mDirtyFlags to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.RefreshListBinding;

/**
 * Binds layout fragment_draw_result_2: its views by id into the fields of RefreshListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentDrawResult2BindingImpl extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; btnRetry is slot 1 and txtStatus is slot 6, the indices the constructor
     * casts to Button and TextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRetry, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.progressBarRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.txtStatus, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentDrawResult2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 6 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDrawResult2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 1 to 6 in order; a view type that differs from its cast throws
        // ClassCastException, and the 0 means no observed local fields.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, since it requests the first pass.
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
            // Any nonzero value means a pass is owed, whether it is the initial -1 or the 1 from
            // invalidateAll.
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
