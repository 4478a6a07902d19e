/*
 * Wires a dialog layout holding buttons, groups, a progress bar and a two-option radio group into
 * the fields of its superclass, and records whether a binding pass is due. mapBindings fills an
 * array of 16 slots by view id. The private constructor casts slots 1 to 15 into the superclass
 * fields in slot order and keeps slot 0 as the root. The three binding methods coordinate only
 * through mDirtyFlags, guarded by synchronized (this).
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.RadioGroupBinding2;

/**
 * Binds layout dialog_create_zenmetec: its views by id into the fields of RadioGroupBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogCreateZenmetecBindingImpl extends RadioGroupBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array; slots run 1 to 15 and must stay
        // unique. Slot 0 is reserved for the root, which needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button1, 1);
        sViewsWithIds.put(R.id.button2, 2);
        sViewsWithIds.put(R.id.group1, 3);
        sViewsWithIds.put(R.id.group2, 4);
        sViewsWithIds.put(R.id.group3, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.radioButton1, 8);
        sViewsWithIds.put(R.id.radioButton2, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.divider4, 14);
        sViewsWithIds.put(R.id.divider5, 15);
    }

    /**
     * Kept because the root has no field in the superclass; its tag is cleared once and it is
     * otherwise unused.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogCreateZenmetecBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogCreateZenmetecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the superclass in the order it declares its fields, not by name. For
        // example, slot 7 must be a RadioGroup and slots 8 and 9 RadioButtons, or the cast fails
        // at construction.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.Group) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (androidx.constraintlayout.widget.Group) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (android.widget.RadioGroup) bindings[7],
                (android.widget.RadioButton) bindings[8],
                (android.widget.RadioButton) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.view.View) bindings[11],
                (android.view.View) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14],
                (android.view.View) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag stores this
        // binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Run last, after every field is set, so the first pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 0x1 rather than -1 is enough, since only that bit is ever tested; any
            // nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is owed; right after construction the value is 0x1, so this
            // returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to the views; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
