/*
 * Binds a host screen with a toolbar, a FragmentContainerView, a ConstraintLayout with two
 * buttons, and a ProgressBar, with no data variables. The superclass takes only the six id views,
 * so the root ConstraintLayout is kept privately in mboundView0. The constructor maps the tree,
 * stores and tags the root, and schedules a first pass that just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class FragmentHostBinding2 extends FragmentHostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.hostFragmentContainer, 2);
        sViewsWithIds.put(AppResources.ResourceIds.hostButtonLayout, 3);
        sViewsWithIds.put(AppResources.ResourceIds.hostFirstButton, 4);
        sViewsWithIds.put(AppResources.ResourceIds.hostSecondButton, 5);
        sViewsWithIds.put(AppResources.ResourceIds.progressBar, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentHostBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 7 covers six ids in slots 1 to 6 plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHostBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The buttons come first in reverse slot order, hostSecondButton's slot 5 and then slot 4,
        // to match FragmentHostBinding's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, so every field, including mboundView0, is set before a rebind can be
        // requested.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
