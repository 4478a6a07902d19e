/*
 * Builds a ProgressFragmentBinding from an inflated layout with a ConstraintLayout root. Nine
 * views with ids plus the root are mapped into a ten-slot array, cast, and passed up in the base
 * constructor's order, and the root is kept in mboundView0 and tagged with this binding. The dirty
 * flag is set from the start through invalidateAll(), and executeBindings() clears it without
 * touching any view, since the layout has no binding expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ProgressFragmentBindingImpl extends ProgressFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1–9, and slot 0 is reserved for the root, which gives the ten slots passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.progressFragmentContainer, 1);
        sViewsWithIds.put(AppResources.ViewIds.progressContainerTop, 2);
        sViewsWithIds.put(AppResources.ViewIds.progressContainerBottom, 3);
        sViewsWithIds.put(AppResources.ViewIds.progressTitleText, 4);
        sViewsWithIds.put(AppResources.ViewIds.progressIconStart, 5);
        sViewsWithIds.put(AppResources.ViewIds.progressContainerMiddle, 6);
        sViewsWithIds.put(AppResources.ViewIds.progressSubtitleText, 7);
        sViewsWithIds.put(AppResources.ViewIds.progressIconEnd, 8);
        sViewsWithIds.put(AppResources.ViewIds.progressBar, 9);
    }

    public ProgressFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProgressFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Base-constructor order differs from slot order: the top, middle and bottom containers
        // come from slots 2, 6 and 3, and the progress bar from slot 9.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[8], (FragmentContainerView) bindings[1],
                (ProgressBar) bindings[9], (TextView) bindings[4], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings() true until the scheduled rebind
            // reaches executeBindings().
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
