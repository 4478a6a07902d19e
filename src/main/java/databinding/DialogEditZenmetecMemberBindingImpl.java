/*
 * Binds a dialog of seven buttons, six groups, a title and seven separator views to the fields of
 * its superclass, with one flag tracking a pending binding pass. mapBindings collects views by id
 * into 22 slots, and the private constructor passes them on in the superclass's field order.
 * Unlike most of these bindings, the root goes straight into a superclass field, so there is no
 * private root field. Flag writes and reads go through synchronized (this).
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ButtonGroupBinding3;

/**
 * Binds layout dialog_edit_zenmetec_member: its views by id into the fields of ButtonGroupBinding3. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogEditZenmetecMemberBindingImpl extends ButtonGroupBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers 1 to 21 index the array that mapBindings returns; the private constructor
        // depends on this exact numbering. Adding a view means a new slot here, a larger array
        // size and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonOne, 1);
        sViewsWithIds.put(R.id.buttonTwo, 2);
        sViewsWithIds.put(R.id.buttonThree, 3);
        sViewsWithIds.put(R.id.buttonFour, 4);
        sViewsWithIds.put(R.id.buttonFive, 5);
        sViewsWithIds.put(R.id.buttonSix, 6);
        sViewsWithIds.put(R.id.buttonSeven, 7);
        sViewsWithIds.put(R.id.groupOne, 8);
        sViewsWithIds.put(R.id.groupTwo, 9);
        sViewsWithIds.put(R.id.groupThree, 10);
        sViewsWithIds.put(R.id.groupFour, 11);
        sViewsWithIds.put(R.id.groupFive, 12);
        sViewsWithIds.put(R.id.groupSix, 13);
        sViewsWithIds.put(R.id.titleText, 14);
        sViewsWithIds.put(R.id.viewOne, 15);
        sViewsWithIds.put(R.id.viewTwo, 16);
        sViewsWithIds.put(R.id.viewThree, 17);
        sViewsWithIds.put(R.id.viewFour, 18);
        sViewsWithIds.put(R.id.viewFive, 19);
        sViewsWithIds.put(R.id.viewSix, 20);
        sViewsWithIds.put(R.id.viewSeven, 21);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 22 comes from the 21 id slots plus slot 0 for the root.
     */
    public DialogEditZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 21 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DialogEditZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root ConstraintLayout from bindings[0] as its eighth argument,
        // between the buttons and the groups. Moving it would shift every later field by one.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.constraintlayout.widget.Group) bindings[8],
                (androidx.constraintlayout.widget.Group) bindings[9],
                (androidx.constraintlayout.widget.Group) bindings[10],
                (androidx.constraintlayout.widget.Group) bindings[11],
                (androidx.constraintlayout.widget.Group) bindings[12],
                (androidx.constraintlayout.widget.Group) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.view.View) bindings[15],
                (android.view.View) bindings[16],
                (android.view.View) bindings[17],
                (android.view.View) bindings[18],
                (android.view.View) bindings[19],
                (android.view.View) bindings[20],
                (android.view.View) bindings[21]);
        // rootLayout is the superclass field filled from slot 0; clearing its tag drops the marker
        // mapBindings matched on.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, replacing the tag cleared just above.
        setRootTag(root);
        // Turns the initial all-bits value into the single used bit and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x1 is ever set, so the flag acts as a single pending-or-not switch.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling never happens while the monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view properties are set here, because the layout has no bound expressions;
            // zeroing the flags marks the pass complete.
            mDirtyFlags = 0;
        }
    }
}
