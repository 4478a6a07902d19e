/*
 * Builds the concrete checkout binding. The static table maps each view id of the layout to a
 * slot. mapBindings walks the inflated root and fills a 16-slot array: slot 0 for the root plus 15
 * ids. The private constructor casts the slots into the typed fields of AbstractCheckoutBinding,
 * clears the root tag, attaches itself to the root and requests a rebind. dirtyFlags is the only
 * mutable state. It is guarded by the instance lock, set by invalidateAll and cleared by
 * executeBindings, which pushes no values into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CheckoutBindingImpl extends AbstractCheckoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    // View ids of this layout mapped to their slot in the bindings array
    static {
        // Filled once when the class loads. The numbers are the array indexes the constructor
        // reads. For example, clCheckoutHeader in slot 3 becomes clHeader, and pbCheckoutLoading
        // in slot 15 becomes pbLoading.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.txtDate, 1);
        viewIdToIndex.put(R.id.vDivider1, 2);
        viewIdToIndex.put(R.id.clCheckoutHeader, 3);
        viewIdToIndex.put(R.id.rvCheckout, 4);
        viewIdToIndex.put(R.id.llWrapper, 5);
        viewIdToIndex.put(R.id.txtAmount, 6);
        viewIdToIndex.put(R.id.chbAgree, 7);
        viewIdToIndex.put(R.id.txtCustomer, 8);
        viewIdToIndex.put(R.id.txtCommodity, 9);
        viewIdToIndex.put(R.id.ivSeparator,10);
        viewIdToIndex.put(R.id.btnCancel, 11);
        viewIdToIndex.put(R.id.vDivider2, 12);
        viewIdToIndex.put(R.id.txtDescription2, 13);
        viewIdToIndex.put(R.id.clList, 14);
        viewIdToIndex.put(R.id.pbCheckoutLoading, 15);
    }
    @Nullable
    private final android.widget.RelativeLayout mboundView0;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 must equal the highest slot (15) plus one. A smaller size would make
        // the constructor index past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdToIndex));
    }
    private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in that slot, or construction throws
        // ClassCastException. Arguments follow the base constructor's order, so slot 13 (the
        // txtDescription2 id) is passed as btnAccept and slot 11 as btnCancel.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[13]
                , (android.widget.Button) bindings[11]
                , (android.widget.CheckBox) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.view.View) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[12]
        );
        // Slot 0 holds the layout's root view. The base class has no named field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the data binding layout placed on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can later find the binding from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings answers true until
        // executeBindings runs.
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
