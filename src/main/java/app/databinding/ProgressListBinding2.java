/*
 * Binds a seven-view list layout: six views go to the superclass and the root is kept in
 * mRootLayout. mapBindings puts the six ids from sViewsWithIds at slots 1 to 6 and fills slot 0
 * from its tag. The private constructor casts the slots, clears the root's tag, registers the
 * binding on the root and calls invalidateAll. mDirtyFlags starts at -1, is set to 1 by
 * invalidateAll and is cleared to 0 when executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public class ProgressListBinding2 extends ListScreenBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressTitleText, 1);
        sViewsWithIds.put(R.id.progressSubtitleText, 2);
        sViewsWithIds.put(R.id.progressListProgressBar, 3);
        sViewsWithIds.put(R.id.progressRecyclerView, 4);
        sViewsWithIds.put(R.id.progressFirstFooterText, 5);
        sViewsWithIds.put(R.id.progressSecondFooterText, 6);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the only view not passed to the superclass; no id maps to index 0, so it comes from
     * its tag.
     */
    private final ConstraintLayout mRootLayout;

    public ProgressListBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 slots: indices 0 to 6. Adding an id at index 7 requires raising this to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags only; no view property changes during a pass.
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
            // Only bit 0 is set, so hasPendingBindings stays true until executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ProgressListBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Order follows the superclass parameters: slots 3, 4, 5, 6, 2, then 1. The two title
        // TextViews go up as slot 2 before slot 1, and swapping them compiles but binds the wrong
        // view.
        super(bindingComponent, root, 0, (ProgressBar) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
