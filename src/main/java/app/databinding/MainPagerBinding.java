/*
 * Builds the main pager screen's binding from an inflated root view. Fifteen view ids map to slots
 * 1 to 15, mapBindings fills a 16-entry array with slot 0 for the root, and the private
 * constructor casts each slot and hands the views to the parent constructor by position. Rebind
 * state lives in dirtyFlags: invalidateAll sets it and executeBindings clears it, both under the
 * binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.CustomSwipeToRefresh;
import ir.brireto.cashbox.customViews.cashbox.CashboxDetailToolbar;

public class MainPagerBinding extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry's slot must match the bindings index used for the same view below. For
        // example, tabLayout's id is slot 6, and bindings[6] is cast to TabLayout.
        sViewsWithIds.put(AppResources.ViewIds.swipeRefresh, 1);
        sViewsWithIds.put(AppResources.ViewIds.coordinator, 2);
        sViewsWithIds.put(AppResources.ViewIds.appBar, 3);
        sViewsWithIds.put(AppResources.ViewIds.recyclerHeader, 4);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 5);
        sViewsWithIds.put(AppResources.ViewIds.tabLayout, 6);
        sViewsWithIds.put(AppResources.ViewIds.viewPager, 7);
        sViewsWithIds.put(AppResources.ViewIds.divider, 8);
        sViewsWithIds.put(AppResources.ViewIds.layoutInfo, 9);
        sViewsWithIds.put(AppResources.ViewIds.txtInfoTitle, 10);
        sViewsWithIds.put(AppResources.ViewIds.imgInfo, 11);
        sViewsWithIds.put(AppResources.ViewIds.txtInfoMessage, 12);
        sViewsWithIds.put(AppResources.ViewIds.layoutList, 13);
        sViewsWithIds.put(AppResources.ViewIds.recyclerList, 14);
        sViewsWithIds.put(AppResources.ViewIds.btnList, 15);
    }

    /**
     * The root from slot 0 is cast to CoordinatorLayout, so the layout's root must be a
     * CoordinatorLayout or construction throws a ClassCastException.
     */
    private final CoordinatorLayout rootLayout;
    /**
     * Starts at -1, with all 64 bits set, so hasPendingBindings() reports pending work even before invalidateAll() first runs.
     */
    private long dirtyFlags = -1L;

    public MainPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 16 entries, the 15 mapped ids plus the root. Ids absent from the
        // layout leave null slots, which reach the parent unchanged.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        16, sIncludes, sViewsWithIds));
    }

    private MainPagerBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // 0 observed fields. The view order is fixed by the parent constructor, so bindings[3],
        // the AppBarLayout, is its first view argument and bindings[7], the ViewPager, its last.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[3],
                (Button) bindings[15],
                (View) bindings[8],
                (ImageView) bindings[11],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[13],
                (CoordinatorLayout) bindings[2],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[14],
                (CustomSwipeToRefresh) bindings[1],
                (TabLayout) bindings[6],
                (CashboxDetailToolbar) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (ViewPager) bindings[7]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a rebind, which only clears them again.
        invalidateAll();
    }

    /**
     * Clears every flag. hasPendingBindings() returns false from then until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has run after the most recent invalidateAll.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after leaving the synchronized block, so the lock guards only the flag write.
        requestRebind();
    }

}
