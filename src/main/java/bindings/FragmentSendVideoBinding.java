/*
 * Binds the send-video screen: it finds the read-sentence, gesture, scan and video buttons by id
 * for the parent binding and ties two of them to variables. setMode and setScanFaceEnabled store
 * their value, set bit 0x1 or 0x2 and request a rebind. executeBindings takes and clears the bits
 * under the lock, enables the video button once a mode is set, and shows the scan button only when
 * scanning is on.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentSendVideoBinding;
import java.lang.Boolean;
import verification.LivenessMode;

/**
 * Binds layout farashenasa_fragment_send_video: its views by id into the fields of FarashenasaFragmentSendVideoBinding. 
 */
public class FragmentSendVideoBinding extends FarashenasaFragmentSendVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_read_sentence, 1);
        sViewsWithIds.put(R.id.btn_do_gesture, 2);
        sViewsWithIds.put(R.id.btn_do_scan, 3);
        // Indexes 1 to 4 follow the order of the casts in the private constructor; with the root
        // at 0, mapBindings gets five slots.
        sViewsWithIds.put(R.id.btn_video, 4);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentSendVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSendVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3],
                (Button) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMode(LivenessMode mode) {
        this.mMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setScanFaceEnabled(Boolean scanFaceEnabled) {
        this.mScanFaceEnabled = scanFaceEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 covers both bits, so the next pass applies both variables; with a null mode and
            // a null scan flag, the video button ends up disabled and the scan button hidden.
            mDirtyFlags = 0x3L;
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Any non-null mode enables the button; which mode it is is not checked.
            this.btnVideo.setEnabled(mMode != null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Face scanning is offered only when the test has it.
            this.btnDoScan.setVisibility(safeUnbox(mScanFaceEnabled) ? View.VISIBLE : View.GONE);
        }
    }
}
