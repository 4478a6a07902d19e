/*
 * Creates the concrete binding for a LinearLayout holding five TextViews. mapBindings fills a
 * six-slot array with the root in slot 0 and the texts in slots 1 to 5, as sViewsWithIds assigns
 * them, and the private constructor passes them to LinearTextBinding. Its dirty flag only marks a
 * requested rebind, set by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class LinearTextBinding2 extends LinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        LinearTextBinding2.sViewsWithIds.put(ViewIds.linearTextThree, 1);
        LinearTextBinding2.sViewsWithIds.put(ViewIds.linearTextOne, 2);
        LinearTextBinding2.sViewsWithIds.put(ViewIds.linearTextFive, 3);
        LinearTextBinding2.sViewsWithIds.put(ViewIds.linearTextFour, 4);
        LinearTextBinding2.sViewsWithIds.put(ViewIds.linearTextTwo, 5);
    }

    private long mDirtyFlags;

    public LinearTextBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus five mapped texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, LinearTextBinding2.sIncludes, LinearTextBinding2.sViewsWithIds));
    }

    private LinearTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Texts are passed by slot, not in id order: bindings[2] (linearTextOne) goes first, then
        // slot 5 (Two), 1 (Three), 4 (Four) and 3 (Five).
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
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
