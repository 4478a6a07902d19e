/*
 * Binds a layout whose root is a FrameLayout holding a title TextView and an icon ImageView, and
 * passes both to IconTextBinding. Construction maps three slots, keeps the root and calls
 * invalidateAll() so that a rebind is pending; executeBindings() only clears the dirty flag, and
 * hasPendingBindings() reports that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameImageBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.titleText, 1);
        sViewsWithIds.put(AppResources.ViewIds.frameImageIcon, 2);
    }

    public FrameImageBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root, slot 1 the title text and slot 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameImageBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // IconTextBinding takes the image before the text, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view properties are written; clearing the flag ends the pending state.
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
        // The flag is written under this object's lock so that hasPendingBindings() on another thread sees it. requestRebind()
        // runs after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
