/*
 * Looks up the close button of the gesture tip dialog by id and hands it to the parent binding,
 * which holds the field. No view is set from a variable here, so the dirty flag only records that
 * a pass is due. invalidateAll sets bit 0x1 and requests a rebind. executeBindings then clears the
 * flags, so hasPendingBindings turns false.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaLayoutGestureDialogBinding;

/**
 * Binds layout farashenasa_dialog_gesture_tip: its views by id into the fields of FarashenasaLayoutGestureDialogBinding. 
 */
public class DialogGestureTipBinding extends FarashenasaLayoutGestureDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the button's slot in the array mapBindings returns, and the private
        // constructor reads bindings[1] as the button, so the two must match; mapBindings is asked
        // for two slots, the root and this one.
        sViewsWithIds.put(R.id.btn_close, 1);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogGestureTipBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogGestureTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1]);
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
