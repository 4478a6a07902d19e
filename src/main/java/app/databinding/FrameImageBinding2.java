/*
 * Binds a six-view card layout: five views go to the superclass and the root is kept here.
 * mapBindings places the five ids in sViewsWithIds at slots 1 to 5 and fills slot 0 from its tag.
 * The private constructor casts the slots, stores slot 0 in mRootLayout, clears its tag and
 * registers the binding on the root. It then calls invalidateAll, which replaces the initial -1 in
 * mDirtyFlags with 1 and schedules a pass that executeBindings ends by clearing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class FrameImageBinding2 extends ImageCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageCardContent, 1);
        sViewsWithIds.put(R.id.imageCardImage, 2);
        sViewsWithIds.put(R.id.imageCardOverlayIcon, 3);
        sViewsWithIds.put(R.id.imageCardTitle, 4);
        sViewsWithIds.put(R.id.imageCardSubtitle, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array; no id in sViewsWithIds points to it, so mapBindings finds it by
     * tag.
     */
    private final FrameLayout mRootLayout;

    public FrameImageBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 6 slots: indices 0 to 5. An added id at index 6 means raising this to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set; requestRebind runs after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FrameImageBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 5 comes before slot 4, so the two TextViews go up in reverse index order. Swapping
        // them would still compile but bind the wrong text view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Turns the initial -1 into 1 and schedules the first pass.
        this.invalidateAll();
    }
}
