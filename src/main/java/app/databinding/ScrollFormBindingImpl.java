/*
 * Builds a ScrollFormBinding from a layout with a ConstraintLayout root. Seven views with ids plus
 * the root fill an eight-slot array, which the private constructor casts and passes up before
 * keeping the root and requesting a rebind. The dirty flag is the only binding state:
 * invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollFormBindingImpl extends ScrollFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.scrollFormContent, 1);
        // titleText fills slot 2, which is passed to the base constructor as labelText.
        sViewsWithIds.put(AppResources.ViewIds.titleText, 2);
        sViewsWithIds.put(AppResources.ViewIds.scrollFormText, 3);
        sViewsWithIds.put(AppResources.ViewIds.scrollFormLeftColumn, 4);
        sViewsWithIds.put(AppResources.ViewIds.scrollFormRightColumn, 5);
        sViewsWithIds.put(AppResources.ViewIds.scrollFormFooterText, 6);
        sViewsWithIds.put(AppResources.ViewIds.scrollFormSaveButton, 7);
    }

    public ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Only seven views are passed up; ScrollFormBinding finds valueText by id itself rather
        // than taking it from this array.
        super(bindingComponent, root, 0, (Button) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (NestedScrollView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag ends the pending state until the
            // next invalidateAll().
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
