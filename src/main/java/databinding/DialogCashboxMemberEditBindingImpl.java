/*
 * Gives one dialog layout its typed view fields and a single dirty bit telling whether a binding
 * pass is pending. The public constructor has mapBindings walk the inflated tree into an array
 * indexed by the slots in sViewsWithIds. The private constructor then casts each slot and hands it
 * to the superclass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MemberOptionsDialogBinding;

/**
 * Binds layout dialog_cashbox_member_edit: its views by id into the fields of MemberOptionsDialogBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogCashboxMemberEditBindingImpl extends MemberOptionsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to an array slot: mapBindings puts the view with R.id.cancelButton in
        // slot 1, and so on up to slot 10. The private constructor reads those same indexes, so
        // changing a slot here means changing the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.removeButton, 2);
        sViewsWithIds.put(R.id.sharesButton, 3);
        sViewsWithIds.put(R.id.removeContainer, 4);
        sViewsWithIds.put(R.id.optionsGroup9, 5);
        sViewsWithIds.put(R.id.optionsGroup6, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.optionsDivider5, 9);
        sViewsWithIds.put(R.id.optionsDivider8, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogCashboxMemberEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogCashboxMemberEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that there are no observable local fields to watch. Each cast
        // throws ClassCastException if the layout puts a different view type under that id.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.Group) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[8],
                (android.view.View) bindings[9],
                (android.view.View) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, because nothing else can become dirty.
            mDirtyFlags = 0x1L;
        }
        // The lock covers only the flag write; scheduling the pass happens after it is released.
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
            // Reset under the same lock that hasPendingBindings reads, so once this runs that
            // method returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
