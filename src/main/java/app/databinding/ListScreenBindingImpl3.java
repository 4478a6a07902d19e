/*
 * Concrete ListScreenBinding9 that gathers a ConstraintLayout root and eight id-tagged views into
 * a nine-slot array with mapBindings, then passes them to the parent constructor. Its only state
 * is the dirty flag, which invalidateAll, executeBindings and hasPendingBindings share under the
 * object's lock. executeBindings clears the flag without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListScreenBindingImpl3 extends ListScreenBinding9 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    /**
     * The outermost root view from slot 0. It is kept apart from the inherited rootLayout, which
     * here receives the listContainer view from slot 6.
     */
    private final ConstraintLayout rootLayout11;

    static {
        viewsWithIds.put(AppResources.ViewIds.refreshLayout, 1);
        viewsWithIds.put(AppResources.ViewIds.recyclerView, 2);
        viewsWithIds.put(AppResources.ViewIds.loadingIcon, 3);
        viewsWithIds.put(AppResources.ViewIds.heading, 4);
        viewsWithIds.put(AppResources.ViewIds.emptyGroup, 5);
        viewsWithIds.put(AppResources.ViewIds.listContainer, 6);
        viewsWithIds.put(AppResources.ViewIds.emptyText, 7);
        viewsWithIds.put(AppResources.ViewIds.emptyIcon, 8);
    }

    public ListScreenBindingImpl3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private ListScreenBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairings that differ from the names: emptyIcon (8) becomes addButtonIcon, emptyText (7)
        // becomes addButtonText and heading (4) becomes titleText. The trailing null leaves
        // addButton null for every instance of this class.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (Group) bindings[5], (ImageView) bindings[8], (ImageView) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[4], null);
        this.rootLayout11 = (ConstraintLayout) bindings[0];
        this.rootLayout11.setTag(null);
        setRootTag(root);
        // invalidateAll comes after setRootTag, so requestRebind runs only once the binding is
        // attached to its root view.
        invalidateAll();
    }
}
