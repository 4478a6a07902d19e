/*
 * Wraps an inflated activity_mp_announce_detail view tree. The public constructor walks the root
 * once to fill an 18-slot array by the id table, and the private one hands slots 1 to 17 to the
 * superclass and keeps slot 0 as the root. One long of dirty flags links the other methods:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports true while it is
 * nonzero, and executeBindings clears it. Each of them touches the flag under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ScrollScreenBinding;

/**
 * Binds layout activity_mp_announce_detail: its views by id into the fields of ScrollScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMpAnnounceDetailBindingImpl extends ScrollScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource id to slot. Each slot number must match the bindings index read in the private
     * constructor, or a view lands in the wrong superclass field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.loadingProgress, 3);
        sViewsWithIds.put(R.id.itemList, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.footerLayout, 6);
        sViewsWithIds.put(R.id.scrollContainer, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.textField1, 9);
        sViewsWithIds.put(R.id.textField2, 10);
        sViewsWithIds.put(R.id.textField3, 11);
        sViewsWithIds.put(R.id.textField4, 12);
        sViewsWithIds.put(R.id.textField5, 13);
        sViewsWithIds.put(R.id.textField6, 14);
        sViewsWithIds.put(R.id.textField7, 15);
        sViewsWithIds.put(R.id.textField8, 16);
        sViewsWithIds.put(R.id.textField9, 17);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMpAnnounceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 17 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityMpAnnounceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at its id makes the cast throw ClassCastException. An id absent
        // from the tree leaves its slot null, and that null is passed on as is.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (androidx.core.widget.NestedScrollView) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass is scheduled only after every field is set; the flag goes
        // from -1 to 1 here.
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
            // Both the initial -1 and the 1 from invalidateAll count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write into views, so a pass only resets the
            // flags, and hasPendingBindings then turns false.
            mDirtyFlags = 0;
        }
    }
}
