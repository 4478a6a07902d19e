/*
 * Binds a two-view layout: the ConstraintLayout root and a title TextView found by id both go to
 * the superclass. This class handles only the dirty flag that tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBindingImpl extends ItemTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // The title text sits in slot 1; slot 0 is the root.
        viewIdMap.put(AppResources.ViewIds.titleText, 1);
    }

    public SingleTextBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Size 2: the root plus the one mapped view.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, includes, viewIdMap));
    }
    private SingleTextBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // The root at slot 0 is passed to the superclass. rootLayout, used on the next line, is
        // declared there, not in this class.
        super(dataBindingComponent, root, 0, (ConstraintLayout) objects[0], (TextView) objects[1]);
        // Clears the plain tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag set during construction.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
