/*
 * Binds a coordinator-rooted screen layout to the view fields declared by MainPageBinding. The
 * public constructor has ViewDataBinding.mapBindings walk the inflated hierarchy into a 20-slot
 * array, using sViewsWithIds to place each view that has an id. The private constructor then casts
 * those slots into the superclass parameters and keeps slots 0 and 1 itself. mDirtyFlags is the
 * only mutable state: it starts with all bits set, invalidateAll sets it to 1 and schedules a
 * rebind, and executeBindings only clears it because nothing in the layout is bound to a variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class CoordinatorScreenBinding extends MainPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Covers slots 2 to 19 only; slots 0 and 1 have no entry, so mapBindings fills them from
        // the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.zenmetecItemsRv, 2);
        sViewsWithIds.put(ViewIds.zenmetecItemsCyclicheadRv, 3);
        sViewsWithIds.put(ViewIds.zenmetecItemsSwipr, 4);
        sViewsWithIds.put(ViewIds.zenmetecItemsAppbar, 5);
        sViewsWithIds.put(ViewIds.zenmetecItemsCollapAppbar, 6);
        sViewsWithIds.put(ViewIds.zenmetecCurrentCapabar, 7);
        sViewsWithIds.put(ViewIds.zenmetecDetailToolbar, 8);
        sViewsWithIds.put(ViewIds.zenmetecTabHeader, 9);
        sViewsWithIds.put(ViewIds.zenmetecDetaioViewPager, 10);
        sViewsWithIds.put(ViewIds.zenmetecAddFab, 11);
        sViewsWithIds.put(ViewIds.moneyFundNoteTv, 12);
        sViewsWithIds.put(ViewIds.moneyFundShareCodeTv, 13);
        sViewsWithIds.put(ViewIds.errorListLn, 14);
        sViewsWithIds.put(ViewIds.errorImgLy, 15);
        sViewsWithIds.put(ViewIds.errorImgIv, 16);
        sViewsWithIds.put(ViewIds.listEmptyLayout, 17);
        sViewsWithIds.put(ViewIds.errorEmptyList, 18);
        sViewsWithIds.put(ViewIds.addMoneySecondFloorBtn, 19);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    /**
     * All bits set, so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty; requestRebind runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public CoordinatorScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Java requires this(...) to come first, so the slot array is built in the argument; 20
        // slots gives indices 0 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CoordinatorScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable variables are tracked. Each of slots 2 to 19 goes to
        // exactly one parameter, in parameter order rather than slot order, and a cast to the
        // wrong view class throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[18]
            , (android.view.View) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (ir.brireto.cashbox.customViews.CustomSwipeToRefresh) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (ir.brireto.cashbox.customViews.zenmetec.ZenmetecDetailToolbar) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Once mapping is done the binding tags on the root and on the LinearLayout in slot 1 are
        // no longer needed, so both are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
