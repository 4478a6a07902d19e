/*
 * Concrete binding for the detail layout whose fields BaseDetailBinding declares. A static table
 * maps each view id to a slot. The public constructor has ViewDataBinding.mapBindings fill a
 * 57-slot array from the view tree, and the private constructor casts the slots into the base
 * class's positional parameters and keeps slot 0 as the root layout. No variables are bound:
 * executeBindings only clears dirtyFlags, and hasPendingBindings and invalidateAll read and set
 * that flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.res.ResourceIds;

public class DetailBinding extends BaseDetailBinding {

    /**
     * Null tells mapBindings that the layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Filled once in the static block. Its slot numbers must agree with the indices the private
     * constructor reads.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * All 64 bits are set at the start; hasPendingBindings() stays true until executeBindings() sets the value to 0.
     */
    private long dirtyFlags = -1;

    /**
     * Slot 0 of the mapped array, kept here because the base class has no field for the root.
     */
    private final ConstraintLayout rootLayout;

    // view id -> slot in the bound views array
    static {
        // Slots 1 through 56 are used with no gaps or repeats, leaving 0 for the root. A new view
        // needs the next free slot and a larger count in the public constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.toolbar, 1);
        viewsWithIds.put(ResourceIds.avatarImage, 2);
        viewsWithIds.put(ResourceIds.fourthLabel,3);
        viewsWithIds.put(ResourceIds.sixthLabel,4);
        viewsWithIds.put(ResourceIds.fifthLabel,5);
        viewsWithIds.put(ResourceIds.tenthLabel, 6);
        viewsWithIds.put(ResourceIds.ninthLabel, 7);
        viewsWithIds.put(ResourceIds.sixteenthImage, 8);
        viewsWithIds.put(ResourceIds.dividerTop, 9);
        viewsWithIds.put(ResourceIds.headerLayout, 10);
        viewsWithIds.put(ResourceIds.firstImage, 11);
        viewsWithIds.put(ResourceIds.titleText, 12);
        viewsWithIds.put(ResourceIds.firstLabel, 13);
        viewsWithIds.put(ResourceIds.thirdImage,14);
        viewsWithIds.put(ResourceIds.detailsLayout,15);
        viewsWithIds.put(ResourceIds.sixthImage,16);
        viewsWithIds.put(ResourceIds.subtitleText,17);
        viewsWithIds.put(ResourceIds.eighthLabel,18);
        viewsWithIds.put(ResourceIds.seventhImage,19);
        viewsWithIds.put(ResourceIds.priceLayout,20);
        viewsWithIds.put(ResourceIds.seventeenthImage,21);
        viewsWithIds.put(ResourceIds.seventhLabel,22);
        viewsWithIds.put(ResourceIds.thirteenthImage,23);
        viewsWithIds.put(ResourceIds.actionLayout,24);
        viewsWithIds.put(ResourceIds.fourthImage,25);
        viewsWithIds.put(ResourceIds.captionText, 26);
        viewsWithIds.put(ResourceIds.fifthImage, 27);
        viewsWithIds.put(ResourceIds.bottomLayout, 28);
        viewsWithIds.put(ResourceIds.eighthImage, 29);
        viewsWithIds.put(ResourceIds.valueText, 30);
        viewsWithIds.put(ResourceIds.thirteenthLabel, 31);
        viewsWithIds.put(ResourceIds.ninthImage,32);
        viewsWithIds.put(ResourceIds.contentLayout,33);
        viewsWithIds.put(ResourceIds.tenthImage,34);
        viewsWithIds.put(ResourceIds.labelText,35);
        viewsWithIds.put(ResourceIds.hintText, 36);
        viewsWithIds.put(ResourceIds.eleventhImage, 37);
        viewsWithIds.put(ResourceIds.footerLayout, 38);
        viewsWithIds.put(ResourceIds.fourteenthImage, 39);
        viewsWithIds.put(ResourceIds.secondLabel, 40);
        viewsWithIds.put(ResourceIds.thirdLabel, 41);
        viewsWithIds.put(ResourceIds.fifteenthImage,42);
        viewsWithIds.put(ResourceIds.statusLayout,43);
        viewsWithIds.put(ResourceIds.badgeImage,44);
        viewsWithIds.put(ResourceIds.eleventhLabel,45);
        viewsWithIds.put(ResourceIds.twelfthLabel,46);
        viewsWithIds.put(ResourceIds.closeImage, 47);
        viewsWithIds.put(ResourceIds.dividerBottom, 48);
        viewsWithIds.put(ResourceIds.summaryLayout, 49);
        viewsWithIds.put(ResourceIds.twelfthImage, 50);
        viewsWithIds.put(ResourceIds.noteText, 51);
        viewsWithIds.put(ResourceIds.secondImage,52);
        viewsWithIds.put(ResourceIds.optionsGroup,53);
        viewsWithIds.put(ResourceIds.endGuideline,54);
        viewsWithIds.put(ResourceIds.startGuideline,55);
        viewsWithIds.put(ResourceIds.submitButton, 56);
    }

    /**
     * 57 is the array size, one more than the highest slot, 56, so every index the private
     * constructor reads exists. A view whose id is not found leaves its slot null.
     */
    public DetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 57, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass; no view is written here.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares its lock with executeBindings() and invalidateAll(), so the flag read is consistent with writes from other
        // threads.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit rather than all 64. Any nonzero value makes hasPendingBindings() true,
            // and the flag is set before requestRebind() so the scheduled pass sees it.
            this.dirtyFlags = 1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // inline.
        this.requestRebind();
    }

    private DetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each cast reads the slot the static map gave to the matching view, in map order rather
        // than numeric order. For example, fourthLabel, fifthLabel and sixthLabel take slots 3, 5
        // and 4, and startGuideline and endGuideline take 55 and 54. A slot holding a view of
        // another type throws ClassCastException here.
        super(dataBindingComponent, view, 0, (Button) objArr[56], (ConstraintLayout) objArr[10], (ConstraintLayout) objArr[33],(ConstraintLayout) objArr[38], (ConstraintLayout) objArr[49], (ConstraintLayout) objArr[15], (ConstraintLayout) objArr[20], (ConstraintLayout) objArr[24], (ConstraintLayout) objArr[43], (ConstraintLayout) objArr[28], (Group) objArr[53], (Guideline) objArr[55], (Guideline) objArr[54], (ImageView) objArr[11], (ImageView) objArr[52], (ImageView) objArr[14], (ImageView) objArr[25], (ImageView) objArr[27], (ImageView) objArr[16], (ImageView) objArr[19], (ImageView) objArr[29], (ImageView) objArr[32], (ImageView) objArr[34], (ImageView) objArr[37], (ImageView) objArr[50], (ImageView) objArr[23], (ImageView) objArr[39], (ImageView) objArr[42], (ImageView) objArr[8], (ImageView) objArr[21], (ShapeableImageView) objArr[2], (ImageView) objArr[44], (ImageView) objArr[47], (TextView) objArr[12], (TextView) objArr[17], (TextView) objArr[26], (TextView) objArr[30], (TextView) objArr[35],(TextView)  objArr[36], (TextView) objArr[51], (MyToolbar) objArr[1], (TextView)  objArr[13],(TextView)  objArr[40],(TextView)  objArr[41],  (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[22], (TextView) objArr[18], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[45], (TextView) objArr[46], (TextView) objArr[31], (View) objArr[9], (View) objArr[48]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag on the root layout, then registers this binding on the root view with
        // setRootTag.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Marks bindings as pending and schedules the first executeBindings pass.
        this.invalidateAll();
    }

}
