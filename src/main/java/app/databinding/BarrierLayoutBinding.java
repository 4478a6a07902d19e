/*
 * Concrete binding for the barrier layout, with no bindable variables. The public constructor lets
 * mapBindings gather views into a seven-slot array, and the private constructor casts those slots
 * into the parent's fields. One dirty-flag word records whether a rebind is pending. invalidateAll
 * sets it and schedules a rebind, executeBindings only clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BarrierLayoutBinding extends BarrierImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed here and is later
     * read as the header layout.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.itemPrimaryText, 1);
        sViewsWithIds.put(AppResources.ViewIds.itemDivider, 2);
        sViewsWithIds.put(AppResources.ViewIds.itemContentLayout, 3);
        sViewsWithIds.put(AppResources.ViewIds.itemSecondaryText, 4);
        sViewsWithIds.put(AppResources.ViewIds.itemIconImage, 5);
        sViewsWithIds.put(AppResources.ViewIds.itemContentBarrier, 6);
    }

    public BarrierLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 7 covers slots 0 through 6, where 6 is the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * There are no variables to bind, so a binding pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock its writers use, so a value set on another thread is
     * seen. Any nonzero value counts as pending, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * The flag is set before requestRebind so that the scheduled pass finds work pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private BarrierLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is passed as the header layout and slot 3 as the content layout. Both are
        // ConstraintLayouts, so only this argument order tells them apart.
        super(bindingComponent, root, 0, (Barrier) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (View) bindings[2]);
        // With all bits set, the binding counts as pending from construction onward. invalidateAll
        // just below replaces the value with 1.
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        // Links this binding to the root view only after every field has been assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
