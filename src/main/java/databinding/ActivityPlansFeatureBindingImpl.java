/*
 * Maps the activity_plans_feature view tree into a PackageSelectionBinding. mapBindings uses the
 * static id table to fill a 25-entry array, and the private constructor casts slots 1 to 24 to a
 * button, four cards, a group, guidelines, images, a scroll view, a RecyclerView, a
 * BuyPackageToolbar and labels in superclass parameter order. It then keeps the root, registers
 * itself on it and marks itself dirty. The dirty flag is guarded by the instance lock and shared
 * by invalidateAll, hasPendingBindings and executeBindings. A pass does no view work beyond
 * clearing that flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PackageSelectionBinding;

/**
 * Binds layout activity_plans_feature: its views by id into the fields of PackageSelectionBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityPlansFeatureBindingImpl extends PackageSelectionBinding {

    /**
     * Null, so mapBindings treats the layout as having no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here and cast indexes in the private constructor must agree. For example,
     * R.id.toolbar goes to slot 19, and bindings[19] is cast to BuyPackageToolbar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addButton, 1);
        sViewsWithIds.put(R.id.firstCard, 2);
        sViewsWithIds.put(R.id.secondCard, 3);
        sViewsWithIds.put(R.id.thirdCard, 4);
        sViewsWithIds.put(R.id.fourthCard, 5);
        sViewsWithIds.put(R.id.packagesGroup, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
        // Slots 9 to 15 are seven ImageViews, and slot 16 is a plain View.
        sViewsWithIds.put(R.id.badgeImage, 9);
        sViewsWithIds.put(R.id.logoImage, 10);
        sViewsWithIds.put(R.id.starImage, 11);
        sViewsWithIds.put(R.id.checkImage, 12);
        sViewsWithIds.put(R.id.arrowImage, 13);
        sViewsWithIds.put(R.id.closeImage, 14);
        sViewsWithIds.put(R.id.infoImage, 15);
        sViewsWithIds.put(R.id.dividerView, 16);
        // Slot 17 is cast to NestedScrollView and slot 18 to RecyclerView.
        sViewsWithIds.put(R.id.scrollContent, 17);
        sViewsWithIds.put(R.id.packageList, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.nameLabel, 20);
        sViewsWithIds.put(R.id.priceLabel, 21);
        sViewsWithIds.put(R.id.descriptionLabel, 22);
        sViewsWithIds.put(R.id.discountLabel, 23);
        sViewsWithIds.put(R.id.totalLabel, 24);
    }

    /**
     * Root LinearLayout taken from slot 0. Unlike the other views, it is not handed to the
     * superclass.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 25 entries cover the 24 id slots plus the root at index 0.
     */
    public ActivityPlansFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 24 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array mapBindings filled. The 0 passed to super means no fields are observed
     * for change.
     */
    private ActivityPlansFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.view.View) bindings[16],
                (androidx.core.widget.NestedScrollView) bindings[17],
                (androidx.recyclerview.widget.RecyclerView) bindings[18],
                (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24]);
        // Throws ClassCastException if the layout root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping has consumed it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Turns the all-ones initial flag into 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists for this layout, so the flag is set outright. The write is
            // locked against a concurrent clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Outside the synchronized block; requestRebind schedules the pass rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means work is pending. Right after construction the value is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
}
