/*
 * Wires the start screen's layout to a binding that has no data variables. The id table is empty,
 * so the bindings array holds only the root, and executeBindings just takes and clears the dirty
 * flags. The flag word still drives hasPendingBindings, which reports true from construction until
 * the first pass runs.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentStartBinding;

/**
 * Binds layout farashenasa_fragment_start: its views by id into the fields of FarashenasaFragmentStartBinding. 
 */
public class FragmentStartBinding extends FarashenasaFragmentStartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The size 1 passed to mapBindings covers only the root, which matches the empty id table; an
     * id added there needs this count raised as well.
     */
    public FragmentStartBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            // Nothing is bound, so clearing the flags is the whole pass, and it is what lets
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
