/*
 * Concrete binding for the list screen, with no bindable variables. The ID table covers slots 2 to
 * 11 of a twelve-slot array. Slots 0 and 1, the root and an inner ConstraintLayout, are filled by
 * mapBindings rather than from this table. The private constructor passes ten slots to the base
 * class, keeps the two layouts as private fields and clears their tags. It then calls
 * invalidateAll, which marks the binding dirty and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.headerView, 2);
        viewsWithIds.put(AppResources.ViewIds.toolbar, 3);
        viewsWithIds.put(AppResources.ViewIds.firstRecycler, 4);
        viewsWithIds.put(AppResources.ViewIds.listTitle, 5);
        viewsWithIds.put(AppResources.ViewIds.secondRecycler, 6);
        viewsWithIds.put(AppResources.ViewIds.listProgress, 7);
        viewsWithIds.put(AppResources.ViewIds.emptyImage, 8);
        viewsWithIds.put(AppResources.ViewIds.emptyText, 9);
        viewsWithIds.put(AppResources.ViewIds.emptyGroup, 10);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 11);
    }

    public RecyclerScreenBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Twelve slots: 0 and 1, plus the ten table entries at 2 to 11.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 12, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private RecyclerScreenBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Trace: firstRecycler maps to slot 4, the second RecyclerView argument, so it ends up in
        // the base field firstRecycler. secondRecycler, in slot 6, is the first RecyclerView
        // argument.
        super(dataBindingComponent, root, 0, (Group) objArr[10], (AppCompatImageView) objArr[8], (View) objArr[2], (ProgressBar) objArr[11], (ProgressBar) objArr[7], (RecyclerView) objArr[6], (RecyclerView) objArr[4], (TextView) objArr[5], (TextView) objArr[9], (MyToolbar) objArr[3]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) objArr[0];
        // Both layouts' tags are cleared after mapping; setRootTag then attaches this binding to
        // the root.
        rootLayout.setTag(null);
        contentLayout = (ConstraintLayout) objArr[1];
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
