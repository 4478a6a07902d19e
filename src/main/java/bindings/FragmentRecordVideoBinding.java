/*
 * Binds the record-video screen: it finds the camera view, message list, record and back buttons,
 * three gesture images and three text views by id for the parent binding, and keeps seven
 * variables in step with them. Each setter stores its value, sets its own bit (0x1 mode, 0x2 hint,
 * 0x4 record state, 0x8 timer, 0x10 record enabled, 0x20 and 0x40 the first and second gesture
 * state) and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * updates only the views whose bit is set; alphaOf maps a gesture state to the opacity of its
 * image.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.otaliastudios.cameraview.CameraView;
import ir.calrovan.sdk.farashenasa.R;
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentRecordVideoBinding;
import java.lang.Boolean;
import java.lang.String;
import verification.GestureStepState;
import verification.LivenessMode;
import verification.RecordState;

/**
 * Binds layout farashenasa_fragment_record_video: its views by id into the fields of FarashenasaFragmentRecordVideoBinding. 
 */
public class FragmentRecordVideoBinding extends FarashenasaFragmentRecordVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_view, 1);
        sViewsWithIds.put(R.id.rv_messages, 2);
        sViewsWithIds.put(R.id.btn_record, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.iv_gesture_one, 5);
        sViewsWithIds.put(R.id.iv_gesture_two, 6);
        sViewsWithIds.put(R.id.iv_gesture_three, 7);
        sViewsWithIds.put(R.id.tv_timer, 8);
        sViewsWithIds.put(R.id.tv_hint, 9);
        // Eleven slots in all: the root at 0 and these ten ids at 1 to 10, in the order the
        // private constructor casts them.
        sViewsWithIds.put(R.id.tv_video_title, 10);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentRecordVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentRecordVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CameraView) bindings[1],
                (RecyclerView) bindings[2],
                (Button) bindings[3],
                (ImageButton) bindings[4],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLivenessMode(LivenessMode livenessMode) {
        this.mLivenessMode = livenessMode;
        synchronized (this) {
            // OR adds this bit to any set by other setters since the last pass, so several changes
            // are applied together in one pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHintText(String hintText) {
        this.mHintText = hintText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setRecordState(RecordState recordState) {
        this.mRecordState = recordState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setTimerText(String timerText) {
        this.mTimerText = timerText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setRecordEnabled(Boolean recordEnabled) {
        this.mRecordEnabled = recordEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setFirstGestureState(GestureStepState firstGestureState) {
        this.mFirstGestureState = firstGestureState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setSecondGestureState(GestureStepState secondGestureState) {
        this.mSecondGestureState = secondGestureState;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7f is the seven variable bits 0x1 through 0x40 added up (127), so the first pass
            // applies every variable, even those never set.
            mDirtyFlags = 0x7fL;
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
        // A mode change also refreshes the title, since both hang on bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvVideoTitle.setText(getTitle());
            // Only DoGesture shows the gesture images; any other mode, null included, hides them
            // with GONE so they take no space.
            int gestures = mLivenessMode == LivenessMode.DoGesture ? View.VISIBLE : View.GONE;
            this.ivGestureOne.setVisibility(gestures);
            this.ivGestureTwo.setVisibility(gestures);
            this.ivGestureThree.setVisibility(gestures);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvHint.setText(mHintText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Any state other than Recording, null included, shows the record label.
            this.btnRecord.setText(mRecordState == RecordState.Recording
                    ? R.string.farashenasa_action_stop_recording : R.string.farashenasa_action_record);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvTimer.setText(mTimerText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // btnRecord is touched by two bits: 0x4 sets its label and 0x10 its enabled state,
            // which safeUnbox makes false for a null flag.
            this.btnRecord.setEnabled(safeUnbox(mRecordEnabled));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Example: setFirstGestureState(DONE) and setSecondGestureState(DOING) before one pass
            // leave bits 0x60, so the first image gets alpha 1 and the second 0.6.
            this.ivGestureOne.setAlpha(alphaOf(mFirstGestureState));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivGestureTwo.setAlpha(alphaOf(mSecondGestureState));
        }
    }

    /** A done gesture shows full, the one being done half, one to do faint. */
    private static float alphaOf(GestureStepState state) {
        // Anything that is neither DONE nor DOING, null included, falls through to 0.3; comparing
        // with == needs no null check.
        if (state == GestureStepState.DONE) {
            return 1f;
        }
        return state == GestureStepState.DOING ? 0.6f : 0.3f;
    }
}
