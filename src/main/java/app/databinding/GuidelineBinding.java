/*
 * Concrete binding for a section layout with a title, a line and two guidelines. The public
 * constructor maps the inflated tree into a five-slot array, and the private one casts those slots
 * and hands them to ItemGuidelineBinding. A single long, dirtyFlags, read and written under the
 * instance lock, tracks whether a rebind is pending: invalidateAll raises it and requests a
 * rebind, and executeBindings only lowers it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class GuidelineBinding extends ItemGuidelineBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    /**
     * Any non-zero value means pending. The constructor's invalidateAll sets it to 1, so the
     * starting -1 is overwritten before construction finishes.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Sets no view property; clearing the flags is its whole effect, so hasPendingBindings returns
     * false until the next invalidateAll.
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
        viewsWithIds.put(ResourceIds.sectionTitle, 1);
        viewsWithIds.put(ResourceIds.sectionLine, 2);
        viewsWithIds.put(ResourceIds.startGuideline, 3);
        viewsWithIds.put(ResourceIds.endGuideline, 4);
    }
    
    public GuidelineBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills slot 0 with the root and slots 1 to 4 from viewsWithIds; the count 5
        // must stay one more than the highest index put in the static block.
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

    private GuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The superclass takes views in its own parameter order, not slot order: the guidelines
        // from slots 3 and 4 come first, then the title from slot 1 and the line from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root layout's tag is cleared, then setRootTag ties the root view to this binding,
        // and invalidateAll runs last so the flags are raised only after every field is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
