/*
 * Binds the upload screen's status line and continue button to two string variables. setStatusText
 * and setContinueText each set their own dirty bit, 0x1 and 0x2, and request a rebind, while
 * invalidateAll marks both. executeBindings takes and clears the bits under the instance lock. It
 * then updates only the views whose bit was set, so calling one setter leaves the other view
 * alone.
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
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentUploadBinding;
import java.lang.String;

/**
 * Binds layout farashenasa_fragment_upload: its views by id into the fields of FarashenasaFragmentUploadBinding. 
 */
public class FragmentUploadBinding extends FarashenasaFragmentUploadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 1);
        // Slots 1 and 2 are read back in this order by the TextView and Button casts in the
        // private constructor.
        sViewsWithIds.put(R.id.continue_button, 2);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentUploadBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views follow in the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (Button) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setContinueText(String continueText) {
        this.mContinueText = continueText;
        synchronized (this) {
            // Each variable has its own bit so that executeBindings can skip the view that did not
            // change.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both bits, so the first pass after construction applies the status text and
            // the continue text together.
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
        // A null status leaves the TextView's current text in place, while a null continue text
        // below hides the button. For example, setStatusText(null) after "Uploading" keeps
        // "Uploading" on screen.
        if ((dirtyFlags & 0x1L) != 0 && mStatusText != null) {
            this.tvStatus.setText(mStatusText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The button shows only once there is something to do with it.
            this.continueButton.setVisibility(mContinueText == null ? View.GONE : View.VISIBLE);
            this.continueButton.setText(mContinueText);
        }
    }
}
