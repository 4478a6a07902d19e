/*
 * Concrete binding for a list screen with a toolbar, a header layout and image, a recycler and two
 * buttons, and no bindable variables. mapBindings collects seven slots using the id table. The
 * private constructor passes slots 1 to 6 to ListToolbarBinding2 and keeps slot 0 as rootLayout3.
 * The dirty flag is set by invalidateAll, cleared by executeBindings and tested by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class RecyclerToolbarBinding extends ListToolbarBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 of the mapped array, held here because the parent constructor does not receive it.
     */
    private final ConstraintLayout rootLayout3;

    static {
        sIncludes = null;
        // Slots 1 to 6 are tied to these ids and read by number in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.listHeaderLayout, 2);
        sViewsWithIds.put(AppResources.ViewIds.listHeaderImage, 3);
        sViewsWithIds.put(AppResources.ViewIds.itemsRecycler, 4);
        sViewsWithIds.put(AppResources.ViewIds.listPrimaryButton, 5);
        sViewsWithIds.put(AppResources.ViewIds.listSecondaryButton, 6);
    }

    public RecyclerToolbarBinding(final DataBindingComponent bindingComponent, final View root) {
        // 7 slots: 0 for the root plus 1 through 6 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * There are no variables to bind, so the pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Uses the same lock as the writers of the flag. Any nonzero value, including the initial -1,
     * means pending.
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
     * The flag is set before requestRebind so the scheduled pass has work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private RecyclerToolbarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // listPrimaryButton in slot 5 and listSecondaryButton in slot 6 are both Buttons, so only
        // this argument order keeps them apart. The toolbar in slot 1 is passed last.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[6], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (MyToolbar) bindings[1]);
        // With all bits set, the binding is pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // Clears the tag on slot 0 before setRootTag links this binding to root.
        this.rootLayout3.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
