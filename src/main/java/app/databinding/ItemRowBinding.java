/*
 * Concrete binding for a LinearLayout root with two header texts and five row layouts, each row
 * paired with one text. It maps the view tree into 13 slots, hands slots 1 to 12 to
 * LinearInfoBinding and keeps slot 0 as the root. No variables are bound, so its dirty flag only
 * records that a rebind was asked for, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRowBinding extends LinearInfoBinding {


    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Set to -1 at first, so hasPendingBindings reports true even before invalidateAll sets it to
     * 1.
     */
    private long dirtyFlags = -1;

    // View id -> index in the bindings array
    static {
        // Two header slots come first, then a layout and text pair per row. That gives slots 1 to
        // 12, so the array holds 13 entries with the root at 0.
        viewIdMap.put(AppResources.ViewIds.infoHeaderText1, 1);
        viewIdMap.put(AppResources.ViewIds.infoHeaderText2, 2);
        viewIdMap.put(AppResources.ViewIds.infoRowLayout1, 3);
        viewIdMap.put(AppResources.ViewIds.infoRowText1, 4);
        viewIdMap.put(AppResources.ViewIds.infoRowLayout2, 5);
        viewIdMap.put(AppResources.ViewIds.infoRowText2, 6);
        viewIdMap.put(AppResources.ViewIds.infoRowLayout3, 7);
        viewIdMap.put(AppResources.ViewIds.infoRowText3, 8);
        viewIdMap.put(AppResources.ViewIds.infoRowLayout4, 9);
        viewIdMap.put(AppResources.ViewIds.infoRowText4, 10);
        viewIdMap.put(AppResources.ViewIds.infoRowLayout5, 11);
        viewIdMap.put(AppResources.ViewIds.infoRowText5, 12);
    }

    public ItemRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ItemRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow LinearInfoBinding's parameter order: five layouts (slots 7, 11, 5, 3,
        // 9), then seven texts. Reordering them here silently swaps views of the same type.
        super(bindingComponent, view, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[11],
                (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[9],
                (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[10]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
