/*
 * Finds the signature pad and the back, clear and confirm buttons of the draw-signature screen by
 * id and passes them to the parent binding's constructor. There are no variables to bind, so the
 * single dirty bit only tracks whether a pass is due. invalidateAll sets it, and executeBindings
 * clears it and changes no view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.gcacace.signaturepad.views.SignaturePad;
import databinding.FarashenasaFragmentDrawSignatureBinding;
import ir.calrovan.sdk.farashenasa.R;

/**
 * Binds layout farashenasa_fragment_draw_signature: its views by id into the fields of FarashenasaFragmentDrawSignatureBinding. 
 */
public class FragmentDrawSignatureBinding extends FarashenasaFragmentDrawSignatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_view, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_clear, 3);
        // Five slots in all: the root at 0 and these four ids at 1 to 4, matching the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentDrawSignatureBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDrawSignatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order and throw ClassCastException if a view in the layout has
        // another type; the 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0,
                (SignaturePad) bindings[1],
                (ImageButton) bindings[2],
                (Button) bindings[3],
                (Button) bindings[4]);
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
