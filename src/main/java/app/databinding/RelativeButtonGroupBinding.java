/*
 * Concrete binding for a dialog with a title, a message, two buttons with their groups, two
 * separators and a button layout, under a RelativeLayout root. It has no bindable variables.
 * mapBindings gathers ten slots. The private constructor casts nine of them in the parent's
 * parameter order and keeps slot 0 as the root. The dirty flag is set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeButtonGroupBinding extends ConfirmDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 of the mapped array. It is cast to RelativeLayout, so the layout's root must be one.
     */
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 to 9 are fixed per id and read by number in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.dialogTitleText, 1);
        sViewsWithIds.put(AppResources.ViewIds.topSeparator, 2);
        sViewsWithIds.put(AppResources.ViewIds.upperButton, 3);
        sViewsWithIds.put(AppResources.ViewIds.upperGroup, 4);
        sViewsWithIds.put(AppResources.ViewIds.middleSeparator, 5);
        sViewsWithIds.put(AppResources.ViewIds.lowerButton, 6);
        sViewsWithIds.put(AppResources.ViewIds.lowerGroup, 7);
        sViewsWithIds.put(AppResources.ViewIds.buttonsLayout, 8);
        sViewsWithIds.put(AppResources.ViewIds.dialogMessageText, 9);
    }

    public RelativeButtonGroupBinding(final DataBindingComponent bindingComponent, final View root) {
        // 10 slots: 0 for the root plus 1 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * There is nothing to bind, so the pass only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the lock that guards every write. Any nonzero value, including the initial -1,
     * counts as pending.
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
     * Raises the flag before requestRebind so the scheduled pass finds work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private RelativeButtonGroupBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The lower items come before the upper ones. lowerButton in slot 6 is passed before
        // upperButton in slot 3, and lowerGroup in slot 7 before upperGroup in slot 4. Each pair
        // shares a type, so swapping them would compile but bind the wrong view.
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[3], (Group) bindings[7], (Group) bindings[4], (LinearLayout) bindings[8], (TextView) bindings[1], (TextView) bindings[9], (View) bindings[2], (View) bindings[5]);
        // With all bits set, the binding is pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on slot 0 before setRootTag links this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
