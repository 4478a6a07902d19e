/*
 * Concrete binding for a header layout with no expressions. Seven ids map to slots 1 to 7, slot 0
 * holds the root ConstraintLayout, and the private constructor casts all eight slots into
 * BarrierItemBinding's parameters. The dirty flag is set by invalidateAll() and cleared by
 * executeBindings(), which updates no view.
 */
package app.databinding;

import android.view.View;

public class HeaderBinding extends BarrierItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(AppResources.ViewIds.header_text_1, 1);
        viewIds.put(AppResources.ViewIds.header_text_2, 2);
        viewIds.put(AppResources.ViewIds.header_image, 3);
        viewIds.put(AppResources.ViewIds.header_barrier, 4);
        viewIds.put(AppResources.ViewIds.header_divider, 5);
        // Slot numbers are local to each class: icon_secondary is 6 and icon_primary is 7 here,
        // and the constructor passes slot 7 before slot 6.
        viewIds.put(AppResources.ViewIds.icon_secondary, 6);
        viewIds.put(AppResources.ViewIds.icon_primary, 7);
    }

    private long dirtyFlags = -1L;
    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // container is set by BarrierItemBinding during super(), and its tag is cleared before
        // setRootTag records this binding on root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
