/*
 * Connects a dialog's button, labels and divider to typed fields. One mapBindings pass over the
 * root fills an 8-slot array from the id table, and the private constructor casts the slots and
 * forwards them to the base class. The binding then registers itself on the root and waits for its
 * first rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ButtonTextBinding;

/**
 * Binds layout dialog_submit_national_code: its views by id into the fields of ButtonTextBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogSubmitNationalCodeBindingImpl extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // actionButton's slot 1 is read as the Button argument. The five label ids take slots 2 to
        // 6 in the order of the TextView arguments, so swapping two table values swaps which field
        // holds which label.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.firstLabel, 2);
        sViewsWithIds.put(R.id.secondLabel, 3);
        sViewsWithIds.put(R.id.thirdLabel, 4);
        sViewsWithIds.put(R.id.fourthLabel, 5);
        sViewsWithIds.put(R.id.fifthLabel, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogSubmitNationalCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSubmitNationalCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.view.View) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both tag calls come before invalidateAll, so the binding is attached to its root before
        // a rebind is requested.
        this.mboundView0.setTag(null);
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
            // This reports true from construction until the first executeBindings, and again after
            // each invalidateAll.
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
