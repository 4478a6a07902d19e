/*
 * Concrete binding for a receipt-item row built on CheckBoxItemBinding. mapBindings gathers six
 * views, and the private constructor passes all of them to the parent by position, including the
 * root ConstraintLayout from slot 0. dirtyFlags, under the instance lock, records whether a rebind
 * is pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class ReceiptItemBindingImpl extends CheckBoxItemBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each row view id to its slot; the root takes slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 during construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long dirtyFlags;

    public ReceiptItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Six slots: the root at index 0 and five ids at 1 to 5.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No expressions are bound, so this only resets the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ReceiptItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root goes to the parent as the second argument, which is why this class keeps no
        // root field of its own. objArr[3] is the CheckBox, matching receiptItemCheckBox.
        super(dataBindingComponent, view, 0,  (CheckBox) objArr[3],  (ConstraintLayout) objArr[0],  (TextView) objArr[1],  (TextView) objArr[4],  (TextView) objArr[2],  (View) objArr[5]);
        this.dirtyFlags = -1;
        // Clears the tag on the parent's rootLayout view before setRootTag stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and schedules the first bind.
        invalidateAll();
    }

    // view id -> index in the bound views array
    static {
        sViewsWithIds.put(ViewIds.receiptItemTitle, 1);
        sViewsWithIds.put(ViewIds.receiptItemValue, 2);
        // The CheckBox sits at slot 3, between the value text and the description text, so the
        // constructor casts must follow this table and not the order of the views.
        sViewsWithIds.put(ViewIds.receiptItemCheckBox, 3);
        sViewsWithIds.put(ViewIds.receiptItemDescription, 4);
        sViewsWithIds.put(ViewIds.receiptItemDivider, 5);
    }
}
