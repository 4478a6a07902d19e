/*
 * Creates the concrete toolbar binding. The back button, logo, custom toolbar and title ids plus
 * the root are mapped into a 5-slot array, and the slots are cast into AbstractToolbarBinding's
 * parameters. The root ConstraintLayout is kept privately with its tag cleared, the binding is
 * attached to the root, and invalidateAll queues a rebind. dirtyFlags, guarded by the instance
 * lock, records whether that rebind is pending; executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends AbstractToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Filled once per class load. Each number is the slot the constructor reads for that id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tlbToolbar, 1);
        viewIdToIndex.put(R.id.ivLogo, 2);
        viewIdToIndex.put(R.id.txtTitle, 3);
        viewIdToIndex.put(R.id.btnBack, 4);
    }
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the highest slot (4) plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdToIndex));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not slot order. Slot 4 (btnBack) is passed first and
        // slot 1 (tlbToolbar) third. Mismatched casts throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The root ConstraintLayout from slot 0 has no base-class field, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with dirtyFlags at 1 and a rebind queued.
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
