/*
 * Builds the binding for the bank account list dialog. The dialog nests the
 * view_payout_account_form layout as a child binding in slot 4 and maps 15 plain views into the
 * other slots from 1 to 16. The constructor casts the 17 slots into the superclass fields, links
 * the child, tags the root and invalidates. Every later call also reaches the child accountForm:
 * invalidateAll marks it dirty, hasPendingBindings reports its pending work, and executeBindings
 * runs its pass after clearing this binding's own flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PayoutAccountBindingBase;

/**
 * Binds layout dialog_normal_bank_account_list: its views by id into the fields of PayoutAccountBindingBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class DialogNormalBankAccountListBindingImpl extends PayoutAccountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 matches the bindings array length given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 0 says the include sits inside the root view; it binds view_payout_account_form
        // into slot 4, which is why 4 is absent from the id map below.
        sIncludes.setIncludes(0, new String[] {"view_payout_account_form"}, new int[] {4}, new int[] {R.layout.view_payout_account_form});
        // Keys are resource ids and values are slots; each slot must match the cast at the same
        // index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addAccountButton, 1);
        sViewsWithIds.put(R.id.addButton, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
        sViewsWithIds.put(R.id.accountRow, 5);
        sViewsWithIds.put(R.id.searchContainer, 6);
        sViewsWithIds.put(R.id.payoutProgress, 7);
        sViewsWithIds.put(R.id.accountList, 8);
        sViewsWithIds.put(R.id.fundNameText, 9);
        sViewsWithIds.put(R.id.helperText, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.payoutText4, 12);
        sViewsWithIds.put(R.id.emptyView, 13);
        sViewsWithIds.put(R.id.loadingView, 14);
        sViewsWithIds.put(R.id.accountsRecycler, 15);
        sViewsWithIds.put(R.id.pickerContainer, 16);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 17 is the top slot, 16, plus one.
     */
    public DialogNormalBankAccountListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 16 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DialogNormalBankAccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields. Slot 4 arrives as a PayoutAccountFormBinding
        // that mapBindings built from the include, not as a view.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (app.databinding.PayoutAccountFormBinding) bindings[4],
                (android.view.View) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14],
                (androidx.recyclerview.widget.RecyclerView) bindings[15],
                (android.widget.LinearLayout) bindings[16]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links accountForm as the contained child, so rebinds it requests go through this
        // binding.
        setContainedBinding(this.accountForm);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the child dirty as well, so one call refreshes the whole dialog, nested form
        // included.
        accountForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flag clear, this binding is still pending if the child has work,
        // because the child's pass runs inside this one.
        if (accountForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears the flag first, then runs the child's pass through executeBindingsOn; with no
        // variables, the child gets no new values from this binding.
        executeBindingsOn(accountForm);
    }
}
