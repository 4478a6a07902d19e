/*
 * Wires a dialog's views to a typed binding in two steps. The public constructor runs one
 * mapBindings walk of the root using the id table, and the private one casts each array slot to
 * its view type and passes the views to the base class in slot order. After construction the
 * binding is attached to its root view and stays pending until the first scheduled pass clears its
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormScreenBinding2;

/**
 * Binds layout dialog_select_guarantor_and_introducer: its views by id into the fields of FormScreenBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogSelectGuarantorAndIntroducerBindingImpl extends FormScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots. Fourteen ids fill slots 1 to 14 with no gaps, so
        // the size 15 passed to mapBindings leaves exactly slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.inputField, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.listOne, 8);
        sViewsWithIds.put(R.id.listTwo, 9);
        sViewsWithIds.put(R.id.labelOne, 10);
        sViewsWithIds.put(R.id.labelTwo, 11);
        sViewsWithIds.put(R.id.labelThree, 12);
        sViewsWithIds.put(R.id.dividerOne, 13);
        sViewsWithIds.put(R.id.dividerTwo, 14);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogSelectGuarantorAndIntroducerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DialogSelectGuarantorAndIntroducerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14]);
        // Slot 0 is cast to LinearLayout, so the layout's root must be one. Clearing its tag
        // removes the inflation marker that mapBindings relied on, and setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // This uses the same lock as invalidateAll and executeBindings, so a flag written on
        // another thread is seen here. A true result means a pass is still owed.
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
