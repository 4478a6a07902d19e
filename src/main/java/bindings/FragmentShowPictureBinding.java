/*
 * Binds the picture preview screen: it finds the preview image, title text and upload, retake and
 * confirm buttons by id for the parent binding, and keeps the title in step with the camera state.
 * setCameraState stores the state, sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and, when the bit is set and the state is not null, picks the
 * selfie or signature photo title.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentShowPictureBinding;
import ir.calrovan.sdk.farashenasa.verification.ui.CameraState;

/**
 * Binds layout farashenasa_fragment_show_picture: its views by id into the fields of FarashenasaFragmentShowPictureBinding. 
 */
public class FragmentShowPictureBinding extends FarashenasaFragmentShowPictureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_preview, 1);
        sViewsWithIds.put(R.id.tv_picture_title, 2);
        sViewsWithIds.put(R.id.btn_upload, 3);
        sViewsWithIds.put(R.id.btn_retake, 4);
        // With the root at 0, these five ids fill slots 1 to 5 of a six-slot array, matching the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentShowPictureBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentShowPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (Button) bindings[3],
                (Button) bindings[4],
                (Button) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCameraState(CameraState cameraState) {
        this.mCameraState = cameraState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only variable uses bit 0x1, so marking everything uses the same mask as the
            // setter.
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
        // A null state skips the update and keeps whatever title the view had; any non-null state
        // other than SELFIE gets the signature photo title.
        if ((dirtyFlags & 0x1L) != 0 && mCameraState != null) {
            this.tvPictureTitle.setText(mCameraState == CameraState.SELFIE
                    ? R.string.farashenasa_title_selfie : R.string.farashenasa_title_signature_photo);
        }
    }
}
