/*
 * Finds the title, message and close button of the alert dialog by id and keeps them in public
 * final fields; the binding itself writes no text into them. invalidateAll marks bit 0x1 and
 * requests a rebind, and executeBindings clears the flags so hasPendingBindings reports no pending
 * work.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;

/**
 * Binds layout farashenasa_dialog_manager_alert: its views by id. 
 */
public class DialogManagerAlertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button btnClose;
    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * mapBindings is asked for 4 slots: the root plus the three ids registered in the static
     * block.
     */
    public DialogManagerAlertBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogManagerAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so the base class watches none.
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.btnClose = (Button) bindings[3];
        // Tagging the root lets the library find this binding again from the view; invalidateAll
        // comes last so the first pass sees the fields already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
