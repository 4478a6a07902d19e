/*
 * Collects the views of an inflated activity_new_zenmetec_detail tree, among them Material app
 * bar, collapsing toolbar and image classes. The public constructor fills a 15-slot array: slot 0
 * is the root and slots 1 to 14 are the views in table order. The private one passes slots 1 to 14
 * to the superclass in that order and keeps slot 0 here. From then on one dirty flag, guarded by
 * the instance lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProfileHeaderBinding;

/**
 * Binds layout activity_new_zenmetec_detail: its views by id into the fields of ProfileHeaderBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityNewZenmetecDetailBindingImpl extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here are the bindings indexes read below; for example, R.id.avatarImage in slot
     * 7 reaches the superclass as a ShapeableImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.headerImage, 6);
        sViewsWithIds.put(R.id.avatarImage, 7);
        sViewsWithIds.put(R.id.editIcon, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.nameText, 10);
        sViewsWithIds.put(R.id.emailText, 11);
        sViewsWithIds.put(R.id.phoneText, 12);
        sViewsWithIds.put(R.id.addressText, 13);
        sViewsWithIds.put(R.id.statusText, 14);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityNewZenmetecDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityNewZenmetecDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each class named in a cast must match the inflated view. The Material ones, such as
        // AppBarLayout, come from the Material Components library.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[5],
                (android.widget.ImageView) bindings[6],
                (com.google.android.material.imageview.ShapeableImageView) bindings[7],
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (androidx.core.widget.NestedScrollView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that requestRebind runs only after every field is assigned.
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
            if (mDirtyFlags != 0) {
                // Any nonzero flag value counts, so -1 and 1 both report pending.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
