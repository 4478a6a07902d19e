/*
 * Holds ten ready view references for a screen layout as an abstract ViewDataBinding base. A
 * subclass resolves the views and hands them to the protected constructor, which first passes the
 * component, root and local field count up to ViewDataBinding and then stores each view in a
 * public final field. The class has no lookup or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class BaseActivityBinding extends ViewDataBinding {
    public final ChipGroup chipGroupOne;
    public final ChipGroup chipGroupTwo;
    public final EditText searchInput;
    public final View divider;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView horizontalScroll;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final MyToolbar toolbar;
    /**
     * The ten view parameters are matched by position only, so a subclass that swaps the two
     * ChipGroup arguments still compiles but wires chipGroupOne to the second group.
     */
    protected BaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChipGroup chipGroupOne,
            ChipGroup chipGroupTwo,
            EditText searchInput,
            View divider,
            LinearLayout contentLayout,
            RecyclerView recyclerView,
            HorizontalScrollView horizontalScroll,
            SwipeRefreshLayout swipeRefresh,
            TabLayout tabLayout,
            MyToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroupOne = chipGroupOne;
        this.chipGroupTwo = chipGroupTwo;
        this.searchInput = searchInput;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.horizontalScroll = horizontalScroll;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

}
