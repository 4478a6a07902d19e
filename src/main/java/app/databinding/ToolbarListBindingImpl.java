/*
 * Builds a ToolbarListBinding from a layout whose root is a RelativeLayout. Eight views with ids
 * plus the root fill a nine-slot array, which the private constructor casts into the base
 * constructor's order. The constructor then keeps the root, tags it with this binding and calls
 * invalidateAll(). The dirty flag is the only binding state, and executeBindings() just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ToolbarListBindingImpl extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbarListToolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListContent, 2);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListSearchInput, 3);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListAvatar, 4);
        // The shared progressBar id fills slot 5, which becomes pagingBar; loadingBar comes from
        // toolbarListLoadingBar in slot 8.
        sViewsWithIds.put(AppResources.ViewIds.progressBar, 5);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListItems, 6);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListSubmitButton, 7);
        sViewsWithIds.put(AppResources.ViewIds.toolbarListLoadingBar, 8);
    }

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the eight ids above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[7], (ConstraintLayout) bindings[2], (ProgressBar) bindings[8], (EditText) bindings[3], (ImageView) bindings[4],
                (ProgressBar) bindings[5], (RecyclerView) bindings[6], (MyToolbar) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is removed before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // hasPendingBindings() reports true from construction, since the constructor calls invalidateAll(), until executeBindings() clears
        // the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier flag value is replaced by 1 before requestRebind() schedules the pass
            // that reaches executeBindings().
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
