/*
 * Binds a three-slot layout to RecyclerTextBinding: a root ConstraintLayout, a title and a
 * RecyclerView. The public constructor maps the views, and the private one passes the list and
 * title up and keeps the root. With no bound values, executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public class RecyclerListBinding2 extends RecyclerTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * title takes slot 1 and list slot 2; slot 0 is the root, which has no id entry.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.title, 1);
        viewIdIndex.put(ResourceIds.list, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public RecyclerListBinding2(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdIndex));
    }

    private RecyclerListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the list before the title, the reverse of slot order.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and asks for a rebind right after construction.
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
