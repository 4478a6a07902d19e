/*
 * Binds a scrolling profile form with no data variables. It holds a toolbar, a NestedScrollView
 * with three ConstraintLayout sections, two EditText inputs, six images, eleven TextViews, four
 * divider views, a Barrier, a Guideline and a ProgressBar. The constructor maps 31 ids plus the
 * root into a 32-slot array, hands the 31 id views to ProfileLayoutBinding in its parameter order,
 * and keeps the root in mboundView0. It then tags the root and requests a first pass.
 * executeBindings only clears mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class ScrollableFormBinding extends ProfileLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.profileScroll, 2);
        // Slots 3, 13 and 24 hold the three section layouts, and slot 2 holds the scroll view.
        sViewsWithIds.put(AppResources.ResourceIds.profileFirstSection, 3);
        sViewsWithIds.put(AppResources.ResourceIds.avatarImage, 4);
        sViewsWithIds.put(AppResources.ResourceIds.itemImage, 5);
        sViewsWithIds.put(AppResources.ResourceIds.profileFirstText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.profileFirstInput, 7);
        sViewsWithIds.put(AppResources.ResourceIds.profileGuideline, 8);
        sViewsWithIds.put(AppResources.ResourceIds.profileFirstImage, 9);
        sViewsWithIds.put(AppResources.ResourceIds.profileSecondText, 10);
        sViewsWithIds.put(AppResources.ResourceIds.profileFirstDivider, 11);
        sViewsWithIds.put(AppResources.ResourceIds.profileThirdText, 12);
        sViewsWithIds.put(AppResources.ResourceIds.profileSecondSection, 13);
        sViewsWithIds.put(AppResources.ResourceIds.profileSecondInput, 14);
        sViewsWithIds.put(AppResources.ResourceIds.profileFourthText, 15);
        sViewsWithIds.put(AppResources.ResourceIds.profileSecondImage, 16);
        sViewsWithIds.put(AppResources.ResourceIds.profileFifthText, 17);
        sViewsWithIds.put(AppResources.ResourceIds.profileSecondDivider, 18);
        sViewsWithIds.put(AppResources.ResourceIds.profileSixthText, 19);
        sViewsWithIds.put(AppResources.ResourceIds.profileSeventhText, 20);
        sViewsWithIds.put(AppResources.ResourceIds.profileThirdImage, 21);
        sViewsWithIds.put(AppResources.ResourceIds.profileEighthText, 22);
        sViewsWithIds.put(AppResources.ResourceIds.profileThirdDivider, 23);
        sViewsWithIds.put(AppResources.ResourceIds.profileThirdSection, 24);
        sViewsWithIds.put(AppResources.ResourceIds.profileNinthText, 25);
        sViewsWithIds.put(AppResources.ResourceIds.profileTenthText, 26);
        sViewsWithIds.put(AppResources.ResourceIds.profileFourthImage, 27);
        sViewsWithIds.put(AppResources.ResourceIds.profileEleventhText, 28);
        sViewsWithIds.put(AppResources.ResourceIds.profileFourthDivider, 29);
        // profileBarrier and progressBar take the last slots, 30 and 31, yet the Barrier is the
        // first argument passed to ProfileLayoutBinding.
        sViewsWithIds.put(AppResources.ResourceIds.profileBarrier, 30);
        sViewsWithIds.put(AppResources.ResourceIds.progressBar, 31);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ScrollableFormBinding(DataBindingComponent bindingComponent, View root) {
        // There are 32 slots: the ids use 1 to 31 and slot 0 is the root. Any new id entry needs
        // an index below this size and a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ScrollableFormBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow ProfileLayoutBinding's parameter order, not slot order. For example, the
        // seventh argument is slot 8, profileGuideline, cast to Guideline, and slot 4 must be a
        // ShapeableImageView for its cast to succeed. A cast naming the wrong slot throws
        // ClassCastException at construction when the types differ, or silently swaps views when
        // both are TextViews.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[29]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared once the array is filled. setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This layout has no expressions, so the pass resets the flags and touches no view.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, under the lock. requestRebind is called after the lock is
            // released to schedule executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
