/*
 * Builds the concrete binding for the grid card item layout. mapBindings walks the root view and
 * fills an 18-slot array: slot 0 holds the root and slots 1 to 17 hold the views listed in
 * sViewsWithIds. The private constructor casts each slot and passes it to GridCardBinding in that
 * class's parameter order. The layout has no binding expressions, so the dirty flag only marks a
 * requested rebind: invalidateAll() sets it to 1 and schedules the rebind, executeBindings()
 * resets it to 0, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class GridCardItemBinding extends GridCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow no field order, so each cast in the constructor must use the slot listed
     * here for that id; for example gridLayoutOne is put at 6, and bindings[6] is the first
     * ConstraintLayout argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextOne, 1);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridDivider, 2);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridLayoutFour, 3);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridImageFour, 4);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextFive, 5);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridLayoutOne, 6);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridImageOne, 7);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextTwo, 8);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridLayoutTwo, 9);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridImageTwo, 10);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextThree, 11);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridLayoutFive, 12);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridImageFive, 13);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextSix, 14);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridLayoutThree, 15);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridImageThree, 16);
        GridCardItemBinding.sViewsWithIds.put(ViewIds.gridTextFour, 17);
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public GridCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is one more than the highest slot, 17; adding a view means raising this count along
        // with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, GridCardItemBinding.sIncludes, GridCardItemBinding.sViewsWithIds));
    }

    private GridCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[12], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[4], (ImageView) bindings[13], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[5], (TextView) bindings[14], (View) bindings[2]);
        this.mDirtyFlags = -1;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that hasPendingBindings() reads, so a check never sees a half-written long.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
