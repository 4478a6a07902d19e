/*
 * Picks ten views of an inflated layout by resource id, among them a SwipeRefreshLayout, a
 * RecyclerView and a DotsLoader. It passes them typed to the ListScreenBinding constructor and
 * keeps the LinearLayout root. mapBindings returns an eleven-slot array that the private
 * constructor reads in slot order. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty flag under the instance lock; no view values are bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListScreenBinding;

/**
 * Binds layout activity_bulletins: its views by id into the fields of ListScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityBulletinsBindingImpl extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id.refreshLayout maps to slot 7, which the constructor casts to SwipeRefreshLayout.
     * Changing a slot number here without moving the matching cast hands a view to the wrong field
     * or makes the cast throw.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.footerLayout, 2);
        sViewsWithIds.put(R.id.backIcon, 3);
        sViewsWithIds.put(R.id.menuIcon, 4);
        sViewsWithIds.put(R.id.loadingIndicator, 5);
        sViewsWithIds.put(R.id.itemList, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * An array size of 11 covers slots 0 to 10.
     */
    public ActivityBulletinsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityBulletinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (ir.brireto.cashbox.customViews.DotsLoader) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared once mapping has read it; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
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
        // Read under the same lock that invalidateAll and executeBindings write under.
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
            // Clearing the flag is all a pass does here.
            mDirtyFlags = 0;
        }
    }
}
