/*
 * Concrete binding for a list item with top and bottom lines, a content area, an icon and a title,
 * turning a six-slot view array into an ItemSimpleBinding. The public constructor runs
 * mapBindings; the private one casts the slots, passes them up, clears the root's tag and ties the
 * root to this binding. dirtyFlags, read and written under the instance lock, is the only mutable
 * state: invalidateAll sets it to 1 and asks for a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports which.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ItemCardBinding3 extends ItemSimpleBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
    
    private long dirtyFlags = -1L;
    
    /**
     * Touches no view; clearing the flags is all it does.
     */
    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            dirtyFlags = 0;
        }
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.itemTopLine, 1);
        viewsWithIds.put(ResourceIds.itemBottomLine, 2);
        viewsWithIds.put(ResourceIds.itemContent, 3);
        viewsWithIds.put(ResourceIds.itemIcon, 4);
        viewsWithIds.put(ResourceIds.itemTitle, 5);
    }
    
    public ItemCardBinding3(DataBindingComponent bindingComponent, View root)
    {
        // Six slots: index 0 holds the root ConstraintLayout and indices 1 to 5 come from
        // viewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ItemCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Superclass order differs from slot order: for example the itemTopLine view lands in slot
        // 1 but is the last argument, after itemBottomLine from slot 2. A mismatched cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared on the root layout before setRootTag links the root view to this
        // binding.
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after every field is assigned, and leaves dirtyFlags at 1.
        invalidateAll();
    }

}
