/*
 * Builds the binding object for one inflated layout and hands 37 id-tagged views to the
 * FormScreenBinding superclass. A static table pairs each id with a slot. The public constructor
 * has mapBindings fill an array of slots from the view tree, and the private constructor casts
 * every slot and forwards it in slot order. Construction ends in invalidateAll, so a pass is
 * pending from the start. After that the dirty flag is the only state that changes, and it is read
 * and written under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormScreenBinding;

/**
 * Binds layout activity_zenmetec_add_loan_demand: its views by id into the fields of FormScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecAddLoanDemandBindingImpl extends FormScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.listItems maps to 21,
     * so the view with that id lands in bindings[21] and is cast to
     * NonFadableScrollbarsRecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 without gaps. Adding a view needs an entry here, a larger array size in
        // the public constructor, and a cast at the matching position in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captionText, 1);
        sViewsWithIds.put(R.id.captionTextTwo, 2);
        sViewsWithIds.put(R.id.captionTextThree, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.checkTerms, 5);
        sViewsWithIds.put(R.id.dotsPrimary, 6);
        sViewsWithIds.put(R.id.dotsSecondary, 7);
        sViewsWithIds.put(R.id.editFirst, 8);
        sViewsWithIds.put(R.id.editSecond, 9);
        sViewsWithIds.put(R.id.editThird, 10);
        sViewsWithIds.put(R.id.flButton, 11);
        sViewsWithIds.put(R.id.optionChips, 12);
        sViewsWithIds.put(R.id.brandImage, 13);
        sViewsWithIds.put(R.id.layoutCardOne, 14);
        sViewsWithIds.put(R.id.layoutCardThree, 15);
        sViewsWithIds.put(R.id.layoutCardTwo, 16);
        sViewsWithIds.put(R.id.layoutSectionFive, 17);
        sViewsWithIds.put(R.id.layoutSectionFour, 18);
        sViewsWithIds.put(R.id.layoutSectionOne, 19);
        sViewsWithIds.put(R.id.layoutSectionSix, 20);
        sViewsWithIds.put(R.id.listItems, 21);
        sViewsWithIds.put(R.id.nestedScroll, 22);
        sViewsWithIds.put(R.id.nestedScrollFive, 23);
        sViewsWithIds.put(R.id.nestedScrollSix, 24);
        sViewsWithIds.put(R.id.txtCardOneLabel, 25);
        sViewsWithIds.put(R.id.txtCardThreeLabel, 26);
        sViewsWithIds.put(R.id.txtCardTwoLabel, 27);
        sViewsWithIds.put(R.id.txtLabelEight, 28);
        sViewsWithIds.put(R.id.txtLabelFive, 29);
        sViewsWithIds.put(R.id.txtLabelFour, 30);
        sViewsWithIds.put(R.id.txtLabelNine, 31);
        sViewsWithIds.put(R.id.txtLabelSeven, 32);
        sViewsWithIds.put(R.id.txtLabelSix, 33);
        sViewsWithIds.put(R.id.txtLabelTen, 34);
        sViewsWithIds.put(R.id.txtLabelThree, 35);
        sViewsWithIds.put(R.id.txtLabelTwelve, 36);
        sViewsWithIds.put(R.id.wizardHeader, 37);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * An id listed in the table but not found in the inflated tree leaves its slot null, and that
     * null is passed on to the superclass field.
     */
    public ActivityZenmetecAddLoanDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 37 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the real class of the view with that id; otherwise creating the binding
     * throws ClassCastException.
     */
    private ActivityZenmetecAddLoanDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so the superclass watches no observable fields.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.CheckBox) bindings[5],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[6],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[7],
                (android.widget.EditText) bindings[8],
                (android.widget.EditText) bindings[9],
                (android.widget.EditText) bindings[10],
                (android.widget.FrameLayout) bindings[11],
                (com.google.android.material.chip.ChipGroup) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView) bindings[21],
                (androidx.core.widget.NestedScrollView) bindings[22],
                (androidx.core.widget.NestedScrollView) bindings[23],
                (androidx.core.widget.NestedScrollView) bindings[24],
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
                (ir.brireto.cashbox.customViews.WizardHeader) bindings[37]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, so the rebind is requested only after every field is set. It replaces the
        // initial -1 with 1; both are nonzero, so hasPendingBindings stays true until the first
        // executeBindings.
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
            // Any nonzero value, -1 or 1, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This write uses the same lock as invalidateAll. An invalidation that races with this
            // pass is either cleared here or lands after this write and requests another pass.
            mDirtyFlags = 0;
        }
    }
}
