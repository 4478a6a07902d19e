/*
 * Creates the concrete binding for a ConstraintLayout that holds a MyToolbar and a
 * FragmentContainerView. mapBindings fills a three-slot array: slot 0 holds the root and slots 1
 * and 2 hold the toolbar and the container. The private constructor passes the two child views to
 * FragmentToolbarBinding and keeps the root in its own field. The dirty flag only marks a
 * requested rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.databinding.ViewIds;

public class ToolbarFrameBinding extends FragmentToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ToolbarFrameBinding.sViewsWithIds.put(ViewIds.toolbar, 1);
        ToolbarFrameBinding.sViewsWithIds.put(ViewIds.fragmentContainer, 2);
    }

    private long mDirtyFlags;
    /**
     * Kept here because FragmentToolbarBinding has no field for the root layout.
     */
    private final ConstraintLayout rootLayout;

    public ToolbarFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ToolbarFrameBinding.sIncludes, ToolbarFrameBinding.sViewsWithIds));
    }

    private ToolbarFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, container first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (MyToolbar) bindings[1]);
        this.mDirtyFlags = -1;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
