/*
 * Binds the activity_subscription_package_pay layout, the largest of these, into a
 * FormLayoutBinding. mapBindings walks the root and uses the static id table to fill a 45-entry
 * array. The private constructor casts slots 1 to 44 to two buttons, six constraint layouts, two
 * cards, an EditText, a group, two guidelines, five images, three ProgressBars, a RecyclerView, a
 * SwitchCompat, an appcompat Toolbar and many text views, in superclass parameter order. It then
 * keeps the root, registers itself on it and calls invalidateAll. The dirty flag is guarded by the
 * instance lock. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormLayoutBinding;

/**
 * Binds layout activity_subscription_package_pay: its views by id into the fields of FormLayoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivitySubscriptionPackagePayBindingImpl extends FormLayoutBinding {

    /**
     * Null: no layouts are included, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. Entries are listed in slot order rather than by widget kind, and each slot
     * must match the cast at the same index below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endButton, 1);
        sViewsWithIds.put(R.id.startButton, 2);
        // Slots 3 to 8 are all cast to ConstraintLayout.
        sViewsWithIds.put(R.id.priceProgress, 3);
        sViewsWithIds.put(R.id.detailLayout, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.panelLayout, 7);
        sViewsWithIds.put(R.id.summaryLayout, 8);
        // Slots 9 and 10 are CardViews, and slot 11 is the only EditText.
        sViewsWithIds.put(R.id.bottomCard, 9);
        sViewsWithIds.put(R.id.topCard, 10);
        sViewsWithIds.put(R.id.inputField, 11);
        // Slot 12 is a Group, and slots 13 and 14 are Guidelines.
        sViewsWithIds.put(R.id.contentGroup, 12);
        sViewsWithIds.put(R.id.endGuideline, 13);
        sViewsWithIds.put(R.id.startGuideline, 14);
        // Slots 15 to 19 are ImageViews, ordered as listed rather than by the number in each name.
        sViewsWithIds.put(R.id.iconFive, 15);
        sViewsWithIds.put(R.id.iconFour, 16);
        sViewsWithIds.put(R.id.iconOne, 17);
        sViewsWithIds.put(R.id.iconThree, 18);
        sViewsWithIds.put(R.id.iconTwo, 19);
        // Slots 20 to 22 are the three ProgressBars.
        sViewsWithIds.put(R.id.loadingSpinner, 20);
        sViewsWithIds.put(R.id.progressSpinner, 21);
        sViewsWithIds.put(R.id.thirdSpinner, 22);
        // Slot 23 is cast to RecyclerView and slot 24 to SwitchCompat.
        sViewsWithIds.put(R.id.itemList, 23);
        sViewsWithIds.put(R.id.enableSwitch, 24);
        // Text views run from slot 25 to 44, with a single exception at slot 33.
        sViewsWithIds.put(R.id.amountText, 25);
        sViewsWithIds.put(R.id.balanceText, 26);
        sViewsWithIds.put(R.id.bankText, 27);
        sViewsWithIds.put(R.id.captionText, 28);
        sViewsWithIds.put(R.id.codeText, 29);
        sViewsWithIds.put(R.id.countText, 30);
        sViewsWithIds.put(R.id.dateText, 31);
        sViewsWithIds.put(R.id.feeText, 32);
        // Slot 33 is cast to the appcompat Toolbar, not TextView. Moving this id to a text slot
        // would break the cast.
        sViewsWithIds.put(R.id.toolbar, 33);
        sViewsWithIds.put(R.id.hintText, 34);
        sViewsWithIds.put(R.id.labelText, 35);
        sViewsWithIds.put(R.id.nameText, 36);
        sViewsWithIds.put(R.id.noteText, 37);
        sViewsWithIds.put(R.id.rateText, 38);
        sViewsWithIds.put(R.id.statusText, 39);
        sViewsWithIds.put(R.id.subtitleText, 40);
        sViewsWithIds.put(R.id.timeText, 41);
        sViewsWithIds.put(R.id.titleText, 42);
        sViewsWithIds.put(R.id.totalText, 43);
        sViewsWithIds.put(R.id.valueText, 44);
    }

    /**
     * Root LinearLayout from slot 0, kept privately rather than passed to super.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 45 entries are the 44 id slots plus the root at index 0.
     */
    public ActivitySubscriptionPackagePayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 44 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array mapBindings filled. Its indexes 1 to 44 line up with sViewsWithIds.
     */
    private ActivitySubscriptionPackagePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. The 44 casts must stay in the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[10],
                (android.widget.EditText) bindings[11],
                (androidx.constraintlayout.widget.Group) bindings[12],
                (androidx.constraintlayout.widget.Guideline) bindings[13],
                (androidx.constraintlayout.widget.Guideline) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ProgressBar) bindings[20],
                (android.widget.ProgressBar) bindings[21],
                (android.widget.ProgressBar) bindings[22],
                (androidx.recyclerview.widget.RecyclerView) bindings[23],
                (androidx.appcompat.widget.SwitchCompat) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (androidx.appcompat.widget.Toolbar) bindings[33],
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
                (android.widget.TextView) bindings[44]);
        // The layout root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag now that mapping has consumed it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is tracked, so it is assigned directly. The lock serializes this with the
            // clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Outside the lock; the actual pass runs later through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until a pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout binds no variables, so clearing the flag is all a pass does.
            mDirtyFlags = 0;
        }
    }
}
