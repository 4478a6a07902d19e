/*
 * Finds ten views of activity_mp_announce by id and passes them, cast to their types, to the
 * RecyclerScreenBinding constructor. They include two RecyclerViews, two progress bars, an
 * empty-state Group with its image and text, a header view and a toolbar. The eleven-slot array
 * from mapBindings is filled once at construction. After that, each pass only clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.RecyclerScreenBinding;

/**
 * Binds layout activity_mp_announce: its views by id into the fields of RecyclerScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMpAnnounceBindingImpl extends RecyclerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below 11, the array size. Note that secondRecycler has
        // slot 6 and firstRecycler slot 7, and the constructor passes slot 6 before slot 7.
        sViewsWithIds.put(R.id.emptyGroup, 1);
        sViewsWithIds.put(R.id.emptyImage, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.listProgress, 5);
        sViewsWithIds.put(R.id.secondRecycler, 6);
        sViewsWithIds.put(R.id.firstRecycler, 7);
        sViewsWithIds.put(R.id.listTitle, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMpAnnounceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMpAnnounceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so only invalidateAll can make this binding
        // dirty.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Group) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (android.view.View) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after the root LinearLayout's tag is cleared and stores this binding on the root.
        // invalidateAll comes last so the first pass is scheduled with every field already set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 while holding the lock. requestRebind then defers executeBindings to a
            // later point instead of running it in this call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first pass runs, and again after each
                // later invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag and writes nothing to the views, since there are no variables to
            // bind.
            mDirtyFlags = 0;
        }
    }
}
