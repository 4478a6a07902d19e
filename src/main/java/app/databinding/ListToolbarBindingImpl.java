/*
 * Binds a ConstraintLayout screen that holds a MyToolbar and a label. mapBindings finds both by
 * id, the superclass receives them, and this class keeps the root privately. No values are bound,
 * so the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ListToolbarBindingImpl extends ToolbarBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();

        // The toolbar goes in slot 1 and the label in slot 2; the constructor casts by these slot
        // numbers.
        viewIdMap.put(AppResources.ViewIds.toolbar, 1);
        viewIdMap.put(AppResources.ViewIds.label, 2);
    }

    public ListToolbarBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Size 3 covers the root at slot 0 plus the two mapped views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, includes, viewIdMap));
    }
    private ListToolbarBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 0, (MyToolbar) objects[1], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind; the resulting executeBindings resets the
        // flag to 0.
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
