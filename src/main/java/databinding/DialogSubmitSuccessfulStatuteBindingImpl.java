/*
 * Binds a dialog's nine identified views with a single mapBindings walk into a 10-slot array. The
 * private constructor casts those slots and hands them to the base class in index order. The dirty
 * flag then records whether the rebind requested at construction has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ConfirmDialogBinding;

/**
 * Binds layout dialog_submit_successful_statute: its views by id into the fields of ConfirmDialogBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogSubmitSuccessfulStatuteBindingImpl extends ConfirmDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // confirmButton takes slot 1 and cancelButton slot 2, so the base class receives confirm
        // as its first Button and cancel as its second. DialogSubmitSuccessfulLoanBindingImpl
        // orders the same two ids the other way round.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.firstGroup, 3);
        sViewsWithIds.put(R.id.secondGroup, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.messageText, 7);
        sViewsWithIds.put(R.id.topDivider, 8);
        sViewsWithIds.put(R.id.bottomDivider, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogSubmitSuccessfulStatuteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogSubmitSuccessfulStatuteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 must be androidx Group views and slot 5 a LinearLayout; any other class at
        // those ids throws ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.Group) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[8],
                (android.view.View) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables or observable fields to track
            // separately.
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
