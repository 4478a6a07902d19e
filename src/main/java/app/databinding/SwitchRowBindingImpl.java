/*
 * Binds a row layout with a ConstraintLayout root and four identified views, and holds no
 * variables. mapBindings fills a five-slot array: the root at 0, then leftImage, iconImage, desc
 * and title at 1 to 4. The private constructor casts all five slots, root included, into the
 * superclass constructor, clears the tag of the inherited leftLayout field and calls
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

public class SwitchRowBindingImpl extends CardItemBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftImage, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.desc, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private long mDirtyFlags = -1L;

    public SwitchRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is one slot for the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) objects[0]
                , (ConstraintLayout) objects[1]
                , (ImageView) objects[3]
                , (ImageView) objects[2]
                , (TextView) objects[4]
                );
        // leftLayout is set by the superclass constructor, so it must be non-null by now or this
        // line throws a NullPointerException.
        this.leftLayout.setTag(null);

        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

}
