/*
 * Builds the binding for one inflated layout by handing 18 id-tagged views to the MainPageBinding
 * superclass. These include an AppBarLayout, a CoordinatorLayout, two RecyclerViews, a TabLayout
 * and a ViewPager. mapBindings locates the views through the static id table, and the private
 * constructor casts them in slot order. Afterwards a single lock-guarded dirty flag tracks whether
 * a pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MainPageBinding;

/**
 * Binds layout activity_zenmetec_detail: its views by id into the fields of MainPageBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecDetailBindingImpl extends MainPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id.pager maps to 18, the last slot, so it arrives in bindings[18] and becomes the
     * ViewPager argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.headerImage, 5);
        sViewsWithIds.put(R.id.topDivider, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
        sViewsWithIds.put(R.id.leftColumn, 8);
        sViewsWithIds.put(R.id.rightColumn, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.firstList, 11);
        sViewsWithIds.put(R.id.secondList, 12);
        sViewsWithIds.put(R.id.swipeRefresh, 13);
        sViewsWithIds.put(R.id.tabs, 14);
        sViewsWithIds.put(R.id.zenmetecToolbar, 15);
        sViewsWithIds.put(R.id.emptyText, 16);
        sViewsWithIds.put(R.id.errorText, 17);
        sViewsWithIds.put(R.id.pager, 18);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The 19 passed to mapBindings must grow with the table when a view id is added.
     */
    public ActivityZenmetecDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 18 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * The casts are checked at runtime, so the layout must give each listed id a view of the cast
     * class or a subclass. Slots 3, 6 and 7 are cast only to View.
     */
    private ActivityZenmetecDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.Button) bindings[2],
                (android.view.View) bindings[3],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.view.View) bindings[6],
                (android.view.View) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[9],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10],
                (androidx.recyclerview.widget.RecyclerView) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[12],
                (ir.brireto.cashbox.customViews.CustomSwipeToRefresh) bindings[13],
                (com.google.android.material.tabs.TabLayout) bindings[14],
                (ir.brireto.cashbox.customViews.zenmetec.ZenmetecDetailToolbar) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (androidx.viewpager.widget.ViewPager) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with a pass pending: the flag goes from -1 to 1 and a rebind is
        // requested.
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
            // Nonzero means either no pass has run yet or invalidateAll ran after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroed under the same lock that invalidateAll uses, so an invalidation made after this
        // write keeps the flag set for a following pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
