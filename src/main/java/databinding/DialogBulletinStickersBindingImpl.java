/*
 * Gathers the views of one inflated layout into a binding object with a single dirty flag.
 * mapBindings fills a 16-slot array from the id table, with the root at slot 0 and fifteen views
 * at slots 1 to 15. The private constructor casts those fifteen views into superclass fields in
 * slot order. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.AbstractCheckoutBinding;

/**
 * Binds layout dialog_bulletin_stickers: its views by id into the fields of AbstractCheckoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogBulletinStickersBindingImpl extends AbstractCheckoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fifteen ids fill slots 1 to 15, so mapBindings gets a size of 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAccept, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.chbAgree, 3);
        sViewsWithIds.put(R.id.clHeader, 4);
        sViewsWithIds.put(R.id.clList, 5);
        sViewsWithIds.put(R.id.ivSeparator, 6);
        sViewsWithIds.put(R.id.llWrapper, 7);
        // Example: pbLoading maps to 8, and bindings[8] is cast to ProgressBar in the private
        // constructor.
        sViewsWithIds.put(R.id.pbLoading, 8);
        sViewsWithIds.put(R.id.rvCheckout, 9);
        sViewsWithIds.put(R.id.txtAmount, 10);
        sViewsWithIds.put(R.id.txtCommodity, 11);
        sViewsWithIds.put(R.id.txtCustomer, 12);
        sViewsWithIds.put(R.id.txtDate, 13);
        sViewsWithIds.put(R.id.vDivider1, 14);
        sViewsWithIds.put(R.id.vDivider2, 15);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogBulletinStickersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogBulletinStickersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order; chbAgree at slot 3 must be a CheckBox and rvCheckout at slot 9
        // a RecyclerView, or construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.CheckBox) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (android.view.View) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.view.View) bindings[14],
                (android.view.View) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's old tag so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has nothing else to track; the call after
            // it then requests a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // After this runs, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
}
