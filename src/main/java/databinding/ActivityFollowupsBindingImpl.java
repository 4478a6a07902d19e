/*
 * Gives typed access to the views of the activity_followups layout. The public constructor gathers
 * the root and ten id-tagged views into an 11-slot array. The private constructor casts each slot
 * into the SwipeRefreshBinding constructor, tags the root and marks the binding dirty. The only
 * state is mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SwipeRefreshBinding;

/**
 * Binds layout activity_followups: its views by id into the fields of SwipeRefreshBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityFollowupsBindingImpl extends SwipeRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so no included layouts are registered and only the ids below are collected.
        sIncludes = null;
        // Maps each view id to an array slot; every slot must agree with the cast at the same
        // index in the private constructor, or construction fails with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.radioButtonFirst, 2);
        sViewsWithIds.put(R.id.radioButtonSecond, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityFollowupsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Java requires the super call to come first, so mapBindings builds the array in the public
     * constructor and hands it in here.
     */
    private ActivityFollowupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.RadioButton) bindings[2],
                (android.widget.RadioButton) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.RadioGroup) bindings[5],
                (android.widget.HorizontalScrollView) bindings[6],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        // rootLayout is slot 0, the root itself; its tag is cleared before setRootTag records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // After construction the flags are 1, so this returns true until executeBindings sets
            // them to 0.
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
