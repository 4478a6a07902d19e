/*
 * Finds the start button of the selfie screen by id and hands it to the parent binding. With no
 * variables, the dirty flag only marks that a pass is due. invalidateAll sets bit 0x1 and requests
 * a rebind, and executeBindings clears it so hasPendingBindings turns false.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.FarashenasaFragmentSelfieBinding;
import ir.calrovan.sdk.farashenasa.R;

/**
 * Binds layout farashenasa_fragment_selfie: its views by id into the fields of FarashenasaFragmentSelfieBinding. 
 */
public class FragmentSelfieBinding extends FarashenasaFragmentSelfieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button's slot is 1 because slot 0 holds the root; mapBindings is asked for two slots
        // to fit both.
        sViewsWithIds.put(R.id.btn_start, 1);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentSelfieBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSelfieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view with that id is not a Button; the 0 means
        // the base class watches no observable fields.
        super(bindingComponent, root, 0,
                (Button) bindings[1]);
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
