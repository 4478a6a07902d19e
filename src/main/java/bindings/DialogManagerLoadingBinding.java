/*
 * Finds the progress bar of the loading dialog by id and exposes it as a public final field.
 * Nothing is bound from a variable, so the only state is the dirty flag. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings takes and clears it under the lock.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;

/**
 * Binds layout farashenasa_dialog_manager_loading: its views by id. 
 */
public class DialogManagerLoadingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
    }

    public final ProgressBar progress;
    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Two slots: the root and the progress bar, whose id the static block maps to index 1.
     */
    public DialogManagerLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogManagerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A ClassCastException results here if the view with that id in the layout is not a
        // ProgressBar.
        this.progress = (ProgressBar) bindings[1];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
