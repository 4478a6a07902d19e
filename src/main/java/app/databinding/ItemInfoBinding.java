/*
 * Concrete binding for a panel with a title, a divider and three rows, each made of a layout, an
 * image and a text. It has no bindable variables. mapBindings fills a 12-slot array, and the
 * private constructor casts eleven slots into the parent's parameters and keeps slot 0 as the root
 * layout. The dirty flag starts fully set and is then set to 1 by invalidateAll. executeBindings
 * clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemInfoBinding extends FilterPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Holds slot 0, which is not passed to the parent constructor.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 to 11 are fixed per id. The private constructor reads them by number, so this
        // table and those casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.titleText, 1);
        sViewsWithIds.put(AppResources.ViewIds.dividerView, 2);
        sViewsWithIds.put(AppResources.ViewIds.topRowLayout, 3);
        sViewsWithIds.put(AppResources.ViewIds.topRowImage, 4);
        sViewsWithIds.put(AppResources.ViewIds.topRowText, 5);
        sViewsWithIds.put(AppResources.ViewIds.middleRowLayout, 6);
        sViewsWithIds.put(AppResources.ViewIds.middleRowImage, 7);
        sViewsWithIds.put(AppResources.ViewIds.middleRowText, 8);
        sViewsWithIds.put(AppResources.ViewIds.bottomRowLayout, 9);
        sViewsWithIds.put(AppResources.ViewIds.bottomRowImage, 10);
        sViewsWithIds.put(AppResources.ViewIds.bottomRowText, 11);
    }

    public ItemInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // 12 slots: slot 0 for the root plus slots 1 through 11 listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * There are no variables, so running bindings only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the lock that guards every write to it. Any nonzero value, including
     * the initial -1, means pending.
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
     * The flag is raised before requestRebind so the scheduled pass has pending work to clear.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private ItemInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by type rather than by slot. The three row layouts come first as
        // slots 3, 9 and 6, which are the top, bottom and middle rows, and the images and texts
        // follow in the same top, bottom, middle order. Because the three members of each group
        // share a type, mixing them up would compile but bind the wrong row.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[6], (ImageView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[1], (View) bindings[2]);
        // With all bits set, the binding is pending from construction until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag from slot 0 before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
