/*
 * Concrete binding for a layout with a ConstraintLayout root, a MyToolbar and a
 * FragmentContainerView. The public constructor has ViewDataBinding.mapBindings collect the root
 * and the two id-tagged views into a three-slot array. The private constructor hands them to
 * FragmentToolbarBinding2 and marks the binding dirty. The dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class FragmentToolbarBinding3 extends FragmentToolbarBinding2 {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, read
     * below as bindings[0].
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings() reports true before the first invalidateAll() call.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        viewsWithIds.put(AppResources.ViewIds.navHost, 2);
    }

    public FragmentToolbarBinding3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written here.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind is called outside the synchronized block, so the lock is not held while
        // the rebind is scheduled.
        requestRebind();
    }

    private FragmentToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (navHost) becomes the FragmentContainerView argument and slot 1 (toolbar) the
        // MyToolbar, because the parent constructor takes the container first.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (MyToolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after every field is set, since it marks the binding dirty and then calls
        // requestRebind().
        invalidateAll();
    }
}
