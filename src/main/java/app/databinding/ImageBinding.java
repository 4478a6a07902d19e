/*
 * Binding for a layout made of a single root ImageView. mapBindings fills a one-slot array with no
 * ID map, that view goes to the base class, its tag is cleared and the binding registers on the
 * root. As in the sibling bindings, one dirty flag is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBinding extends ImageBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view is looked up by ID, and the root reaches slot 0 through its tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 1 holds only slot 0, the root image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1 , sIncludes, sViewsWithIds));
    }
    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0]
                );
        // Clears the tag that marked the root for mapping.
        this.iconView.setTag(null);
        setRootTag(root);
        // Sets the flag from its initial -1 to 1 and schedules the first pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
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
                mDirtyFlags = 1;
        }
        // Runs after the lock is released.
        requestRebind();
    }
}
