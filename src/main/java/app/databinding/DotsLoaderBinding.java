/*
 * Connects a five-view layout to the superclass and to its own root field. mapBindings fills a
 * five-slot array: the four ids in sViewsWithIds land in slots 1 to 4, and slot 0 has no id. The
 * private constructor passes slots 1 to 4 up and keeps slot 0 as mRootLayout. It then clears that
 * view's tag and registers the binding on the root. mDirtyFlags starts at -1, invalidateAll
 * narrows it to 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import ir.brireto.cashbox.customViews.DotsLoader;

public class DotsLoaderBinding extends LoaderScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loaderRecyclerView, 1);
        sViewsWithIds.put(R.id.loaderDots, 2);
        sViewsWithIds.put(R.id.loaderContainer, 3);
        sViewsWithIds.put(R.id.loaderText, 4);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the only view not handed to the superclass; it is filled through its binding tag
     * because no id maps to index 0.
     */
    private final FrameLayout mRootLayout;

    public DotsLoaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 slots: index 0 plus the four mapped ids at 1 to 4. A fifth id needs this raised to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is changed during a pass.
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
            // Only bit 0 is set, so hasPendingBindings reports pending until executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private DotsLoaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Order follows the superclass parameters, not the indices: slot 4 first, then 2, 3 and 1.
        super(bindingComponent, root, 0, (TextView) bindings[4], (DotsLoader) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
