/*
 * Creates the concrete profile binding. A static table maps 18 view ids to slots 1 through 18.
 * mapBindings fills a 19-slot array from the inflated root, with the root in slot 0. The private
 * constructor casts the slots into the eighteen typed parameters of AbstractProfileBinding, keeps
 * the root RelativeLayout privately and clears its tag. It then attaches the binding to the root
 * and calls invalidateAll. dirtyFlags, guarded by the instance lock, records whether the scheduled
 * rebind has run; executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileBindingImpl extends AbstractProfileBinding {
    /**
     * No included layouts are declared, so mapBindings looks only at this layout's ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Computed once per class load. Each number is the array index the constructor reads for
        // that id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layWrapper, 1);
        viewIdToIndex.put(R.id.layTitle, 2);
        viewIdToIndex.put(R.id.txtTafsilFilter, 3);
        viewIdToIndex.put(R.id.layParents, 4);
        viewIdToIndex.put(R.id.txtMoeinFilter, 5);
        viewIdToIndex.put(R.id.txtFind, 6);
        viewIdToIndex.put(R.id.ivList, 7);
        viewIdToIndex.put(R.id.layFilters, 8);
        viewIdToIndex.put(R.id.laySortFilters, 9);
        viewIdToIndex.put(R.id.txtFilters, 10);
        viewIdToIndex.put(R.id.ivFilters, 11);
        viewIdToIndex.put(R.id.rvMoeinProfile, 12);
        viewIdToIndex.put(R.id.layActions, 13);
        viewIdToIndex.put(R.id.btnInsertMoein, 14);
        viewIdToIndex.put(R.id.btnCancel, 15);
        viewIdToIndex.put(R.id.layButtonsMoein, 16);
        viewIdToIndex.put(R.id.ivSeparator, 17);
        viewIdToIndex.put(R.id.btnSearch, 18);
    }
    @Nullable
    private final android.widget.RelativeLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 covers slot 0 for the root plus the highest mapped slot, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdToIndex));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order decides which slot feeds which field. For
        // example, slot 12 (rvMoeinProfile) becomes rvMoeinProfile, and slot 15, filled from the
        // btnCancel id, becomes btnInsertTafsil. Each cast must match the view's real class or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[18]
                , (android.view.View) bindings[17]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // The root RelativeLayout from slot 0 has no field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's data binding tag after mapping.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the library can find it from there.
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
