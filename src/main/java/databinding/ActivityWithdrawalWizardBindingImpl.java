/*
 * Builds the binding for the withdrawal wizard layout by locating 37 views and passing them,
 * typed, to WizardBinding. mapBindings scans the inflated tree into a 38-slot array. The root
 * LinearLayout lands in slot 0 and is kept here as mboundView0, while slots 1 to 37 follow the
 * id-to-slot table in sViewsWithIds. The constructor ends by tagging the root and calling
 * invalidateAll, which leaves one pending pass. mDirtyFlags is the only mutable state, and all
 * three binding methods touch it only inside synchronized (this).
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.WizardBinding;

/**
 * Binds layout activity_withdrawal_wizard: its views by id into the fields of WizardBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityWithdrawalWizardBindingImpl extends WizardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirty-seven ids take slots 1 to 37, and mapBindings receives 38, which is one more than the
     * highest slot, to make room for the root at 0. A new view needs a free slot number here, a
     * larger size and a matching cast below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.helperText, 5);
        sViewsWithIds.put(R.id.errorText, 6);
        sViewsWithIds.put(R.id.counterText, 7);
        sViewsWithIds.put(R.id.firstField, 8);
        sViewsWithIds.put(R.id.secondField, 9);
        sViewsWithIds.put(R.id.row1, 10);
        sViewsWithIds.put(R.id.row2, 11);
        sViewsWithIds.put(R.id.row3, 12);
        sViewsWithIds.put(R.id.row4, 13);
        sViewsWithIds.put(R.id.row5, 14);
        sViewsWithIds.put(R.id.row6, 15);
        sViewsWithIds.put(R.id.row7, 16);
        sViewsWithIds.put(R.id.row8, 17);
        sViewsWithIds.put(R.id.row9, 18);
        sViewsWithIds.put(R.id.leftLabel, 19);
        sViewsWithIds.put(R.id.rightLabel, 20);
        sViewsWithIds.put(R.id.progressBar, 21);
        sViewsWithIds.put(R.id.progressBarTwo, 22);
        sViewsWithIds.put(R.id.scrollPageOne, 23);
        sViewsWithIds.put(R.id.scrollPageTwo, 24);
        sViewsWithIds.put(R.id.scrollPageThree, 25);
        sViewsWithIds.put(R.id.scrollPageFour, 26);
        sViewsWithIds.put(R.id.valueOne, 27);
        sViewsWithIds.put(R.id.valueTwo, 28);
        sViewsWithIds.put(R.id.valueThree, 29);
        sViewsWithIds.put(R.id.valueFour, 30);
        sViewsWithIds.put(R.id.valueFive, 31);
        sViewsWithIds.put(R.id.valueSix, 32);
        sViewsWithIds.put(R.id.valueSeven, 33);
        sViewsWithIds.put(R.id.valueEight, 34);
        sViewsWithIds.put(R.id.valueNine, 35);
        sViewsWithIds.put(R.id.valueTen, 36);
        sViewsWithIds.put(R.id.wizardHeader, 37);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityWithdrawalWizardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 37 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalWizardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is matched to a slot by position. For example, slot 8 (firstField) becomes an
        // EditText and slot 37 (wizardHeader) becomes the WizardHeader, which is the last
        // argument. Changing a view's type in the layout means changing both this cast and the
        // base constructor's parameter, or inflation fails with ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.EditText) bindings[8],
                (android.widget.EditText) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.ProgressBar) bindings[21],
                (android.widget.ProgressBar) bindings[22],
                (androidx.core.widget.NestedScrollView) bindings[23],
                (androidx.core.widget.NestedScrollView) bindings[24],
                (androidx.core.widget.NestedScrollView) bindings[25],
                (androidx.core.widget.NestedScrollView) bindings[26],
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
                (ir.brireto.cashbox.customViews.WizardHeader) bindings[37]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the root is tagged, so the first rebind it requests sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, the one flag this binding uses. Any nonzero value counts as a
            // pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // The flag is read under the same lock that invalidateAll and executeBindings use
                // to write it, so the answer matches the latest completed call on any thread.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass just marks the binding clean. A later invalidateAll
            // sets the flag again.
            mDirtyFlags = 0;
        }
    }
}
