/*
 * Binds a RelativeLayout-rooted radio layout to the fields of RadioChoiceBinding. mapBindings
 * walks the root into a 9-slot array, placing views with ids in slots 1 to 8. The private
 * constructor casts each slot into the parameter order of the superclass and keeps the root from
 * slot 0. mDirtyFlags is guarded by this object's lock and only marks whether a rebind is pending,
 * since no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class RadioGroupBinding extends RadioChoiceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes; for example the view with id idShowReason
        // lands in slot 8 and becomes confirmButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.apps_reason_box_delete, 1);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_three_rg_line_top, 2);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_three_rg, 3);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_one_rb, 4);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_two_rb, 5);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_three_rg_line_center, 6);
        sViewsWithIds.put(ViewIds.apps_box_delete_reason_tows_rg_line_bottom, 7);
        sViewsWithIds.put(ViewIds.idShowReason, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to messageText, and slots 2, 6 and 7 go to dividerTop, dividerMiddle and
        // dividerBottom; a slot holding a view of another class than its parameter throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
