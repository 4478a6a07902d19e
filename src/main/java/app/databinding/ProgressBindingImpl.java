/*
 * Creates a concrete binding on top of LoadingListBinding for a layout with a FrameLayout root, a
 * ProgressBar, a plain View and several text views. mapBindings fills 12 slots: the root plus 11
 * ids. Unlike the other bindings here, slot 0 is handed to the superclass constructor instead of
 * being kept in a private field. Afterwards the inherited frameLayout field has its tag cleared,
 * the binding is attached to the root, and invalidateAll queues a rebind. dirtyFlags, under the
 * instance lock, tracks whether that rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressBindingImpl extends LoadingListBinding{
    /**
     * No included layouts, so only this layout's ids are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Built once per class load. Each number is the slot the constructor reads for that id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.txtProfile, 1);
        viewIdToIndex.put(R.id.txtSaleFactors, 2);
        viewIdToIndex.put(R.id.txtSendMail, 3);
        viewIdToIndex.put(R.id.txtSetting, 4);
        viewIdToIndex.put(R.id.txtTermsAndCondition, 5);
        viewIdToIndex.put(R.id.vpDots, 6);
        viewIdToIndex.put(R.id.txtFactorNumber, 7);
        viewIdToIndex.put(R.id.txtRefresh,8);
        viewIdToIndex.put(R.id.tvLVersion,9);
        viewIdToIndex.put(R.id.txtBazar,10);
        viewIdToIndex.put(R.id.v,11);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the highest slot (11) plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdToIndex));
    }
    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Slot 0 (the root) goes first as a
        // FrameLayout, slot 6, filled from the vpDots id, is passed as the ProgressBar, and slot
        // 10 as a plain View. A cast that does not match the real view class throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (View) bindings[10]
        );
        // Clears the tag on the inherited frameLayout view before the binding is attached to root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules executeBindings.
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
