/*
 * Maps the views of the exit-request form for normal users into PackageScrollBinding. The public
 * constructor has mapBindings fill a 16-slot array from the inflated tree: the root goes to slot 0
 * and the 15 ids in sViewsWithIds go to slots 1 to 15. The private constructor casts each slot in
 * the base constructor's order and keeps the root LinearLayout. It then clears the root's tag,
 * tags the root with this binding and calls invalidateAll. From then on, mDirtyFlags under the
 * object's lock tracks whether a pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PackageScrollBinding;

/**
 * Binds layout activity_zenmetec_add_exit_request_normal_user: its views by id into the fields of PackageScrollBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecAddExitRequestNormalUserBindingImpl extends PackageScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fifteen ids take slots 1 to 15. mapBindings is given 16 so that slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.buttonLayout, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.priceText, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
        sViewsWithIds.put(R.id.footerLayout, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.messageText, 11);
        sViewsWithIds.put(R.id.codeInput, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityZenmetecAddExitRequestNormalUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecAddExitRequestNormalUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts include two custom views, a CustomScrollView at slot 5 and a BuyPackageToolbar
        // at slot 13. If the layout uses a different class at either id, building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (ir.brireto.cashbox.customViews.CustomScrollView) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.ProgressBar) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.EditText) bindings[12],
                (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[13],
                (android.view.View) bindings[14],
                (android.view.View) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Leaves the binding with flag 0x1 and a requested rebind, so its first pass only clears
        // that flag.
        setRootTag(root);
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
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
