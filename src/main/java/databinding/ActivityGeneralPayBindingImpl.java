/*
 * Gives typed access to the fifty id-tagged views of the activity_general_pay layout. The public
 * constructor has mapBindings collect them, plus the root, into a 51-slot array. The private
 * constructor casts slots 1 to 50, in order, into the SettingsScreenBinding2 constructor and keeps
 * slot 0 as mboundView0. The layout has no variables, so the binding's only state is mDirtyFlags.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings sets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SettingsScreenBinding2;

/**
 * Binds layout activity_general_pay: its views by id into the fields of SettingsScreenBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityGeneralPayBindingImpl extends SettingsScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots 1 to 50; the number put here is the index the
        // private constructor casts, so moving an id means changing both places.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are cast to Button.
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.secondaryButton, 2);
        sViewsWithIds.put(R.id.tertiaryButton, 3);
        sViewsWithIds.put(R.id.detailsLayout, 4);
        sViewsWithIds.put(R.id.hamyanLayout, 5);
        sViewsWithIds.put(R.id.hintLayout, 6);
        sViewsWithIds.put(R.id.inputSuffix, 7);
        sViewsWithIds.put(R.id.sectionFourLayout, 8);
        sViewsWithIds.put(R.id.sectionFiveLayout, 9);
        // Slots 10 and 11 are the only EditText slots.
        sViewsWithIds.put(R.id.nameInput, 10);
        sViewsWithIds.put(R.id.emailInput, 11);
        // Slots 12 to 16 are ConstraintLayout Group objects.
        sViewsWithIds.put(R.id.optionGroupOne, 12);
        sViewsWithIds.put(R.id.optionGroupTwo, 13);
        sViewsWithIds.put(R.id.optionGroupThree, 14);
        sViewsWithIds.put(R.id.optionGroupFour, 15);
        sViewsWithIds.put(R.id.optionGroupFive, 16);
        // Slots 17 and 18 are Guideline objects.
        sViewsWithIds.put(R.id.guidelineStart, 17);
        sViewsWithIds.put(R.id.guidelineEnd, 18);
        // Slot 19 is cast to ImageView, as are slots 20 and 21; slot 22 is cast only to View.
        sViewsWithIds.put(R.id.optionsLayout, 19);
        sViewsWithIds.put(R.id.iconTwo, 20);
        sViewsWithIds.put(R.id.iconThree, 21);
        sViewsWithIds.put(R.id.iconFour, 22);
        sViewsWithIds.put(R.id.topRowLayout, 23);
        sViewsWithIds.put(R.id.bottomRowLayout, 24);
        sViewsWithIds.put(R.id.panelLayout, 25);
        // Slot 26 is cast to a shadow layout class from an external view library, not to a
        // platform view.
        sViewsWithIds.put(R.id.shadowContainer, 26);
        sViewsWithIds.put(R.id.loadingBar, 27);
        sViewsWithIds.put(R.id.itemsList, 28);
        // Slot 29 is cast to SwitchCompat.
        sViewsWithIds.put(R.id.notificationSwitch, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        // Slots 31 to 47 are all cast to TextView.
        sViewsWithIds.put(R.id.infoText, 31);
        sViewsWithIds.put(R.id.subtitleText, 32);
        sViewsWithIds.put(R.id.amountLayout, 33);
        sViewsWithIds.put(R.id.descriptionText, 34);
        sViewsWithIds.put(R.id.valueText, 35);
        sViewsWithIds.put(R.id.hintText, 36);
        sViewsWithIds.put(R.id.errorText, 37);
        sViewsWithIds.put(R.id.summaryText, 38);
        sViewsWithIds.put(R.id.footerText, 39);
        sViewsWithIds.put(R.id.buttonLabel, 40);
        sViewsWithIds.put(R.id.badgeText, 41);
        sViewsWithIds.put(R.id.amountText, 42);
        sViewsWithIds.put(R.id.dateText, 43);
        sViewsWithIds.put(R.id.statusText, 44);
        sViewsWithIds.put(R.id.counterText, 45);
        sViewsWithIds.put(R.id.nameText, 46);
        sViewsWithIds.put(R.id.codeText, 47);
        // Slots 48 to 50 are cast to View.
        sViewsWithIds.put(R.id.dividerOne, 48);
        sViewsWithIds.put(R.id.dividerTwo, 49);
        sViewsWithIds.put(R.id.dividerThree, 50);
    }

    /**
     * The root LinearLayout from slot 0, held here and not passed to the base class.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 51 is the highest slot, 50, plus one for the root at slot 0.
     */
    public ActivityGeneralPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 50 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private ActivityGeneralPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast below must match the view found
        // for its slot, or construction throws a ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.EditText) bindings[10],
                (android.widget.EditText) bindings[11],
                (androidx.constraintlayout.widget.Group) bindings[12],
                (androidx.constraintlayout.widget.Group) bindings[13],
                (androidx.constraintlayout.widget.Group) bindings[14],
                (androidx.constraintlayout.widget.Group) bindings[15],
                (androidx.constraintlayout.widget.Group) bindings[16],
                (androidx.constraintlayout.widget.Guideline) bindings[17],
                (androidx.constraintlayout.widget.Guideline) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.view.View) bindings[22],
                (android.widget.LinearLayout) bindings[23],
                (android.widget.LinearLayout) bindings[24],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[25],
                (com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView) bindings[26],
                (android.widget.ProgressBar) bindings[27],
                (androidx.recyclerview.widget.RecyclerView) bindings[28],
                (androidx.appcompat.widget.SwitchCompat) bindings[29],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[30],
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
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.view.View) bindings[48],
                (android.view.View) bindings[49],
                (android.view.View) bindings[50]);
        // Slot 0 is always the root, so this cast assumes the layout's root element is a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the requested first pass happens after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is pending; 1 is used here, while -1 is used only
            // before the first call.
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so scheduling does not hold this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, because the layout has no variables to push into the views.
            mDirtyFlags = 0;
        }
    }
}
