/*
 * Concrete binding for a card layout with no binding expressions. A static table maps eight view
 * ids to slots 1 to 8, and mapBindings fills a nine-slot array. The private constructor casts
 * slots 1 to 8 into SelectableItemBinding's parameters and keeps slot 0 as rootLayout10. The dirty
 * flag only records whether a rebind is pending; executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.view.View;

public class CardBinding extends SelectableItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // Slot numbers link this table to the casts below. For example, card_text_1 goes to slot 7
        // and card_text_2 to slot 8, yet slot 8 is passed before slot 7, so changing a number here
        // moves a view to a different superclass field.
        viewIds.put(AppResources.ViewIds.card_divider_1, 1);
        viewIds.put(AppResources.ViewIds.card_divider_2, 2);
        viewIds.put(AppResources.ViewIds.card_divider_3, 3);
        viewIds.put(AppResources.ViewIds.container, 4);
        viewIds.put(AppResources.ViewIds.icon_primary, 5);
        viewIds.put(AppResources.ViewIds.icon_secondary, 6);
        viewIds.put(AppResources.ViewIds.card_text_1, 7);
        viewIds.put(AppResources.ViewIds.card_text_2, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout10;

    private long dirtyFlags = -1L;
    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 9 is the array size and must be at least one more than the largest slot used, which is
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout10.setTag(null);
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
