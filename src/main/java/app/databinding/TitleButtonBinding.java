/*
 * Concrete binding for a heading, a subtitle and an action button inside a ConstraintLayout root,
 * with no bindable variables. mapBindings fills four slots. The private constructor passes slots 1
 * to 3 to ActionTextsBinding and keeps slot 0 as the root. The dirty flag follows the same
 * set-by-invalidateAll, cleared-by-executeBindings cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleButtonBinding extends ActionTextsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 to 3 are tied to these ids and read by number below. The view with id
        // headingText becomes the parent's titleText field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.headingText, 1);
        sViewsWithIds.put(AppResources.ViewIds.subtitleText, 2);
        sViewsWithIds.put(AppResources.ViewIds.actionButton, 3);
    }

    public TitleButtonBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: 0 for the root plus 1 through 3 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
     * Reads the flag under the lock its writers use. Any nonzero value, including the initial -1,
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
     * The flag is set before requestRebind so that the scheduled pass finds pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private TitleButtonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Follows the parent's button, title, subtitle order, so slot 3 comes first. The two
        // TextViews in slots 1 and 2 must stay in this order.
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // With all bits set, the binding is pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
