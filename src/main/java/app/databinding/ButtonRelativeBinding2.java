/*
 * Binds a three-view row layout to the fields of its superclass. The public constructor gives
 * mapBindings the two ids in sViewsWithIds, which land in slots 1 and 2; slot 0 has no id entry
 * and is filled from its binding tag. The private constructor casts the slots into the superclass
 * fields and starts the rebind cycle. In that cycle invalidateAll marks mDirtyFlags, requestRebind
 * schedules a pass, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ButtonRelativeBinding2 extends ButtonRelativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonRowImage, 1);
        sViewsWithIds.put(R.id.buttonRowButton, 2);
    }

    private long mDirtyFlags = -1L;

    public ButtonRelativeBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 3 is the array length: indices 0 to 2. A new id entry at index 3 needs this raised to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ButtonRelativeBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Views go up in the superclass parameter order, not index order. A view of the wrong
        // class at an index throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[0]);
        rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
