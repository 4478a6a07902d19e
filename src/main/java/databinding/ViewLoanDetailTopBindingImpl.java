/*
 * Turns an inflated view tree into a typed binding whose fields are labels, containers, dividers,
 * an icon, a chip group and a typing-dots view. mapBindings fills a 34-slot array from the root
 * using the id table. The private constructor then casts each slot to the type its superclass
 * field needs and attaches the binding to the root. One dirty flag, guarded by the instance lock,
 * is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ChipListBinding;

/**
 * Binds layout view_loan_detail_top: its views by id into the fields of ChipListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ViewLoanDetailTopBindingImpl extends ChipListBinding {

    /**
     * Null: no included layouts are recorded, so no slots go to include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. The slot, not the id name, decides which constructor argument a view
     * becomes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstLabel, 1);
        sViewsWithIds.put(R.id.secondLabel, 2);
        sViewsWithIds.put(R.id.thirdLabel, 3);
        sViewsWithIds.put(R.id.fourthLabel, 4);
        sViewsWithIds.put(R.id.iconView, 5);
        sViewsWithIds.put(R.id.fifthLabel, 6);
        sViewsWithIds.put(R.id.sixthLabel, 7);
        sViewsWithIds.put(R.id.seventhLabel, 8);
        sViewsWithIds.put(R.id.eighthLabel, 9);
        // For example, R.id.typingDots takes slot 10, which the constructor casts to the custom
        // TypingDots, and chipGroup takes slot 11, cast to ChipGroup.
        sViewsWithIds.put(R.id.typingDots, 10);
        sViewsWithIds.put(R.id.chipGroup, 11);
        sViewsWithIds.put(R.id.firstContainer, 12);
        sViewsWithIds.put(R.id.secondContainer, 13);
        sViewsWithIds.put(R.id.thirdContainer, 14);
        sViewsWithIds.put(R.id.fourthContainer, 15);
        sViewsWithIds.put(R.id.fifthContainer, 16);
        sViewsWithIds.put(R.id.sixthContainer, 17);
        sViewsWithIds.put(R.id.seventhContainer, 18);
        sViewsWithIds.put(R.id.eighthContainer, 19);
        sViewsWithIds.put(R.id.ninthLabel, 20);
        sViewsWithIds.put(R.id.tenthLabel, 21);
        sViewsWithIds.put(R.id.eleventhLabel, 22);
        sViewsWithIds.put(R.id.twelfthLabel, 23);
        sViewsWithIds.put(R.id.thirteenthLabel, 24);
        sViewsWithIds.put(R.id.fourteenthLabel, 25);
        sViewsWithIds.put(R.id.fifteenthLabel, 26);
        sViewsWithIds.put(R.id.sixteenthLabel, 27);
        sViewsWithIds.put(R.id.seventeenthLabel, 28);
        sViewsWithIds.put(R.id.eighteenthLabel, 29);
        sViewsWithIds.put(R.id.nineteenthLabel, 30);
        // Slots 31 to 33 are cast only to View, so the superclass sees the dividers without any
        // narrower type.
        sViewsWithIds.put(R.id.firstDivider, 31);
        sViewsWithIds.put(R.id.secondDivider, 32);
        sViewsWithIds.put(R.id.thirdDivider, 33);
    }

    /**
     * The root from slot 0; used here only to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The count 34 is the top slot, 33, plus one; a new table entry needs a larger count.
     */
    public ViewLoanDetailTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 33 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ViewLoanDetailTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. A cast that does not match the view found
        // in a slot throws ClassCastException, and a slot with no matching view passes null.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[10],
                (com.google.android.material.chip.ChipGroup) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[19],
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
                (android.view.View) bindings[31],
                (android.view.View) bindings[32],
                (android.view.View) bindings[33]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the plain tag the root was inflated with; setRootTag below attaches the binding to
        // the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending pass: the -1 default becomes 1, and both are nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that hasPendingBindings and executeBindings also take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; scheduling the pass is left to the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Tests for any nonzero value rather than a particular bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because there are no variables to push into
            // views.
            mDirtyFlags = 0;
        }
    }
}
