/*
 * Creates the concrete binding for the refreshable list layout. mapBindings walks the root view
 * into an eleven-slot array: slot 0 holds the ConstraintLayout root and slots 1 to 10 hold the
 * views keyed by id in sViewsWithIds. The private constructor casts each slot to the type
 * SwipeRefreshBinding expects. No binding expressions exist, so mDirtyFlags only marks a pending
 * rebind that invalidateAll() raises and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.databinding.ViewIds;

public class SwipeRefreshListBinding extends SwipeRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array; toolbar takes slot 1 and
     * listSubtitleText slot 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.toolbar, 1);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listScrollView, 2);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listRadioGroup, 3);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listRadioButtonSecond, 4);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listRadioButtonFirst, 5);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listTitleText, 6);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listRefreshLayout, 7);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listRecyclerView, 8);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listLinearLayout, 9);
        SwipeRefreshListBinding.sViewsWithIds.put(ViewIds.listSubtitleText, 10);
    }

    private long mDirtyFlags;

    public SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the highest slot, 10, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, SwipeRefreshListBinding.sIncludes, SwipeRefreshListBinding.sViewsWithIds));
    }

    private SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the superclass's rootLayout, which the constructor reads back below
        // instead of keeping a separate root field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (RadioButton) bindings[5], (RadioButton) bindings[4], (RecyclerView) bindings[8], (RadioGroup) bindings[3], (HorizontalScrollView) bindings[2], (SwipeRefreshLayout) bindings[7], (MyToolbar) bindings[1], (TextView) bindings[6], (TextView) bindings[10]);
        // -1 sets all bits; invalidateAll() then overwrites it with 1 under the lock and requests
        // a rebind, so a new binding starts with bindings pending.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings() clears the flags; invalidateAll() sets them again.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
