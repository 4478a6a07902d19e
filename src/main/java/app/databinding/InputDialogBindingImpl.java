/*
 * Builds the concrete binding for a layout with a RelativeLayout root. mapBindings puts the root
 * in slot 0 and nine id-mapped views in slots 1 to 9, and the private constructor casts those
 * slots into the base class fields. With nothing bound, a dirty flag locked on this is the only
 * state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class InputDialogBindingImpl extends InputDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for mapBindings. For example, ViewIds.dialogInputField goes to slot 4, and the
     * private constructor passes slot 4 on as inputField.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.hintText, 1);
        viewsWithIds.put(ViewIds.dialogMessageText, 2);
        viewsWithIds.put(ViewIds.topDivider, 3);
        viewsWithIds.put(ViewIds.dialogInputField, 4);
        viewsWithIds.put(ViewIds.divider, 5);
        viewsWithIds.put(ViewIds.dialogTitleText, 6);
        viewsWithIds.put(ViewIds.button, 7);
        viewsWithIds.put(ViewIds.bottomDivider, 8);
        viewsWithIds.put(ViewIds.confirmButton, 9);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() runs. Access is locked on this.
     */
    private long dirtyFlags = -1;

    public InputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine mapped ids plus slot 0 for the root, one more than the largest slot, 9.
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
            // With no observed fields, 1 is the only dirty value written.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private InputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (ViewIds.confirmButton) becomes confirmButton, and slot 7 (ViewIds.button)
        // becomes cancelButton. Slot 6 (ViewIds.dialogTitleText) becomes titleText, and slot 2
        // (ViewIds.dialogMessageText) becomes messageText. A wrong cast throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[7], (View) bindings[5], (EditText) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3], (View) bindings[8]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag ties this binding to the
        // root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 and schedules the first rebind.
        invalidateAll();
    }
}
