/*
 * Concrete binding for a card holding a header, an icon, a title and a RecyclerView, turning a
 * five-slot view array into an ItemCardListBinding. It keeps no root field of its own: slot 0, the
 * root, goes to the superclass as a CardView. dirtyFlags, under the instance lock, tracks pending
 * rebinds, set to 1 by invalidateAll and to 0 by executeBindings, and hasPendingBindings reports
 * whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class RecyclerCardBinding extends ItemCardListBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    
    private long dirtyFlags = -1L;
    
    /**
     * Changes no view; it only clears the flags.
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
        viewsWithIds.put(ResourceIds.cardHeader, 1);
        viewsWithIds.put(ResourceIds.cardIcon, 2);
        viewsWithIds.put(ResourceIds.cardTitle, 3);
        viewsWithIds.put(ResourceIds.cardRecycler, 4);
    }
    
    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root)
    {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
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

    private RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 0 is cast to CardView, so this binding fits only a layout whose root is a CardView.
        // The other slots follow superclass order; for example the RecyclerView from slot 4 is the
        // fourth view argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // cardView is inherited; its tag is cleared before setRootTag links the root view to this
        // binding, and invalidateAll comes last.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
