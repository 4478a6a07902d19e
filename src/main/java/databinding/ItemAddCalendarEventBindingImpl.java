/*
 * Maps an inflated item_add_calendar_event tree into SelectableItemBinding. Here the root in slot
 * 0 is passed to the superclass as a ConstraintLayout, and its tag is later cleared through the
 * inherited rootLayout field, so this class keeps no root field of its own. The public constructor
 * has mapBindings fill an 8-slot array from sViewsWithIds. The private constructor casts each
 * slot, clears the root's tag, registers the binding on root and marks it dirty. mDirtyFlags,
 * guarded by the instance lock, is then set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SelectableItemBinding;

/**
 * Binds layout item_add_calendar_event: its views by id into the fields of SelectableItemBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemAddCalendarEventBindingImpl extends SelectableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(R.id.rightIcon, 2);
        sViewsWithIds.put(R.id.primaryText, 3);
        sViewsWithIds.put(R.id.secondaryText, 4);
        sViewsWithIds.put(R.id.dividerTop, 5);
        sViewsWithIds.put(R.id.dividerBottom, 6);
        // dividerTop, dividerBottom and selectionIndicator in slots 5 to 7 are cast to plain View,
        // so any view class fits those ids; the other slots must hold an ImageView or a TextView.
        sViewsWithIds.put(R.id.selectionIndicator, 7);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ItemAddCalendarEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAddCalendarEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the item's root must be one. bindings[7] is
        // the highest index read, which matches the count of 8 in the public constructor.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[5],
                (android.view.View) bindings[6],
                (android.view.View) bindings[7]);
        // Clears the root's tag through the inherited rootLayout field once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
