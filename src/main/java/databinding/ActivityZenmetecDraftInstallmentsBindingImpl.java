/*
 * Builds the binding for one inflated layout by handing 13 id-tagged views to the
 * BuyPackageLayoutBinding superclass, among them a RecyclerView, a SwipeRefreshLayout and two
 * Guidelines. mapBindings fills a 14-slot array using the static id table, and the private
 * constructor unpacks it in slot order. One dirty flag under the instance lock tracks pending
 * passes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BuyPackageLayoutBinding;

/**
 * Binds layout activity_zenmetec_draft_installments: its views by id into the fields of BuyPackageLayoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecDraftInstallmentsBindingImpl extends BuyPackageLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.refreshLayout maps to 11, so bindings[11] is cast to SwipeRefreshLayout and passed
        // as the eleventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.group, 4);
        sViewsWithIds.put(R.id.startGuideline, 5);
        sViewsWithIds.put(R.id.endGuideline, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
        sViewsWithIds.put(R.id.logoImage, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.packageList, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.titleText, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * An id that appears nowhere in the inflated tree leaves its slot null, and the superclass
     * then receives null for that view.
     */
    public ActivityZenmetecDraftInstallmentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 13 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The arguments must follow slot order exactly, because the superclass constructor receives
     * the views by position.
     */
    private ActivityZenmetecDraftInstallmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ProgressBar) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11],
                (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[12],
                (android.widget.TextView) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a rebind requested, so hasPendingBindings is true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, which keeps the flag
        // consistent between threads.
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
        // From here on, hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
