/*
 * Gathers the views of one inflated layout into a binding object with a single dirty flag.
 * mapBindings fills a 9-slot array, with the root at slot 0 and eight id-mapped views at slots 1
 * to 8. The private constructor casts those slots into superclass fields. The flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ButtonRowBinding;

/**
 * Binds layout dialog_add_zenmetec_member: its views by id into the fields of ButtonRowBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogAddZenmetecMemberBindingImpl extends ButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eight ids fill slots 1 to 8, hence the size 9 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.buttonPanel, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.topSeparator, 6);
        sViewsWithIds.put(R.id.middleSeparator, 7);
        sViewsWithIds.put(R.id.bottomSeparator, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogAddZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogAddZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 8, the three separators, are passed as plain View, so any view class with
        // those ids is accepted; the views at slots 1 to 3 must be Button.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.view.View) bindings[6],
                (android.view.View) bindings[7],
                (android.view.View) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last because it schedules the first binding pass, which should only run once
        // every field is assigned.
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
            // After this runs, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
}
