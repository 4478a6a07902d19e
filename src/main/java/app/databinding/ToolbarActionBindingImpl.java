/*
 * Builds the concrete binding for a small layout with a ConstraintLayout root. mapBindings fills
 * slot 0 with the root and slots 1 to 4 with id-mapped views. The private constructor casts those
 * slots into the base class fields. Nothing is bound, so the only state is a dirty flag locked on
 * this: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import app.databinding.ViewIds;

public class ToolbarActionBindingImpl extends ToolbarActionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for mapBindings. For example, ViewIds.actionTitleText goes to slot 3 and
     * becomes titleText.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.actionIconImage, 2);
        viewsWithIds.put(ViewIds.actionTitleText, 3);
        viewsWithIds.put(ViewIds.actionButton, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() first runs. Access is locked on this.
     */
    private long dirtyFlags = -1;

    public ToolbarActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the four mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks the binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observed fields, so 1 is the only dirty value written.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ToolbarActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes actionButton, slot 2 becomes iconImage, slot 1 becomes toolbar and slot 3
        // becomes titleText. A wrong cast throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[2], (MyToolbar) bindings[1], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, before setRootTag links this binding
        // to the root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 and schedules the first rebind.
        invalidateAll();
    }
}
