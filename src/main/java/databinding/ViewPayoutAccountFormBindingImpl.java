/*
 * Ties the fourteen views of an inflated payout-account form to the fields of
 * PayoutAccountFormBinding: buttons, the amount input, layouts, a progress bar, a radio group and
 * labels. The public constructor maps the view tree into a fourteen-slot array, and the private
 * one casts each slot for the superclass and then requests the first pass. The layout declares no
 * variables, so executeBindings writes nothing to views. Its only effect is to zero the flag that
 * hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PayoutAccountFormBinding;

/**
 * Binds layout view_payout_account_form: its views by id into the fields of PayoutAccountFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ViewPayoutAccountFormBindingImpl extends PayoutAccountFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 13, with slot 0 reserved for the root; R.id.amountInput, for
        // example, sits in slot 5 and is cast to an EditText, so renumbering an id means moving
        // its cast as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.secondaryButton, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.amountInput, 5);
        sViewsWithIds.put(R.id.formLayout, 6);
        sViewsWithIds.put(R.id.footerLayout, 7);
        sViewsWithIds.put(R.id.loadingBar, 8);
        sViewsWithIds.put(R.id.accountTypeGroup, 9);
        sViewsWithIds.put(R.id.nameLabel, 10);
        sViewsWithIds.put(R.id.numberLabel, 11);
        sViewsWithIds.put(R.id.statusText, 12);
        sViewsWithIds.put(R.id.hintText, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ViewPayoutAccountFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 13 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewPayoutAccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must equal the order of the superclass constructor's parameters; the
        // third argument, 0, means no observable fields are watched.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.RadioGroup) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tag on the root is no longer needed once the slots are filled, and
        // setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both this write and the read in hasPendingBindings take the instance lock, so a
            // rebind requested on another thread is seen consistently.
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
            // Zeroing the flag is the whole pass, since there is no expression to evaluate; until
            // the next invalidateAll, hasPendingBindings answers false.
            mDirtyFlags = 0;
        }
    }
}
