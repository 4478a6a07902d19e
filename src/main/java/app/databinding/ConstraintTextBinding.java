/*
 * Creates the concrete binding for a layout of one ConstraintLayout holding a single TextView.
 * mapBindings fills a two-slot array with the root in slot 0 and the titleText view in slot 1, and
 * the private constructor passes both to SingleTextBinding. With no expressions to evaluate,
 * executeBindings() only clears the dirty flag that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class ConstraintTextBinding extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ConstraintTextBinding.sViewsWithIds.put(ViewIds.titleText, 1);
    }

    private long mDirtyFlags;

    public ConstraintTextBinding(DataBindingComponent bindingComponent, View root) {
        // The size 2 covers slot 0 for the root plus the one mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ConstraintTextBinding.sIncludes, ConstraintTextBinding.sViewsWithIds));
    }

    private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the tag on the inherited container view; setRootTag(root) then stores this
        // binding on the root so it can be found from that view.
        this.container.setTag((Object) null);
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
            // Marks the binding dirty under the lock; requestRebind() is called only after the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
