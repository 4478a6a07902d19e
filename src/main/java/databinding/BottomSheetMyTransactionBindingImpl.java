/*
 * Binds an inflated form-style bottom sheet with nineteen views. The static id table gives each id
 * a slot from 1 to 19, mapBindings fills a twenty-slot array with the root at slot 0, and the
 * private constructor casts every slot to the superclass's view types. A single dirty bit then
 * marks whether a binding pass is pending: invalidateAll sets it and schedules the pass,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.LoginFormBinding;

/**
 * Binds layout bottom_sheet_my_transaction: its views by id into the fields of LoginFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomSheetMyTransactionBindingImpl extends LoginFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings records only the root and the views whose ids appear here, so a view with an id
     * not in this table gets no slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.resetButton, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
        sViewsWithIds.put(R.id.inputField, 7);
        sViewsWithIds.put(R.id.frameTop, 8);
        sViewsWithIds.put(R.id.frameBottom, 9);
        sViewsWithIds.put(R.id.logoImage, 10);
        sViewsWithIds.put(R.id.iconImage, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.formLayout, 13);
        sViewsWithIds.put(R.id.buttonsLayout, 14);
        sViewsWithIds.put(R.id.usernameLabel, 15);
        sViewsWithIds.put(R.id.passwordLabel, 16);
        sViewsWithIds.put(R.id.hintText, 17);
        sViewsWithIds.put(R.id.errorText, 18);
        sViewsWithIds.put(R.id.footerText, 19);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetMyTransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 19 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private BottomSheetMyTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 3, 5 and 6 are cast to Button and slot 7 to EditText; a layout view of
        // another class at any of those ids throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[6],
                (android.widget.EditText) bindings[7],
                (android.widget.FrameLayout) bindings[8],
                (android.widget.FrameLayout) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.view.View) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps writes from invalidateAll on one thread consistent with reads in
            // hasPendingBindings on another.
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
            // After this reset hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
