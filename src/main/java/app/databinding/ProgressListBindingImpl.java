/*
 * Creates a ProgressListBinding3 from an inflated root. mapBindings fills a four-slot array from
 * the view tree. The private constructor casts slots 1 to 3 into the toolbar, list and progress
 * bar fields, and keeps slot 0 as the root ConstraintLayout. The dirty-flag methods track whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.databinding.ViewIds;

public class ProgressListBindingImpl extends ProgressListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> index in the bindings array; index 0 is the root view
    static {
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.progressRecyclerView, 2);
        sViewsWithIds.put(ViewIds.progressBar, 3);
    }

    @NonNull
    private final ConstraintLayout rootContainer;

    /**
     * Starts at -1, so hasPendingBindings reports true before the first executeBindings.
     * invalidateAll in the constructor then replaces it with 1, which is still nonzero.
     */
    private long mDirtyFlags = -1L;

    public ProgressListBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 4 is the root slot plus the three ids in sViewsWithIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ProgressListBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The casts follow the id table: progressBar was put at 3, progressRecyclerView at 2 and
        // toolbar at 1.
        super(
                bindingComponent,
                root,
                0,
                (ProgressBar) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (MyToolbar) bindings[1]
        );
        // rootContainer is final, so it must be assigned here, after the super call and before invalidateAll()
        // runs.
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // invalidateAll() runs only after every field is set. It resets the flags to 1 before calling requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // This shares the object's lock with hasPendingBindings and invalidateAll, so the long
        // write is never seen half done.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
