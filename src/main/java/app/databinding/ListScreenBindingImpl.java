/*
 * Builds the list screen binding from an inflated root. The slot table feeds mapBindings, the
 * constructor casts the six slots and passes five views to the parent, and dirtyFlags records
 * pending rebinds under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ListScreenBindingImpl extends ListScreenBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Uses slots 1 to 5, with slot 0 for the root, so mapBindings is asked for 6 entries.
        // txtCaption's view goes to slot 1 and ends up in the parent's txtEmpty field; imgHeader's
        // ends up in imgBrand and loadingList's in loading.
        sViewsWithIds.put(AppResources.ViewIds.txtCaption, 1);
        sViewsWithIds.put(AppResources.ViewIds.imgHeader, 2);
        sViewsWithIds.put(AppResources.ViewIds.viewOverlay, 3);
        sViewsWithIds.put(AppResources.ViewIds.recyclerView, 4);
        sViewsWithIds.put(AppResources.ViewIds.loadingList, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x1.
     */
    private long dirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        6, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The parent receives views by position, so bindings[1] has to be the fourth view
        // argument, txtEmpty. A wrong view class in any slot throws a ClassCastException here.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ProgressBar) bindings[5],
                (RecyclerView) bindings[4],
                (TextView) bindings[1],
                (View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then stores this binding on root so it can
        // be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the flags. hasPendingBindings() is false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same monitor as the writes, because a plain long write is not
        // guaranteed to be atomic.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 0x1 under the monitor, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
