/*
 * Binds a RelativeLayout dialog made of an image, a title, a text and two buttons, with no data
 * variables. DialogButtonsBinding2 receives the five id views, and this class keeps the root in
 * mboundView0. mDirtyFlags, accessed under synchronized blocks, tracks whether the constructor's
 * first pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class RelativeButtonsBinding extends DialogButtonsBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 1 through 5, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.dialogImage, 1);
        sViewsWithIds.put(AppResources.ResourceIds.titleText, 2);
        sViewsWithIds.put(AppResources.ResourceIds.dialogText, 3);
        sViewsWithIds.put(AppResources.ResourceIds.dialogFirstButton, 4);
        sViewsWithIds.put(AppResources.ResourceIds.dialogSecondButton, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The flag starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. The constructor's invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public RelativeButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is the five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RelativeButtonsBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The buttons from slots 4 and 5 come first, then the image at slot 1, then the text at
        // slot 3 before the title at slot 2. This follows DialogButtonsBinding2's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
