/*
 * Fills the ToolbarListBinding4 fields from an inflated screen with a constraint-layout root and
 * runs a dirty-flag cycle that has no variables to apply. Ids are mapped to array slots,
 * mapBindings fills the slots from the view tree, and the private constructor hands them on in the
 * superclass order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class ToolbarListBindingImpl3 extends ToolbarListBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the six ids use slots 1 to 6 and mapBindings gets a size of 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their positions in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ToolbarListBindingImpl3(@Nullable final DataBindingComponent root,
                                   @NonNull final View view) {
        this(root, view, mapBindings(root, view, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarListBindingImpl3(final DataBindingComponent root, final View view,
                                    final Object[] bindings) {
        // The order follows ToolbarListBinding4's parameters: submitButton from slot 6,
        // contentLayout 4, progressBar 2, toolbar 1, titleText 5, subtitleText 3.
        super(root, view, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
            // Only clearing the flags is needed because this layout binds no variables.
            mDirtyFlags = 0;
        }
    }
}
