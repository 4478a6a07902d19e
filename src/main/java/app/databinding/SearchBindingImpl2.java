/*
 * Concrete binding for the search layout. Fourteen ids map to slots 1 to 14, and mapBindings
 * collects the views into an array of 15 with the root at slot 0. The private constructor casts
 * them into SearchBinding's fields in that class's parameter order. The root ConstraintLayout is
 * also kept privately so its tag can be cleared. Since nothing is bound, the dirty flag managed by
 * invalidateAll, executeBindings and hasPendingBindings is the only state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class SearchBindingImpl2 extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        // Each slot number is read back by index in the constructor, so changing one here requires
        // changing the matching cast there.
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.emptyLayout, 2);
        sViewsWithIds.put(AppResources.ResourceIds.searchTitleText, 3);
        sViewsWithIds.put(AppResources.ResourceIds.contentLayout, 4);
        sViewsWithIds.put(AppResources.ResourceIds.footerLayout, 5);
        sViewsWithIds.put(AppResources.ResourceIds.countText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.loadingBar, 7);
        sViewsWithIds.put(AppResources.ResourceIds.inputLayout, 8);
        sViewsWithIds.put(AppResources.ResourceIds.listView, 9);
        sViewsWithIds.put(AppResources.ResourceIds.searchEditText, 10);
        sViewsWithIds.put(AppResources.ResourceIds.bottomDivider, 11);
        sViewsWithIds.put(AppResources.ResourceIds.resultsRecyclerView, 12);
        sViewsWithIds.put(AppResources.ResourceIds.confirmButton, 13);
        sViewsWithIds.put(AppResources.ResourceIds.footerText, 14);
    }


    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SearchBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = 14 mapped ids plus slot 0 for the root. Any index of 15 or more in the constructor
        // would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }


    private SearchBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows SearchBinding's constructor, not the slot order. For example, the
        // first argument, submitButton, is taken from slot 13.
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (EditText) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[12]
                , (MyToolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (View) bindings[11]
        );
        // The root comes from slot 0. Clearing its tag and then calling setRootTag lets
        // DataBindingUtil map the root view back to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit, so hasPendingBindings returns false afterward until the next
            // invalidateAll.
            mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

}
