/*
 * Finds twenty views of an inflated layout by resource id, including two Buttons, a CardView, a
 * constraint Group, two Guidelines and a plain androidx Toolbar at slot 16. It passes them typed
 * to the MainScreenBinding constructor and keeps the LinearLayout root. The id table decides each
 * view's slot in the array from mapBindings, and the private constructor reads slots 1 to 20 in
 * order. A synchronized dirty flag links invalidateAll, hasPendingBindings and executeBindings; a
 * pass updates no views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MainScreenBinding;

/**
 * Binds layout activity_buy_commission_package: its views by id into the fields of MainScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityBuyCommissionPackageBindingImpl extends MainScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * For example, R.id.toolbar maps to 16 and is cast to androidx.appcompat.widget.Toolbar, so
     * the view with that id must be that Toolbar or a subclass of it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
        sViewsWithIds.put(R.id.headerCard, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.infoGroup, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
        sViewsWithIds.put(R.id.logoImage, 9);
        sViewsWithIds.put(R.id.iconImage, 10);
        sViewsWithIds.put(R.id.arrowImage, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.subtitleText, 14);
        sViewsWithIds.put(R.id.descriptionText, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.labelText, 17);
        sViewsWithIds.put(R.id.hintText, 18);
        sViewsWithIds.put(R.id.valueText, 19);
        sViewsWithIds.put(R.id.dividerView, 20);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityBuyCommissionPackageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 20 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityBuyCommissionPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The casts below follow slot order 1 to 20 exactly, and any
        // slot not filled by mapBindings is passed as null.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ProgressBar) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (androidx.appcompat.widget.Toolbar) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.view.View) bindings[20]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root after mapping; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the rebind it schedules can take the lock in
        // executeBindings.
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // Setting 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
