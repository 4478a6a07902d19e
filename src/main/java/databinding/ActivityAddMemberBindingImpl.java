/*
 * Binds the activity_add_member layout to the fields of BaseFormBinding, using the same 14 ids and
 * slots as the other BaseFormBinding layout. mapBindings fills 15 slots from the root, the private
 * constructor casts them in slot order into the superclass, and the root LinearLayout takes slot
 * 0. The three binding methods only set, test and clear one dirty bit under the binding's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseFormBinding;

/**
 * Binds layout activity_add_member: its views by id into the fields of BaseFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddMemberBindingImpl extends BaseFormBinding {

    /**
     * Null: no included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The value stored for each id is its slot index; for example, mainLayout is stored at 12
        // and reaches the superclass as the RelativeLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.primaryInput, 3);
        sViewsWithIds.put(R.id.secondaryInput, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.descriptionText, 7);
        sViewsWithIds.put(R.id.footerText, 8);
        sViewsWithIds.put(R.id.searchInput, 9);
        sViewsWithIds.put(R.id.headerLayout, 10);
        sViewsWithIds.put(R.id.footerLayout, 11);
        sViewsWithIds.put(R.id.mainLayout, 12);
        sViewsWithIds.put(R.id.loadingBar, 13);
        // Slot 14 is the last, hence the array size of 15 below.
        sViewsWithIds.put(R.id.toolbar, 14);
    }

    /**
     * The root view from slot 0, held apart from the superclass fields.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * A view id that is missing from the tree leaves a null slot, and that field ends up null.
     */
    public ActivityAddMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityAddMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must equal the slot order. A view whose type differs from its cast
        // raises ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (ir.brireto.cashbox.customViews.CustomEditText) bindings[3],
                (ir.brireto.cashbox.customViews.CustomEditText) bindings[4],
                (ir.brireto.cashbox.customViews.CustomTextView) bindings[5],
                (ir.brireto.cashbox.customViews.CustomTextView) bindings[6],
                (ir.brireto.cashbox.customViews.CustomTextView) bindings[7],
                (ir.brireto.cashbox.customViews.CustomTextView) bindings[8],
                (android.widget.EditText) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.ProgressBar) bindings[13],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[14]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This one bit is the binding's only state.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock that the writers also hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are touched; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
}
