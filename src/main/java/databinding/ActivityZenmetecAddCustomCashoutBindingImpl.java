/*
 * Gathers the 28 views of the custom cash-out form and passes them, cast to their types, to
 * PaymentFormBinding. mapBindings scans the inflated tree into a 29-slot array, putting the
 * LinearLayout root at 0 and each id from sViewsWithIds at its stored slot. The private
 * constructor keeps the root as mboundView0, clears its tag, tags it with this binding and calls
 * invalidateAll. The dirty flag is shared by invalidateAll, hasPendingBindings and executeBindings
 * under one lock, and a binding pass only resets it because the layout declares no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PaymentFormBinding;

/**
 * Binds layout activity_zenmetec_add_custom_cashout: its views by id into the fields of PaymentFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecAddCustomCashoutBindingImpl extends PaymentFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The table covers slots 1 to 28, one per id, so mapBindings is given 29. A new entry needs an
     * unused slot, a larger size and a cast in the matching position below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.nextButton, 2);
        sViewsWithIds.put(R.id.topPanel, 3);
        sViewsWithIds.put(R.id.bottomPanel, 4);
        sViewsWithIds.put(R.id.amountCard, 5);
        sViewsWithIds.put(R.id.codeCard, 6);
        sViewsWithIds.put(R.id.amountEdit, 7);
        sViewsWithIds.put(R.id.codeEdit, 8);
        sViewsWithIds.put(R.id.optionsGroup, 9);
        sViewsWithIds.put(R.id.iconImageA, 10);
        sViewsWithIds.put(R.id.iconImageB, 11);
        sViewsWithIds.put(R.id.iconImageC, 12);
        sViewsWithIds.put(R.id.headerLayout, 13);
        sViewsWithIds.put(R.id.bodyLayout, 14);
        sViewsWithIds.put(R.id.footerLayout, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.amountLabel, 18);
        sViewsWithIds.put(R.id.codeLabel, 19);
        sViewsWithIds.put(R.id.titleLabel, 20);
        sViewsWithIds.put(R.id.hintLabel, 21);
        sViewsWithIds.put(R.id.valueLabel, 22);
        sViewsWithIds.put(R.id.totalLabel, 23);
        sViewsWithIds.put(R.id.footerLabel, 24);
        sViewsWithIds.put(R.id.topDivider, 25);
        sViewsWithIds.put(R.id.middleDivider, 26);
        sViewsWithIds.put(R.id.bottomDivider, 27);
        sViewsWithIds.put(R.id.extraDivider, 28);
    }

    /**
     * Holds the root from slot 0. The cast to LinearLayout fails with ClassCastException if the
     * layout's root is of a different type.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityZenmetecAddCustomCashoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 28 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecAddCustomCashoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen layout and control views come first, then the progress bar, the toolbar, seven
        // labels and four dividers. Slot n goes to the nth view parameter of the base constructor,
        // so both orders must change together.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.cardview.widget.CardView) bindings[5],
                (androidx.cardview.widget.CardView) bindings[6],
                (android.widget.EditText) bindings[7],
                (android.widget.EditText) bindings[8],
                (androidx.constraintlayout.widget.Group) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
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
                (android.view.View) bindings[25],
                (android.view.View) bindings[26],
                (android.view.View) bindings[27],
                (android.view.View) bindings[28]);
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
        // The rebind is requested outside the lock, after the flag is set, so the flag is already
        // set when the scheduled pass runs.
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
            // Clearing the flag is all a pass does here. After this, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
