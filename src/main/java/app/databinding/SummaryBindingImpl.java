/*
 * Connects the views of a summary layout to the SummaryBinding fields and keeps the dirty-flag
 * state the data binding library checks before rebinding. Since no variables are bound, a rebind
 * pass only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class SummaryBindingImpl extends SummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 4 and slot 0 is the root, which is why mapBindings is asked for 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their positions in the bindings array
    static {
        sViewsWithIds.put(R.id.firstText, 1);
        sViewsWithIds.put(R.id.totalText, 2);
        sViewsWithIds.put(R.id.thirdText, 3);
        sViewsWithIds.put(R.id.secondText, 4);
    }
    private long mDirtyFlags = -1L;

    public SummaryBindingImpl(@Nullable final DataBindingComponent root, @NonNull final View view) {
        this(root, view, mapBindings(root, view, 5, sIncludes, sViewsWithIds));
    }

    private SummaryBindingImpl(final DataBindingComponent root, final View view,
                               final Object[] bindings) {
        // Arguments are picked by name, not slot: firstText is slot 1, then secondText slot 4,
        // thirdText slot 3 and totalText slot 2.
        super(root, view, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        summaryLayout.setTag(null);

        setRootTag(view);
        // Sets the flag so a rebind is scheduled and hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
