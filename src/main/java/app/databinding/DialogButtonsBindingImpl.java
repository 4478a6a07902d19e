/*
 * Builds the binding for a layout whose root is a RelativeLayout. Seven view ids map to slots 1 to
 * 7, and mapBindings fills an array of 8 with the root at slot 0. The private constructor casts
 * those slots into DialogButtonsBinding's fields. With no bound data, executeBindings just clears
 * the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogButtonsBindingImpl extends DialogButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.centerIcon, 1);
        sViewsWithIds.put(AppResources.ResourceIds.leftIcon, 2);
        sViewsWithIds.put(AppResources.ResourceIds.rightIcon, 3);
        sViewsWithIds.put(AppResources.ResourceIds.divider, 4);
        sViewsWithIds.put(AppResources.ResourceIds.dismissButton, 5);
        sViewsWithIds.put(AppResources.ResourceIds.bottomDivider, 6);
        sViewsWithIds.put(AppResources.ResourceIds.submitButton, 7);
    }


    // views
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DialogButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 8 is the seven mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private DialogButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order (firstButton, secondButton, leftIcon,
        // rightIcon, centerIcon, topDivider, bottomDivider), not the slot order.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (View) bindings[4]
                , (View) bindings[6]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the initial -1, means a pass is still owed.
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
