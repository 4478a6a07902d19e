/*
 * Wires the views of the withdrawal-request list layout into BaseListBinding. Unlike the other
 * layouts, this one keeps no root field of its own: the root from slot 0 is passed to the base
 * constructor together with slots 1 to 8. After that, the constructor clears the base field's tag,
 * tags the root and calls invalidateAll. The dirty flag works as a one-bit switch: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the object's
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseListBinding;

/**
 * Binds layout activity_withdrawal_requests: its views by id into the fields of BaseListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityWithdrawalRequestsBindingImpl extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
        sViewsWithIds.put(R.id.countText, 7);
        sViewsWithIds.put(R.id.errorText, 8);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityWithdrawalRequestsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalRequestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, which mapBindings fills with the root, is passed as the second view argument, so
        // the base class owns it rather than this class. The rest follow the base constructor's
        // order: the button, the card, the list, the refresh layout, the toolbar and then the
        // three texts.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.cardview.widget.CardView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8]);
        // Clears the tag of rootLayout, a field of the base binding, before setRootTag attaches
        // this binding to root.
        this.rootLayout.setTag(null);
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
