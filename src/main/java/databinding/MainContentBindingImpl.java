/*
 * Wraps an inflated main_content tree. It has fifteen id'd views, including an app bar, two
 * RecyclerViews, tabs, a ViewPager and two app-defined view classes. mapBindings collects them
 * into a sixteen-slot array with the root at index 0, and the private constructor casts slots 1 to
 * 15 into ListScreenBinding2. One lock-guarded dirty bit tracks pending passes. It is set at the
 * end of construction and cleared by executeBindings, which assigns no view properties.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListScreenBinding2;

/**
 * Binds layout main_content: its views by id into the fields of ListScreenBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class MainContentBindingImpl extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings creates no child bindings for included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 15 and must stay under the array size 16. For example,
        // refreshLayout is 10, so bindings[10] is cast to CustomSwipeToRefresh.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.logoImage, 4);
        sViewsWithIds.put(R.id.leftPanel, 5);
        sViewsWithIds.put(R.id.rightPanel, 6);
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.itemList, 8);
        sViewsWithIds.put(R.id.secondaryList, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.subtitleText, 14);
        sViewsWithIds.put(R.id.pager, 15);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public MainContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is ListScreenBinding2's. Each cast, including those to the custom
        // toolbar and swipe-to-refresh classes, must fit the class used in the layout or a
        // ClassCastException stops construction. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.Button) bindings[2],
                (android.view.View) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (ir.brireto.cashbox.customViews.CustomSwipeToRefresh) bindings[10],
                (com.google.android.material.tabs.TabLayout) bindings[11],
                (ir.brireto.cashbox.customViews.cashbox.CashboxDetailToolbar) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (androidx.viewpager.widget.ViewPager) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag on the root, since slot 0 now holds it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Comes last so that the pass it schedules sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0 alone. The earlier all-ones value was also nonzero, so either one
            // means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass instead of running it synchronously.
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
            // A pass only marks the binding clean. hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
