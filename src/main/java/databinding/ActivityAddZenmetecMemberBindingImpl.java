/*
 * Turns an inflated form layout into a binding object whose fields point at 32 of its views. The
 * static table maps each view id to a slot number; the public constructor has the library walk the
 * view tree and fill an array of 33 slots, and the private constructor casts each slot and hands
 * it to the superclass in slot order. One dirty-flag field, read and written under the object's
 * lock, links invalidateAll, hasPendingBindings and executeBindings: invalidation sets it and asks
 * for a rebind, the check reports it, and the pass clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MainFormBinding;

/**
 * Binds layout activity_add_zenmetec_member: its views by id into the fields of MainFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddZenmetecMemberBindingImpl extends MainFormBinding {

    /**
     * Null, so mapBindings is given no included-layout information and fills slots from the id
     * table alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each key is a view id and each value its slot; the numbers must stay unique and run from
        // 1 to 32 without gaps, because the constructor sizes the array at 33 and reads slots by
        // position. For example saveButton maps to 2, so bindings[2] is cast to Button and passed
        // as the second view argument. A repeated id would replace its earlier entry and leave
        // that slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.amountLayout, 5);
        sViewsWithIds.put(R.id.detailsLayout, 6);
        sViewsWithIds.put(R.id.optionsLayout, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.amountInput, 9);
        sViewsWithIds.put(R.id.descriptionInput, 10);
        sViewsWithIds.put(R.id.noteInput, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.iconImage, 13);
        sViewsWithIds.put(R.id.buttonsContainer, 14);
        sViewsWithIds.put(R.id.progressLayout, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.amountText, 18);
        sViewsWithIds.put(R.id.dateText, 19);
        sViewsWithIds.put(R.id.errorText, 20);
        sViewsWithIds.put(R.id.valueText, 21);
        sViewsWithIds.put(R.id.feeText, 22);
        sViewsWithIds.put(R.id.totalText, 23);
        sViewsWithIds.put(R.id.priceText, 24);
        sViewsWithIds.put(R.id.titleText, 25);
        sViewsWithIds.put(R.id.subtitleText, 26);
        sViewsWithIds.put(R.id.descriptionText, 27);
        sViewsWithIds.put(R.id.noteText, 28);
        sViewsWithIds.put(R.id.statusText, 29);
        sViewsWithIds.put(R.id.labelText, 30);
        sViewsWithIds.put(R.id.hintText, 31);
        sViewsWithIds.put(R.id.divider, 32);
    }

    /**
     * Root view taken from slot 0 of the mapped array.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityAddZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 32 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed to super is the count of observed local fields, as nothing here is observable;
     * slots 1 to 32 follow in the superclass's parameter order. A slot whose id is absent from the
     * inflated tree stays null, and a view of another type under one of these ids makes its cast
     * throw ClassCastException.
     */
    private ActivityAddZenmetecMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Barrier) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (android.widget.EditText) bindings[9],
                (android.widget.EditText) bindings[10],
                (android.widget.EditText) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (android.widget.ProgressBar) bindings[16],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.view.View) bindings[32]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping pass has already read the root's plain tag, so it is cleared; setRootTag
        // then stores this binding on the root under a keyed tag, which is how the library later
        // finds the binding for that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the single dirty bit set, so hasPendingBindings reports true until the first
        // scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this layout uses, so it is assigned rather than OR-ed in;
            // requestRebind is called after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives a value, so the pass only zeroes the flags; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
