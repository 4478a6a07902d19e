/*
 * Concrete binding for a layout whose only view is an ImageView root. mapBindings fills a one-slot
 * array, and the private constructor passes that view to ImageItemBinding. dirtyFlags under the
 * instance lock tracks pending rebinds, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class ThumbnailBindingImpl extends ImageItemBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view other than the root is bound by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;

    public ThumbnailBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // One slot: index 0, the root ImageView itself.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Locked read of dirtyFlags, matching the locked writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No expressions are bound, so this only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ThumbnailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // objArr[0] must be an ImageView, or the cast throws.
        super(dataBindingComponent, view, 0,  (ImageView) objArr[0]);
        this.dirtyFlags = -1;
        // Clears the tag on the root ImageView before setRootTag stores this binding on the view;
        // invalidateAll then sets the flag from -1 to 1 and schedules the first bind.
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
