/*
 * Concrete binding for a list screen with a custom toolbar, a card with header texts and a button,
 * a swipe-refresh container, a RecyclerView and a footer text, handing a nine-slot view array to
 * BaseListBinding. Slot 0, the root ConstraintLayout, is passed up rather than kept here, and the
 * inherited rootLayout field has its tag cleared afterwards. Rebind state lives in dirtyFlags
 * under the instance lock: invalidateAll sets it to 1 and requests a rebind, and executeBindings
 * sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ToolbarListBinding3 extends BaseListBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Clearing the flags is its only effect, so a rebind leaves every view as it was.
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
        viewsWithIds.put(ResourceIds.listToolbar, 1);
        viewsWithIds.put(ResourceIds.listCard, 2);
        viewsWithIds.put(ResourceIds.listHeaderText, 3);
        viewsWithIds.put(ResourceIds.listSubheaderText, 4);
        viewsWithIds.put(ResourceIds.listButton, 5);
        viewsWithIds.put(ResourceIds.listSwipeRefresh, 6);
        viewsWithIds.put(ResourceIds.listRecycler, 7);
        viewsWithIds.put(ResourceIds.listFooterText, 8);
    }
    
    public ToolbarListBinding3(DataBindingComponent bindingComponent, View root)
    {
        // Nine slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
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

    private ToolbarListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Order follows the superclass parameters: the button from slot 5 comes first, the root
        // from slot 0 second, the RecyclerView from slot 7 before the SwipeRefreshLayout from slot
        // 6, and the TextViews as slots 4, 3 and 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // rootLayout is inherited from BaseListBinding; after its tag is cleared, setRootTag links
        // the root view to this binding and invalidateAll raises the flags last.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
