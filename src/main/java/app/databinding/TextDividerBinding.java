/*
 * Binds a four-view row layout: a text view and two plain views go to the superclass, and the root
 * is kept in mRootLayout. mapBindings puts the three ids from sViewsWithIds at slots 1 to 3 and
 * fills slot 0 from its tag. The private constructor casts the slots, clears the root's tag and
 * registers the binding. It then calls invalidateAll, whose 1 in mDirtyFlags stays until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class TextDividerBinding extends TitleRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleRowStartLine, 1);
        sViewsWithIds.put(R.id.titleRowEndLine, 2);
        sViewsWithIds.put(R.id.titleRowText, 3);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0, filled by tag since no id maps to index 0.
     */
    private final ConstraintLayout mRootLayout;

    public TextDividerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 4 slots: indices 0 to 3. An id at index 4 needs this raised to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // Only bit 0 is set, so hasPendingBindings stays true until executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TextDividerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The text view (slot 3) goes first, then the two plain views in index order 1 and 2,
        // matching the superclass parameters.
        super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[1], (View) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        this.invalidateAll();
    }
}
