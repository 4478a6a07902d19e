/*
 * Holds 31 views of one profile-style form for ProfileLayoutBinding: layouts, two EditTexts,
 * images, a NestedScrollView, a ProgressBar, texts, dividers and the toolbar. A single mapBindings
 * walk drops each listed view into its slot, and the private constructor passes slots 1 to 31 to
 * the superclass in slot order. Slot 0 stays here as the LinearLayout root, which is then tagged
 * with this binding. From then on, one dirty bit under the object lock records whether a pass is
 * owed. The pass only clears that bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProfileLayoutBinding;

/**
 * Binds layout activity_edit_cashbox_info: its views by id into the fields of ProfileLayoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityEditCashboxInfoBindingImpl extends ProfileLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * 31 ids map to slots 1 to 31, so mapBindings is asked for 32 slots. Adding a view needs a new
     * entry, a larger count and a matching argument in the superclass call.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.nameField, 5);
        sViewsWithIds.put(R.id.phoneField, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.logoImage, 8);
        sViewsWithIds.put(R.id.iconImage, 9);
        sViewsWithIds.put(R.id.photoImage, 10);
        sViewsWithIds.put(R.id.badgeImage, 11);
        // avatarImage, in slot 12, is the one image slot cast to ShapeableImageView; the other
        // image slots are plain ImageView.
        sViewsWithIds.put(R.id.avatarImage, 12);
        sViewsWithIds.put(R.id.closeImage, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.subtitleText, 17);
        sViewsWithIds.put(R.id.valueText, 18);
        sViewsWithIds.put(R.id.labelText, 19);
        // toolbar sits at slot 20, among the text slots, and its argument keeps that position.
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.dateText, 21);
        sViewsWithIds.put(R.id.amountText, 22);
        sViewsWithIds.put(R.id.statusText, 23);
        sViewsWithIds.put(R.id.descriptionText, 24);
        sViewsWithIds.put(R.id.hintText, 25);
        sViewsWithIds.put(R.id.errorText, 26);
        sViewsWithIds.put(R.id.footerText, 27);
        sViewsWithIds.put(R.id.dividerTop, 28);
        sViewsWithIds.put(R.id.dividerBottom, 29);
        sViewsWithIds.put(R.id.separator, 30);
        sViewsWithIds.put(R.id.spacer, 31);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityEditCashboxInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 31 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivityEditCashboxInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are evaluated before the superclass constructor runs and before any field here
        // is set, so a type mismatch fails before the root is tagged.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Barrier) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.EditText) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (com.google.android.material.imageview.ShapeableImageView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (androidx.core.widget.NestedScrollView) bindings[14],
                (android.widget.ProgressBar) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.view.View) bindings[28],
                (android.view.View) bindings[29],
                (android.view.View) bindings[30],
                (android.view.View) bindings[31]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which marked it while the layout was being mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Leaves the dirty bit at 1 and a pass requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the write visible to hasPendingBindings and executeBindings on other
        // threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, and here the only bit is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so the pass is just this reset under the lock.
            mDirtyFlags = 0;
        }
    }
}
