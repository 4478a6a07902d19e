/*
 * Binds the views of a layout with a heading, hint, description, value and amount texts, a
 * separator and an action button to the fields of ButtonTextBinding. The public constructor lets
 * mapBindings fill an eight-slot array from the view tree. The private constructor hands slots 1
 * to 7 to the superclass and keeps slot 0 as the root. No data values are bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActionTextBinding extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 has no id entry and
     * holds the root.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.amountText, 1);
        viewIdIndex.put(ResourceIds.separator, 2);
        viewIdIndex.put(ResourceIds.valueText, 3);
        viewIdIndex.put(ResourceIds.headingText, 4);
        viewIdIndex.put(ResourceIds.hintText, 5);
        viewIdIndex.put(ResourceIds.descriptionText, 6);
        viewIdIndex.put(ResourceIds.actionButton, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActionTextBinding(DataBindingComponent bindingComponent, View view) {
        // The count 8 is the seven id slots plus root slot 0; adding a view means raising it
        // together with a new viewIdIndex entry.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdIndex));
    }
    
    private ActionTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes its views in its own order, not slot order: the button from slot 7
        // comes first and the separator from slot 2 last.
        super(bindingComponent, view, 0,
            (Button) bindings[7],
            (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3],
            (TextView) bindings[5], (TextView) bindings[1], (View) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag ties this binding
        // to the inflated view.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag and schedules a rebind right after construction, so executeBindings runs
        // once before the view is drawn.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
