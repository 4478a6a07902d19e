/*
 * Creates a concrete binding extending ProductListBinding for a layout with a toolbar, a date,
 * three buttons, a subtitle, a loading indicator and a list. Eight ids plus the root are mapped
 * into a 9-slot array, and the slots are cast into the superclass constructor's parameters. The
 * root RelativeLayout is kept privately with its tag cleared, the binding is attached to the root,
 * and invalidateAll queues a rebind. dirtyFlags, under the instance lock, records whether that
 * rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarListBindingImpl2 extends ProductListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Filled once per class load. Each number is the index the constructor reads for that id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tlbToolbar, 1);
        viewIdToIndex.put(R.id.txtDate, 2);
        viewIdToIndex.put(R.id.btnFirst, 3);
        viewIdToIndex.put(R.id.btnSecond, 4);
        viewIdToIndex.put(R.id.btnThird, 5);
        viewIdToIndex.put(R.id.txtSubTitle, 6);
        viewIdToIndex.put(R.id.pbLoading, 7);
        viewIdToIndex.put(R.id.rvList, 8);
    }
    private final android.widget.RelativeLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ToolbarListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the highest slot (8) plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdToIndex));
    }
    private ToolbarListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order. The Buttons go in as slot 3
        // (btnFirst), then slot 5 (btnThird), then slot 4 (btnSecond). Each cast must match the
        // real view class or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.ProgressBar) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        // Slot 0 is the root RelativeLayout, kept here for clearing its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with executeBindings scheduled.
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
