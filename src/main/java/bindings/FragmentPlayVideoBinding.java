/*
 * Binds the play-video screen: it finds the player view, description text, three gesture images
 * and the back and upload buttons by id for the parent binding, and tracks two variables with
 * dirty bits. The setters store their value, set bit 0x1 for the view state or 0x2 for the
 * description, and request a rebind. executeBindings snapshots and clears the bits under the lock
 * and, when bit 0x2 is set, writes the description into its text view.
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
import androidx.lifecycle.LiveData;
import com.google.android.exoplayer2.ui.PlayerView;
import databinding.FarashenasaFragmentPlayVideoBinding;
import ir.calrovan.sdk.farashenasa.R;
import java.lang.String;

/**
 * Binds layout farashenasa_fragment_play_video: its views by id into the fields of FarashenasaFragmentPlayVideoBinding. 
 */
public class FragmentPlayVideoBinding extends FarashenasaFragmentPlayVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.iv_gesture_one, 3);
        sViewsWithIds.put(R.id.iv_gesture_two, 4);
        sViewsWithIds.put(R.id.iv_gesture_three, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        // Indexes 1 to 7 give the slot of each view; with the root at 0 the array is eight long,
        // as passed to mapBindings.
        sViewsWithIds.put(R.id.btn_upload, 7);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentPlayVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPlayVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (PlayerView) bindings[1],
                (TextView) bindings[2],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (ImageButton) bindings[6],
                (Button) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewState(LiveData viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 marks both variables, so the first pass after construction writes the
            // description even if setDescription was never called.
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

    /**
     * Only bit 0x2 drives a view here; taking the snapshot under the lock means a setter called
     * mid-pass marks a bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A null description clears the text, since TextView shows null as empty.
            this.tvDescription.setText(mDescription);
        }
    }
}
