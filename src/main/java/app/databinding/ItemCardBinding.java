/*
 * Concrete binding for a card layout with an image, a container and two texts. The public
 * constructor lets mapBindings collect five views from the root, and the private one casts them
 * and passes them to CardItemBinding2. Three overrides track pending work through a single
 * dirtyFlags value, which executeBindings only clears because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardBinding extends CardItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is not listed here and holds the
     * root card.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(AppResources.ViewIds.cardItemLayout, 1);
        viewIds.put(AppResources.ViewIds.cardItemImage, 2);
        viewIds.put(AppResources.ViewIds.primaryText, 3);
        viewIds.put(AppResources.ViewIds.secondaryText, 4);
    }

    /**
     * -1L has every bit set, so hasPendingBindings reports true until the first executeBindings
     * sets the value to 0.
     */
    private long dirtyFlags = -1L;

    public ItemCardBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the array size: the root at slot 0 plus the four ids in viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        // This lock pairs with the ones in hasPendingBindings and invalidateAll, so reads and
        // writes of dirtyFlags do not interleave.
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind runs after the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass signature rather than slot order, taking slots 0, 2, 1,
        // 3, 4. Each cast must match the view found in that slot.
        super(bindingComponent, view, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // card is assigned by super(...), so its tag can only be cleared after that call.
        this.card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
