/*
 * Binds the filter screen layout. Its ten id-mapped views, among them tabs, an input, chip groups,
 * a list and a refresh control, are passed to the superclass constructor, and its root
 * LinearLayout is kept privately. No variables are bound, so executeBindings only clears the dirty
 * flag that invalidateAll sets before asking the runtime to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

public class FilterScreenBinding extends BaseActivityBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(AppResources.ViewIds.filter_divider, 1);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 2);
        sViewsWithIds.put(AppResources.ViewIds.filter_tabs, 3);
        sViewsWithIds.put(AppResources.ViewIds.filter_layout, 4);
        sViewsWithIds.put(AppResources.ViewIds.filter_input, 5);
        sViewsWithIds.put(AppResources.ViewIds.filter_chips, 6);
        sViewsWithIds.put(AppResources.ViewIds.filter_chips_scroll, 7);
        sViewsWithIds.put(AppResources.ViewIds.filter_extra_chips, 8);
        sViewsWithIds.put(AppResources.ViewIds.filter_refresh, 9);
        sViewsWithIds.put(AppResources.ViewIds.filter_list, 10);
    }

    public FilterScreenBinding(DataBindingComponent bindingComponent, View root)
    {
        // 11 is the highest slot, 10 for filter_list, plus one for the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FilterScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // For example, filter_input is registered at slot 5, so bindings[5] is cast to EditText
        // and passed third. A layout whose view with that id is not an EditText fails here with
        // ClassCastException.
        super(bindingComponent, root, 0, (ChipGroup) bindings[8], (ChipGroup) bindings[6], (EditText) bindings[5], (View) bindings[1], (LinearLayout) bindings[4], (RecyclerView) bindings[10], (HorizontalScrollView) bindings[7], (SwipeRefreshLayout) bindings[9], (TabLayout) bindings[3], (MyToolbar) bindings[2]);

        // Slot 0 holds the root. Its tag is cleared, and setRootTag attaches this binding to it
        // before invalidateAll requests the first rebind.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
