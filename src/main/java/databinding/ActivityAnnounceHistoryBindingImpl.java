/*
 * Binds an announcement-history layout to ten typed views: two chip groups, a search input, a
 * divider, a content layout, a list, a horizontal scroll view, a refresh layout, a tab layout and
 * a toolbar. The id table gives each view a slot; the public constructor fills an 11-slot array
 * and the private constructor casts slots 1 to 10 into the superclass in order. invalidateAll,
 * hasPendingBindings and executeBindings share one lock-guarded dirty-flag field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseActivityBinding;

/**
 * Binds layout activity_announce_history: its views by id into the fields of BaseActivityBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAnnounceHistoryBindingImpl extends BaseActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and run 1 to 10, since the constructor reads bindings[1]
        // to bindings[10] by position.
        sViewsWithIds.put(R.id.chipGroupOne, 1);
        sViewsWithIds.put(R.id.chipGroupTwo, 2);
        sViewsWithIds.put(R.id.searchInput, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.horizontalScroll, 7);
        // swipeRefresh and tabLayout take slots 8 and 9, just ahead of the toolbar at 10.
        sViewsWithIds.put(R.id.swipeRefresh, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    /**
     * Root view from slot 0.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityAnnounceHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAnnounceHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no fields are observed; a view whose type differs from its cast makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0,
                (com.google.android.material.chip.ChipGroup) bindings[1],
                (com.google.android.material.chip.ChipGroup) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.widget.HorizontalScrollView) bindings[7],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8],
                (com.google.android.material.tabs.TabLayout) bindings[9],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag already consumed by mapping; setRootTag then stores this binding
        // under a keyed tag on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the sole flag, so assignment marks everything dirty before a rebind is
            // requested outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass writes no view values, only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
}
