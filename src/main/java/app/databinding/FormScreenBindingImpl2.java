/*
 * Creates the concrete binding for a layout whose root is a RelativeLayout. mapBindings gathers
 * the root into slot 0 and fourteen id-mapped views into slots 1 to 14, and the private
 * constructor casts each slot into the base class's fields. No expressions are bound, so the only
 * state is a dirty flag locked on this; invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class FormScreenBindingImpl2 extends FormScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each id a slot number for mapBindings. For example, ViewIds.hintText lands in slot 1,
     * which the private constructor passes on as labelThree, so a field's name need not match the
     * id it came from.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.hintText, 1);
        viewsWithIds.put(ViewIds.topDivider, 2);
        viewsWithIds.put(ViewIds.bottomLayout, 3);
        viewsWithIds.put(ViewIds.labelOne, 4);
        viewsWithIds.put(ViewIds.labelTwo, 5);
        viewsWithIds.put(ViewIds.dividerOne, 6);
        viewsWithIds.put(ViewIds.topLayout, 7);
        viewsWithIds.put(ViewIds.formInputField, 8);
        viewsWithIds.put(ViewIds.formIconImage, 9);
        viewsWithIds.put(ViewIds.listOne, 10);
        viewsWithIds.put(ViewIds.listTwo, 11);
        viewsWithIds.put(ViewIds.progressBar, 12);
        viewsWithIds.put(ViewIds.divider, 13);
        viewsWithIds.put(ViewIds.button, 14);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() first runs. Access is locked on this.
     */
    private long dirtyFlags = -1;

    public FormScreenBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 15 is the fourteen mapped ids plus slot 0 for the root. The array must be one longer
        // than the largest slot, 14, or that view has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reports only this binding's own flag; there are no included layouts to check.
     */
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
            // No observed fields exist (count 0), so 1 is the only dirty value written. Any
            // nonzero value counts as pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private FormScreenBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the slot-to-field mapping: slot 14 (ViewIds.button) becomes submitButton, slot
        // 13 (ViewIds.divider) becomes separator, slot 2 (ViewIds.topDivider) becomes dividerTwo,
        // and slot 6 becomes dividerOne. A cast that does not match the inflated view's class
        // fails here.
        super(bindingComponent, root, 0, (Button) bindings[14], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[3], (View) bindings[13], (EditText) bindings[8], (ImageView) bindings[9], (ProgressBar) bindings[12], (RecyclerView) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (View) bindings[6], (View) bindings[2]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then ties this binding to the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set by the field initializer with 1 and schedules the first rebind.
        invalidateAll();
    }
}
