/*
 * Binds a ConstraintLayout card list screen. Thirteen ids map to slots 1 to 13: a card, a check
 * box, two layouts, an input field and two guidelines. The rest are two icons, a RecyclerView, two
 * labels and a divider. The constructor casts these views and hands them to the superclass. The
 * root stays private, and the dirty flag records only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBindingImpl extends CardListBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 means pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers follow this list, not the superclass parameter order.
        viewIdMap.put(AppResources.ViewIds.icon, 1);
        viewIdMap.put(AppResources.ViewIds.cardView, 2);
        viewIdMap.put(AppResources.ViewIds.secondLayout, 3);
        viewIdMap.put(AppResources.ViewIds.cardSecondLabel, 4);
        viewIdMap.put(AppResources.ViewIds.checkBox, 5);
        viewIdMap.put(AppResources.ViewIds.divider, 6);
        viewIdMap.put(AppResources.ViewIds.firstLayout, 7);
        viewIdMap.put(AppResources.ViewIds.inputField, 8);
        viewIdMap.put(AppResources.ViewIds.cardSecondIcon, 9);
        viewIdMap.put(AppResources.ViewIds.itemList, 10);
        viewIdMap.put(AppResources.ViewIds.cardFirstLabel, 11);
        viewIdMap.put(AppResources.ViewIds.endGuideline, 12);
        viewIdMap.put(AppResources.ViewIds.startGuideline, 13);
    }

    public RecyclerListBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 14 slots: the root at slot 0 plus the 13 mapped views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 14, includes, viewIdMap));
    }
    private RecyclerListBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Parameter order differs from slot order. startGuideline (slot 13) is passed before
        // endGuideline (slot 12), and the divider at slot 6 goes last as a View. Each slot from 1
        // to 13 is used once.
        super(dataBindingComponent, root, 0, (CardView) objects[2], (CheckBox) objects[5], (ConstraintLayout) objects[7], (ConstraintLayout) objects[3], (EditText) objects[8], (Guideline) objects[13], (Guideline) objects[12], (ImageView) objects[1], (ImageView) objects[9], (RecyclerView) objects[10], (TextView) objects[11], (TextView) objects[4], (View) objects[6]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no values to push into the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
