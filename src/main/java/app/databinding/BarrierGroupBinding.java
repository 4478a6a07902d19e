/*
 * Binds a small row layout whose root is a ConstraintLayout. The public constructor has
 * mapBindings collect the root and four id-tagged views into an array, and the private constructor
 * casts them into the base class's fields. No variables are bound, so executeBindings only clears
 * mDirtyFlags. invalidateAll sets that flag and hasPendingBindings reads it, each under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BarrierGroupBinding extends BarrierGroupBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.labelText, 1);
        sViewsWithIds.put(AppResources.ViewIds.rowDivider, 2);
        sViewsWithIds.put(AppResources.ViewIds.rowImage, 3);
        sViewsWithIds.put(AppResources.ViewIds.rowBarrier, 4);
    }

    public BarrierGroupBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 5 is the root at slot 0 plus the four ids mapped to slots 1–4 above. It
        // must stay one more than the largest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BarrierGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[2]
        );
        // The root ConstraintLayout lives in the base field container, so its inflation tag is
        // cleared through that field.
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    private long mDirtyFlags = -1L;
}
