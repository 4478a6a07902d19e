/*
 * Binds a small layout with a ConstraintLayout root and two identified views, an image and a text,
 * and holds no variables. mapBindings fills a three-slot array: the root at 0, rightImage at 1 and
 * txtName at 2. The private constructor passes slots 1 and 2 to the superclass and ends with
 * invalidateAll. After that, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImageTextBindingImpl extends ImageTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightImage, 1);
        sViewsWithIds.put(R.id.txtName, 2);
    }

    /**
     * All bits are set at the start, so hasPendingBindings is true from creation; executeBindings
     * resets the value to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemImageTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @NonNull
    private final ConstraintLayout container;

    private ItemImageTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (ImageView) objects[1]
                , (TextView) objects[2]
                );
        this.container = (ConstraintLayout) objects[0];
        // Slot 0 is the root itself; it is kept as container and its tag is cleared.
        this.container.setTag(null);

        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

}
