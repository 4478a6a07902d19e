/*
 * Turns an inflated form screen into typed view references: the static table pairs each view id
 * with a slot, the public constructor has mapBindings fill a 42-cell array from the view tree, and
 * the private constructor casts each slot into the superclass fields while keeping the root
 * LinearLayout itself. Construction ends with invalidateAll, so a pass is scheduled at once.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under the
 * object's lock, and goes from 1 to 0 until the next invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.LongFormBinding;

/**
 * Binds layout fragment_add_mp_share_value_and_interval: its views by id into the fields of LongFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentAddMpShareValueAndIntervalBindingImpl extends LongFormBinding {

    /**
     * Stays null because the layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; each slot number must match the index the
     * private constructor reads, or a view lands in the wrong field or a cast fails.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.topDivider, 2);
        sViewsWithIds.put(R.id.rowLayout1, 3);
        sViewsWithIds.put(R.id.rowLayout2, 4);
        sViewsWithIds.put(R.id.rowLayout3, 5);
        sViewsWithIds.put(R.id.rowLayout4, 6);
        sViewsWithIds.put(R.id.rowLayout5, 7);
        sViewsWithIds.put(R.id.rowLayout6, 8);
        sViewsWithIds.put(R.id.rowLayout7, 9);
        sViewsWithIds.put(R.id.rowLayout8, 10);
        sViewsWithIds.put(R.id.rowLayout9, 11);
        sViewsWithIds.put(R.id.rowLayout10, 12);
        sViewsWithIds.put(R.id.rowLayout11, 13);
        sViewsWithIds.put(R.id.rowLayout12, 14);
        sViewsWithIds.put(R.id.rowLayout13, 15);
        sViewsWithIds.put(R.id.rowLayout14, 16);
        // For example, inputField goes to slot 17, and bindings[17] is later cast to EditText; a
        // view of another type under this id would throw ClassCastException in the constructor.
        sViewsWithIds.put(R.id.inputField, 17);
        sViewsWithIds.put(R.id.iconOne, 18);
        sViewsWithIds.put(R.id.iconTwo, 19);
        sViewsWithIds.put(R.id.iconThree, 20);
        sViewsWithIds.put(R.id.iconFour, 21);
        sViewsWithIds.put(R.id.iconFive, 22);
        sViewsWithIds.put(R.id.scrollArea, 23);
        sViewsWithIds.put(R.id.label1, 24);
        sViewsWithIds.put(R.id.label2, 25);
        sViewsWithIds.put(R.id.label3, 26);
        sViewsWithIds.put(R.id.label4, 27);
        sViewsWithIds.put(R.id.label5, 28);
        sViewsWithIds.put(R.id.label6, 29);
        sViewsWithIds.put(R.id.label7, 30);
        sViewsWithIds.put(R.id.label8, 31);
        sViewsWithIds.put(R.id.label9, 32);
        sViewsWithIds.put(R.id.label10, 33);
        sViewsWithIds.put(R.id.label11, 34);
        sViewsWithIds.put(R.id.label12, 35);
        sViewsWithIds.put(R.id.label13, 36);
        sViewsWithIds.put(R.id.label14, 37);
        sViewsWithIds.put(R.id.label15, 38);
        sViewsWithIds.put(R.id.label16, 39);
        sViewsWithIds.put(R.id.label17, 40);
        // With 41 entries the highest slot is 41, so the array passed on needs 42 cells; adding a
        // view here means raising that size and adding a constructor argument too.
        sViewsWithIds.put(R.id.footerDivider, 41);
    }

    /**
     * Root of the layout, held here rather than in the superclass, which gets only slots 1 to 41.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentAddMpShareValueAndIntervalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 41 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Runs with the array that mapBindings filled; the 0 passed to super is the count of observed
     * local fields, so no change listeners are set up.
     */
    private FragmentAddMpShareValueAndIntervalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.view.View) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16],
                (android.widget.EditText) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.widget.ImageView) bindings[22],
                (androidx.core.widget.NestedScrollView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.view.View) bindings[41]);
        // Slot 0 is the root view; the cast assumes the layout's top element is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, leaving the view's tag
        // free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Raises the dirty flag and schedules the first pass; it comes last so every field is
        // assigned before that pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, replacing the -1 from field initialization; the lock orders this
            // write with the read in hasPendingBindings and the clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
