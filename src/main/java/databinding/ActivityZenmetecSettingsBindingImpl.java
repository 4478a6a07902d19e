/*
 * Builds the typed binding for a settings-style layout holding 56 identified views: buttons,
 * constraint containers, a group, two guidelines, many images and labels, a custom toolbar and two
 * dividers. The id table from the static block drives mapBindings, which yields a 57-slot array.
 * The private constructor casts each slot in order to match the superclass constructor's
 * parameters. Afterwards the binding only tracks whether a pass is pending, through one flag that
 * invalidateAll sets and executeBindings clears under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseDetailBinding;

/**
 * Binds layout activity_zenmetec_settings: its views by id into the fields of BaseDetailBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecSettingsBindingImpl extends BaseDetailBinding {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings on every construction and never changed after the
     * static block.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 56 must each appear once and line up with the casts in the private
        // constructor. Moving an id to another slot hands the superclass the wrong view, or throws
        // ClassCastException if the types differ.
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.summaryLayout, 5);
        sViewsWithIds.put(R.id.detailsLayout, 6);
        sViewsWithIds.put(R.id.priceLayout, 7);
        sViewsWithIds.put(R.id.actionLayout, 8);
        sViewsWithIds.put(R.id.statusLayout, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.optionsGroup, 11);
        // Slots 12 and 13 are ConstraintLayout Guideline helpers. They are bound like ordinary
        // views so the superclass can hold them as fields.
        sViewsWithIds.put(R.id.startGuideline, 12);
        sViewsWithIds.put(R.id.endGuideline, 13);
        sViewsWithIds.put(R.id.firstImage, 14);
        sViewsWithIds.put(R.id.secondImage, 15);
        sViewsWithIds.put(R.id.thirdImage, 16);
        sViewsWithIds.put(R.id.fourthImage, 17);
        sViewsWithIds.put(R.id.fifthImage, 18);
        sViewsWithIds.put(R.id.sixthImage, 19);
        sViewsWithIds.put(R.id.seventhImage, 20);
        sViewsWithIds.put(R.id.eighthImage, 21);
        sViewsWithIds.put(R.id.ninthImage, 22);
        sViewsWithIds.put(R.id.tenthImage, 23);
        sViewsWithIds.put(R.id.eleventhImage, 24);
        sViewsWithIds.put(R.id.twelfthImage, 25);
        sViewsWithIds.put(R.id.thirteenthImage, 26);
        sViewsWithIds.put(R.id.fourteenthImage, 27);
        sViewsWithIds.put(R.id.fifteenthImage, 28);
        sViewsWithIds.put(R.id.sixteenthImage, 29);
        sViewsWithIds.put(R.id.seventeenthImage, 30);
        // Slot 31 is the one ShapeableImageView among the images. The other image slots are cast
        // to plain ImageView.
        sViewsWithIds.put(R.id.avatarImage, 31);
        sViewsWithIds.put(R.id.badgeImage, 32);
        sViewsWithIds.put(R.id.closeImage, 33);
        sViewsWithIds.put(R.id.titleText, 34);
        sViewsWithIds.put(R.id.subtitleText, 35);
        sViewsWithIds.put(R.id.captionText, 36);
        sViewsWithIds.put(R.id.valueText, 37);
        // For example, R.id.labelText maps to 38, so that TextView is read from bindings[38], the
        // 38th view argument after root and the 0.
        sViewsWithIds.put(R.id.labelText, 38);
        sViewsWithIds.put(R.id.hintText, 39);
        sViewsWithIds.put(R.id.noteText, 40);
        // Slot 41 is cast to the app's own toolbar class rather than a platform widget.
        sViewsWithIds.put(R.id.toolbar, 41);
        sViewsWithIds.put(R.id.firstLabel, 42);
        sViewsWithIds.put(R.id.secondLabel, 43);
        sViewsWithIds.put(R.id.thirdLabel, 44);
        sViewsWithIds.put(R.id.fourthLabel, 45);
        sViewsWithIds.put(R.id.fifthLabel, 46);
        sViewsWithIds.put(R.id.sixthLabel, 47);
        sViewsWithIds.put(R.id.seventhLabel, 48);
        sViewsWithIds.put(R.id.eighthLabel, 49);
        sViewsWithIds.put(R.id.ninthLabel, 50);
        sViewsWithIds.put(R.id.tenthLabel, 51);
        sViewsWithIds.put(R.id.eleventhLabel, 52);
        sViewsWithIds.put(R.id.twelfthLabel, 53);
        sViewsWithIds.put(R.id.thirteenthLabel, 54);
        sViewsWithIds.put(R.id.dividerTop, 55);
        sViewsWithIds.put(R.id.dividerBottom, 56);
    }

    /**
     * The root view from slot 0. It is kept only to clear its tag once mapping is done.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The size 57 is one more than the largest slot, 56. If a slot above 56 is added to the table
     * without raising this size, mapBindings would index past the end of the array.
     */
    public ActivityZenmetecSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 56 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array. A slot whose view is absent from the tree is still null here and
     * passes to the superclass as null.
     */
    private ActivityZenmetecSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to watch.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.Group) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[12],
                (androidx.constraintlayout.widget.Guideline) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.widget.ImageView) bindings[22],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[24],
                (android.widget.ImageView) bindings[25],
                (android.widget.ImageView) bindings[26],
                (android.widget.ImageView) bindings[27],
                (android.widget.ImageView) bindings[28],
                (android.widget.ImageView) bindings[29],
                (android.widget.ImageView) bindings[30],
                (com.google.android.material.imageview.ShapeableImageView) bindings[31],
                (android.widget.ImageView) bindings[32],
                (android.widget.ImageView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.widget.TextView) bindings[48],
                (android.widget.TextView) bindings[49],
                (android.widget.TextView) bindings[50],
                (android.widget.TextView) bindings[51],
                (android.widget.TextView) bindings[52],
                (android.widget.TextView) bindings[53],
                (android.widget.TextView) bindings[54],
                (android.view.View) bindings[55],
                (android.view.View) bindings[56]);
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the mapping pass relied on. The views are already held in fields by this
        // point.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Kept after all assignments, because it schedules a pass that may read this object's
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 stands for everything, since no variable has its own flag.
            mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block ends. It asks the base class to schedule the pass that
        // calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any set bit, including -1 before the constructor's invalidateAll.
            // Returns false only after a pass has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there are no expressions to evaluate or views to
            // update.
            mDirtyFlags = 0;
        }
    }
}
