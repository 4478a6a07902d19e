package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.databinding.ViewIds;

/**
 * Wires the list screen's views from a bindings array. Slot 0 is the root and doubles as
 * containerLayout.
 */
public class ListScreenBindingImpl2 extends ListScreenBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> index in the bindings array; index 0 is the root view
    static {
        // These indices must match the casts in the private constructor. Moving recyclerView from
        // 6 would make its cast read a different view.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.contentLayout, 2);
        sViewsWithIds.put(ViewIds.searchIcon, 3);
        sViewsWithIds.put(ViewIds.searchInput, 4);
        sViewsWithIds.put(ViewIds.refreshLayout, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.emptyText, 7);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending changes until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBindingImpl2(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ListScreenBindingImpl2(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (EditText) bindings[4],
                (ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5],
                (MyToolbar) bindings[1],
                (TextView) bindings[7]
        );
        // Clears the root's tag. Any tag value the layout set on it is gone after construction.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is assigned. It sets the flags to 1 and then calls
        // requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // executeBindings, hasPendingBindings and invalidateAll all lock this object, so the long flag is never read while half written. Java
        // does not make plain long writes atomic.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
