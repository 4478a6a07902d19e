/*
 * Builds the concrete binding for the list-item layout. mapBindings returns the root in slot 0 and
 * nine id-mapped views in slots 1 to 9. Unlike the other bindings here, the root is itself one of
 * the public fields (secondLayout), so no separate root field is kept. The dirty flag works as
 * elsewhere: invalidateAll sets it to 1 and requests a rebind, and executeBindings sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class ListItemInfoBindingImpl extends ListItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for mapBindings. ViewIds.itemTitleText lands in slot 7, which becomes
     * titleText.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.itemSubtitleText, 1);
        viewsWithIds.put(ViewIds.countText, 2);
        viewsWithIds.put(ViewIds.thirdLayout, 3);
        viewsWithIds.put(ViewIds.statusText, 4);
        viewsWithIds.put(ViewIds.itemDateText, 5);
        viewsWithIds.put(ViewIds.firstLayout, 6);
        viewsWithIds.put(ViewIds.itemTitleText, 7);
        viewsWithIds.put(ViewIds.headerText, 8);
        viewsWithIds.put(ViewIds.priceText, 9);
    }

    /**
     * -1 keeps hasPendingBindings() true until executeBindings() first runs. Access is locked on this.
     */
    private long dirtyFlags = -1;

    public ListItemInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is nine ids plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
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

    private ListItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes secondLayout. Slot 6 (ViewIds.firstLayout) becomes
        // firstLayout, and slot 5 (ViewIds.itemDateText) becomes dateText.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // secondLayout is the root here, so this clears the root's plain tag before setRootTag
        // links the binding to it.
        secondLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 1 and schedules the first rebind.
        invalidateAll();
    }
}
