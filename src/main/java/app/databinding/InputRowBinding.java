/*
 * Binds a LinearLayout-rooted input row to the six view fields of SearchInputBinding. mapBindings
 * fills a 7-slot array, slots 1 to 6 from the id table and slot 0 from the root. The private
 * constructor passes slots 6 down to 1 to the superclass in that order. The dirty-flag methods use
 * the same lock-guarded pattern as the other bindings, with no bound expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class InputRowBinding extends SearchInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order reverses parameter order: for example slot 6 becomes labelTitle, the first
        // parameter, and slot 1 becomes helperText, the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.apps_reason_box_delete, 1);
        sViewsWithIds.put(ViewIds.amountFooterFreezeTv, 2);
        sViewsWithIds.put(ViewIds.otpLeftLabelTv, 3);
        sViewsWithIds.put(ViewIds.QuoterAmountEd, 4);
        sViewsWithIds.put(ViewIds.QuoterFormLY, 5);
        sViewsWithIds.put(ViewIds.apps_title_page_one, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public InputRowBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InputRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag registers this binding on root, and
        // invalidateAll comes last so every field exists before the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
