/*
 * Connects the signature screen's layout to its binding fields and keeps the Next button's enabled
 * state in step with the chosen signature mode. The static id table fixes which array slot each of
 * the three buttons lands in, and the private constructor casts those slots into the base class's
 * fields. setType, invalidateAll and executeBindings share one dirty-flag word, guarded by the
 * instance lock. A setter marks bit 0x1 and requests a rebind, and the later pass takes and clears
 * the flags before applying what was marked.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dm.SignatureMode;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentSignatureBinding;

/**
 * Binds layout farashenasa_fragment_signature: its views by id into the fields of FarashenasaFragmentSignatureBinding. 
 */
public class FragmentSignatureBinding extends FarashenasaFragmentSignatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values 1, 2 and 3 are the array slots that the private constructor's casts read, so
        // a value changed here without its matching cast hands the wrong view to a field.
        sViewsWithIds.put(R.id.btn_draw, 1);
        sViewsWithIds.put(R.id.btn_take_picture, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentSignatureBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSignatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3]);
        setRootTag(root);
        // This replaces the initial -1 with only bit 0x1, so the first pass applies whatever mType
        // holds at that point.
        invalidateAll();
    }

    @Override
    public void setType(SignatureMode type) {
        this.mType = type;
        synchronized (this) {
            // OR keeps any bits already pending, so none are dropped before the next pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            // Because the flags are cleared under the lock, a setType that arrives during the pass
            // marks the bit again and gets its own later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Next is offered once a way is chosen.
            this.btnNext.setEnabled(mType != null);
        }
    }
}
