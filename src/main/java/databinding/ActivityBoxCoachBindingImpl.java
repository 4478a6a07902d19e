/*
 * Collects nine views of an inflated layout by resource id, including a FragmentContainerView at
 * slot 6. It passes them typed to the ProgressFragmentBinding constructor while keeping the
 * LinearLayout root. mapBindings builds a ten-slot array from the id table, and the private
 * constructor consumes it in slot order. The only state is a dirty flag under the instance lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * resets it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProgressFragmentBinding;

/**
 * Binds layout activity_box_coach: its views by id into the fields of ProgressFragmentBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityBoxCoachBindingImpl extends ProgressFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table, in the order the constructor casts the slots: 1 to 3 are the three
     * ConstraintLayouts, 4 and 5 the ImageViews, and 7 the ProgressBar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerTop, 1);
        sViewsWithIds.put(R.id.containerMiddle, 2);
        sViewsWithIds.put(R.id.containerBottom, 3);
        sViewsWithIds.put(R.id.iconStart, 4);
        sViewsWithIds.put(R.id.iconEnd, 5);
        sViewsWithIds.put(R.id.fragmentContainer, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityBoxCoachBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityBoxCoachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (androidx.fragment.app.FragmentContainerView) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag next records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the scheduled pass can take the same lock in
        // executeBindings.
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
            // Resetting to 0 is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
