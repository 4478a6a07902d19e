package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FragmentToolbarBinding;

/**
 * Binds layout activity_add_zenmetec: its views by id into the fields of FragmentToolbarBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddZenmetecBindingImpl extends FragmentToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navHostFragment, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityAddZenmetecBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 2 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAddZenmetecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.fragment.app.FragmentContainerView) bindings[1],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[2]);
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
