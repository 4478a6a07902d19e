/*
 * Binds a small host layout: two buttons, a content container, a fragment container, a progress
 * bar and a custom toolbar. mapBindings fills a 7-slot array from the id table, and the private
 * constructor casts the slots in order for the superclass. A single lock-guarded dirty flag
 * records whether a binding pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FragmentHostBinding;

/**
 * Binds layout activity_zenmetec_statute: its views by id into the fields of FragmentHostBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecStatuteBindingImpl extends FragmentHostBinding {

    /**
     * Null, so there are no included layouts for mapBindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must match the cast order below. R.id.fragmentContainer maps to 4, so
        // bindings[4] must be a FragmentContainerView.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * Root from slot 0, which must be a LinearLayout.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityZenmetecStatuteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 6 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecStatuteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.fragment.app.FragmentContainerView) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings used on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, since it schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit exists because the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
