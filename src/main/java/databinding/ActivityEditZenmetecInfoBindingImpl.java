/*
 * Binds 24 views of a scrolling edit form into BaseScrollFormBinding: two ConstraintLayouts, two
 * EditTexts, a Guideline, five images, a NestedScrollView, a ProgressBar, texts, three plain views
 * and the toolbar. mapBindings fills a 25-slot array in one pass over the tree. The private
 * constructor casts slots 1 to 24 into the superclass and keeps slot 0 as the root. The remaining
 * state is one dirty bit behind the object lock. invalidateAll sets it and requests a pass,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseScrollFormBinding;

/**
 * Binds layout activity_edit_zenmetec_info: its views by id into the fields of BaseScrollFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityEditZenmetecInfoBindingImpl extends BaseScrollFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * 24 ids fill slots 1 to 24, and slot 0 is the root, giving the 25 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.bodyLayout, 2);
        sViewsWithIds.put(R.id.nameInput, 3);
        sViewsWithIds.put(R.id.codeInput, 4);
        sViewsWithIds.put(R.id.splitGuideline, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
        sViewsWithIds.put(R.id.logoImage, 7);
        sViewsWithIds.put(R.id.bannerImage, 8);
        // avatarImage in slot 9 must be a ShapeableImageView; the other image slots take any
        // ImageView.
        sViewsWithIds.put(R.id.avatarImage, 9);
        sViewsWithIds.put(R.id.closeImage, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.subtitleText, 14);
        sViewsWithIds.put(R.id.captionText, 15);
        // toolbar at slot 16 falls among the text slots, and its MyToolbar argument keeps that
        // place.
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.labelText, 17);
        sViewsWithIds.put(R.id.valueText, 18);
        sViewsWithIds.put(R.id.hintText, 19);
        sViewsWithIds.put(R.id.errorText, 20);
        sViewsWithIds.put(R.id.actionText, 21);
        sViewsWithIds.put(R.id.dividerView, 22);
        sViewsWithIds.put(R.id.overlayView, 23);
        sViewsWithIds.put(R.id.spacerView, 24);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityEditZenmetecInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 24 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityEditZenmetecInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields. Each slot is cast to the type the superclass
        // expects, so a wrong view class stops construction with ClassCastException, and an empty
        // slot is passed as null.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.EditText) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (com.google.android.material.imageview.ShapeableImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (androidx.core.widget.NestedScrollView) bindings[11],
                (android.widget.ProgressBar) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.view.View) bindings[22],
                (android.view.View) bindings[23],
                (android.view.View) bindings[24]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This comes last so that every field is set before the bit is marked and the first pass
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock; the pass later clears the bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the bit is 0, after a pass and before the next invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
