/*
 * Binds a layout rooted at a RelativeLayout. It finds a title text, a divider and an action button
 * by id and passes them to its superclass. No values are bound by expression, so the dirty flag
 * only records whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBindingImpl extends ButtonBarBinding {

    private final RelativeLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Starting at -1 makes hasPendingBindings report true until the first executeBindings runs.
     * Each read and write happens under this object's lock.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;

        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for
        // the root, so the ids start at 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResources.ViewIds.dialogTitleText, 1);
        viewIdMap.put(AppResources.ViewIds.divider, 2);
        viewIdMap.put(AppResources.ViewIds.actionButton, 3);
    }

    public ConfirmDialogBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Four slots: the root plus the three mapped views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, includes, viewIdMap));
    }

    private ConfirmDialogBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // The action button is slot 3, the title slot 1 and the divider slot 2. The argument order
        // must match the superclass constructor's parameters.
        super(dataBindingComponent, root, 0, (Button) objects[3], (TextView) objects[1], (View) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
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
