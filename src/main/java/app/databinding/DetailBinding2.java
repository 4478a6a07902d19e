/*
 * Concrete binding for a grid layout of thirteen ConstraintLayouts, thirteen ImageViews and
 * fourteen TextViews, the extra text being gridItemDetail8. The public constructor scans the view
 * tree once with mapBindings into a 41-slot array, and the private constructor casts the slots and
 * passes them to GridIconBinding. No variables are bound, so dirtyFlags only records that a rebind
 * was requested: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailBinding2 extends GridIconBinding {


    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed here; the private
     * constructor reads the root layout from it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding already reads as pending before the
     * constructor's invalidateAll runs. A value of 0 means there is nothing to rebind.
     */
    private long dirtyFlags = -1;

    // View id -> index in the bindings array
    static {
        // Slots run from 1 to 40, three per item, with the eighth item taking four (22 to 25). The
        // last slot is therefore 40, which is why mapBindings is asked for 41 entries.
        viewIdMap.put(AppResources.ViewIds.gridItemLayout1, 1);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon1, 2);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel1, 3);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout2, 4);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon2, 5);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel2, 6);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout3, 7);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon3, 8);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel3, 9);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout4, 10);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon4, 11);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel4, 12);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout5, 13);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon5, 14);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel5, 15);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout6, 16);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon6, 17);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel6, 18);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout7, 19);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon7, 20);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel7, 21);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout8, 22);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon8, 23);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel8, 24);
        viewIdMap.put(AppResources.ViewIds.gridItemDetail8, 25);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout9, 26);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon9, 27);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel9, 28);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout10, 29);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon10, 30);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel10, 31);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout11, 32);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon11, 33);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel11, 34);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout12, 35);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon12, 36);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel12, 37);
        viewIdMap.put(AppResources.ViewIds.gridItemLayout13, 38);
        viewIdMap.put(AppResources.ViewIds.gridItemIcon13, 39);
        viewIdMap.put(AppResources.ViewIds.gridItemLabel13, 40);
    }

    public DetailBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns 41 slots. A slot whose id isn't found
        // stays null and is passed on as a null field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 41, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so executing only clears the flag; there is no view to update.
        // The lock pairs with the ones in hasPendingBindings and invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
        // requestRebind is called outside the lock. It schedules a later binding pass through
        // ViewDataBinding rather than running executeBindings here.
        requestRebind();
    }

    private DetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not slot order. The
        // first argument is slot 7 (gridItemLayout3), then 22, 29 and so on, so each cast must
        // match the type at that position.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[35], (ImageView) bindings[2],
                (ImageView) bindings[5], (ImageView) bindings[17], (ImageView) bindings[20],
                (ImageView) bindings[30], (ImageView) bindings[23], (ImageView) bindings[8],
                (ImageView) bindings[39], (ImageView) bindings[11], (ImageView) bindings[14],
                (ImageView) bindings[33], (ImageView) bindings[27], (ImageView) bindings[36], (TextView) bindings[6],
                (TextView) bindings[18], (TextView) bindings[21], (TextView) bindings[31], (TextView) bindings[24],
                (TextView) bindings[9], (TextView) bindings[40], (TextView) bindings[12], (TextView) bindings[25],
                (TextView) bindings[15], (TextView) bindings[34], (TextView) bindings[3], (TextView) bindings[28],
                (TextView) bindings[37]
                );
        // Slot 0 is the root ConstraintLayout. It is kept here because it is not among the
        // arguments passed to GridIconBinding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(view);
        // Runs last so that every field is set before the first rebind is requested.
        invalidateAll();
    }

}
