/*
 * Binds the camera screen: it finds the camera view, message list, back and shutter buttons and
 * title by id for the parent binding, and keeps two variables in step with the views. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings later takes the
 * bits under the lock and updates only the views whose bit is set: the title from the camera
 * state, and the shutter's enabled state from the signature flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.otaliastudios.cameraview.CameraView;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentCameraBinding;
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState;
import java.lang.Boolean;

/**
 * Binds layout farashenasa_fragment_camera: its views by id into the fields of FarashenasaFragmentCameraBinding. 
 */
public class FragmentCameraBinding extends FarashenasaFragmentCameraBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.recycler_messages, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.shutter_button, 4);
        sViewsWithIds.put(R.id.tv_camera_title, 5);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentCameraBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CameraView) bindings[1],
                (RecyclerView) bindings[2],
                (ImageButton) bindings[3],
                (ImageButton) bindings[4],
                (TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCameraState(CameraState cameraState) {
        this.mCameraState = cameraState;
        synchronized (this) {
            // Bit 0x1 belongs to the camera state and 0x2 to the signature flag; OR keeps any bit
            // another setter already marked.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSignature(Boolean signature) {
        this.mSignature = signature;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 is both variable bits, so the next pass refreshes both the title and the
            // shutter.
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
        // A null state leaves the title as it was, and any non-null state other than SELFIE picks
        // the signature photo title.
        if ((dirtyFlags & 0x1L) != 0 && mCameraState != null) {
            this.tvCameraTitle.setText(mCameraState == CameraState.SELFIE
                    ? R.string.farashenasa_title_selfie : R.string.farashenasa_title_signature_photo);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // safeUnbox turns null into false, so the shutter stays disabled until a true flag is
            // set. Example: setSignature(true) then setCameraState(SELFIE) before the pass leaves
            // flags at 0x3, and one pass sets the selfie title and enables the shutter.
            this.shutterButton.setEnabled(safeUnbox(mSignature));
        }
    }
}
