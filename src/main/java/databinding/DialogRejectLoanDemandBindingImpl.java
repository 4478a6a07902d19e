/*
 * Turns an inflated dialog view tree into a typed binding. The static id table drives one
 * mapBindings walk that fills an array of views, and the constructor hands those array slots to
 * the base class as typed views. The dirty flag then records whether a rebind is still owed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SearchInputBinding;

/**
 * Binds layout dialog_reject_loan_demand: its views by id into the fields of SearchInputBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogRejectLoanDemandBindingImpl extends SearchInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills for that id, and it must match the
        // index the private constructor reads: labelTitle goes to slot 1, so it arrives as the
        // first TextView argument.
        sViewsWithIds.put(R.id.labelTitle, 1);
        sViewsWithIds.put(R.id.labelHint, 2);
        sViewsWithIds.put(R.id.inputEdit, 3);
        sViewsWithIds.put(R.id.inputContainer, 4);
        sViewsWithIds.put(R.id.errorText, 5);
        sViewsWithIds.put(R.id.helperText, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogRejectLoanDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 6 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRejectLoanDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch. A view whose class
        // differs from its cast throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting a single bit and then requesting a rebind schedules one executeBindings
            // pass, and that pass brings hasPendingBindings back to false.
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
