/*
 * Creates the concrete search binding. Four view ids plus the root are mapped into a 5-slot array,
 * and the private constructor casts the slots into AbstractSearchBinding's parameters. The root
 * LinearLayout is kept privately with its tag cleared, the binding is attached to the root, and a
 * rebind is queued. dirtyFlags, under the instance lock, tracks whether that rebind has run;
 * executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SearchBindingImpl extends AbstractSearchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Filled once per class load with the slot each id occupies.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.rvSearchList, 1);
        viewIdToIndex.put(R.id.txtSearch, 2);
        viewIdToIndex.put(R.id.txtDescription1, 3);
        viewIdToIndex.put(R.id.txtDescription2, 4);
    }
    @Nullable
    private final android.widget.LinearLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the highest slot (4) plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdToIndex));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, filled from the txtDescription2 id, is the first argument and so becomes
        // firstLabel, while slot 3 becomes secondLabel. Each cast must match the view's real
        // class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[2]
                ,(RecyclerView)bindings[1]
        );
        // Slot 0 is the root LinearLayout, which the base class has no field for.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind scheduled.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
