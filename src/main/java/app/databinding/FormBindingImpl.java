/*
 * Creates the concrete form binding by mapping 18 view ids plus the root into a 19-slot array and
 * casting each slot into the matching parameter of AbstractFormBinding. The base constructor it
 * calls also looks up a second set of fields by id on the same root. After the fields are set, the
 * root's tag is cleared, the binding is attached to the root, and invalidateAll marks it dirty and
 * requests a rebind. executeBindings only resets dirtyFlags under the instance lock, so no view
 * values are written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormBindingImpl extends AbstractFormBinding {
    /**
     * No included layouts, so every slot comes from an id in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Filled once per class load. For example, tlbToolbar in slot 1 becomes tlbToolbar,
        // btnAccept in slot 17 becomes btnAccept, and pbLoading in slot 18 becomes pbLoading.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tlbToolbar, 1);
        viewIdToIndex.put(R.id.layBody, 2);
        viewIdToIndex.put(R.id.txtInvoiceFactorTitle, 3);
        viewIdToIndex.put(R.id.txtRolesFactorTitle, 4);
        viewIdToIndex.put(R.id.txtCustomerCode, 5);
        viewIdToIndex.put(R.id.clHeader, 6);
        viewIdToIndex.put(R.id.txtInput, 7);
        viewIdToIndex.put(R.id.txtInvoiceFactor, 8);
        viewIdToIndex.put(R.id.vDivider, 9);
        viewIdToIndex.put(R.id.txtMoeinName, 10);
        viewIdToIndex.put(R.id.txtInvoiceSend, 11);
        viewIdToIndex.put(R.id.txtDates, 12);
        viewIdToIndex.put(R.id.layFooter, 13);
        viewIdToIndex.put(R.id.txtRolesFactor, 14);
        viewIdToIndex.put(R.id.txtCustomerCodeTitle, 15);
        viewIdToIndex.put(R.id.txtDatesTitle, 16);
        viewIdToIndex.put(R.id.btnAccept, 17);
        viewIdToIndex.put(R.id.pbLoading, 18);
    }
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is the highest slot (18) plus one, for slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdToIndex));
    }
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, not in slot order. A cast that
        // does not match the view's real class throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.EditText) bindings[7]
                , (android.widget.ProgressBar) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[9]
        );
        // Slot 0 is the root ConstraintLayout, kept privately because the base class has no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the data binding tag on the root now that the mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules executeBindings.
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
