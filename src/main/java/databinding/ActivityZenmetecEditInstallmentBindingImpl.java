/*
 * Builds the binding for one inflated layout by handing 18 id-tagged views, three ConstraintLayout
 * sections among them, to the AbstractFormBinding superclass. The public constructor asks
 * mapBindings to fill a 19-slot array from the static id table. The private constructor casts and
 * forwards the slots in order, keeps the root from slot 0, and ends by invalidating. Only the
 * dirty flag changes afterwards, guarded by the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.AbstractFormBinding;

/**
 * Binds layout activity_zenmetec_edit_installment: its views by id into the fields of AbstractFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecEditInstallmentBindingImpl extends AbstractFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.tlbToolbar maps to 9, so the view with that id goes into bindings[9] and is cast to
        // MyToolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAccept, 1);
        sViewsWithIds.put(R.id.clHeader, 2);
        sViewsWithIds.put(R.id.layBody, 3);
        sViewsWithIds.put(R.id.layFooter, 4);
        sViewsWithIds.put(R.id.txtInput, 5);
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.txtCustomerCode, 7);
        sViewsWithIds.put(R.id.txtDates, 8);
        sViewsWithIds.put(R.id.tlbToolbar, 9);
        sViewsWithIds.put(R.id.txtMoeinName, 10);
        sViewsWithIds.put(R.id.txtInvoiceFactor, 11);
        sViewsWithIds.put(R.id.txtInvoiceSend, 12);
        sViewsWithIds.put(R.id.txtRolesFactor, 13);
        sViewsWithIds.put(R.id.txtCustomerCodeTitle, 14);
        sViewsWithIds.put(R.id.txtDatesTitle, 15);
        sViewsWithIds.put(R.id.txtInvoiceFactorTitle, 16);
        sViewsWithIds.put(R.id.txtRolesFactorTitle, 17);
        sViewsWithIds.put(R.id.vDivider, 18);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Returns after invalidateAll has run, so every new instance starts with a pass pending.
     */
    public ActivityZenmetecEditInstallmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 18 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecEditInstallmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[18] is cast only to View, so any view class there is accepted. The other slots
        // need the cast class or a subclass; otherwise ClassCastException is thrown during
        // construction.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.view.View) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag follows and records this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit value used, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so that a flag written on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock means an invalidateAll that lands after this write
            // leaves the flag at 1 and requests a fresh pass.
            mDirtyFlags = 0;
        }
    }
}
