/*
 * Concrete binding for a scrolling form with a content layout, a title, a subtitle, a message, a
 * button and an image, passing an eight-slot view array to BaseScrollBinding. Construction maps
 * the tree, casts the slots, clears the RelativeLayout root's tag, ties the root to this binding
 * and calls invalidateAll last. A lock-guarded dirtyFlags then reports pending work: it is 1 after
 * invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class ScrollFormBinding3 extends BaseScrollBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout4;
    
    private long dirtyFlags = -1L;
    
    /**
     * Only clears the flags; no view is updated.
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
        viewsWithIds.put(ResourceIds.formContent, 1);
        viewsWithIds.put(ResourceIds.formScroll, 2);
        viewsWithIds.put(ResourceIds.titleLabel, 3);
        viewsWithIds.put(ResourceIds.formSubtitle, 4);
        viewsWithIds.put(ResourceIds.formMessage, 5);
        viewsWithIds.put(ResourceIds.formButton, 6);
        viewsWithIds.put(ResourceIds.formImage, 7);
    }
    
    public ScrollFormBinding3(DataBindingComponent bindingComponent, View root)
    {
        // Eight slots: the root at 0 plus the seven ids mapped at 1 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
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

    private ScrollFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The superclass gets the button from slot 6 first and the three TextViews in reverse slot
        // order, 5, 4 then 3, so formMessage precedes formSubtitle and titleLabel in the call.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 must be a RelativeLayout; if the layout's root changes type this cast throws
        // ClassCastException during construction.
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
