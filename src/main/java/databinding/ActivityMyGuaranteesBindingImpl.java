/*
 * Maps an inflated activity_my_guarantees tree into BaseListBinding2 without a root field of its
 * own. Slot 0, cast to ConstraintLayout, goes to the superclass as its third argument, and the
 * constructor then clears the tag on rootLayout. mapBindings fills 17 slots from the id table and
 * the private constructor casts them. Last, invalidateAll starts the dirty-flag cycle:
 * hasPendingBindings reads the flag and executeBindings clears it, under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseListBinding2;

/**
 * Binds layout activity_my_guarantees: its views by id into the fields of BaseListBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMyGuaranteesBindingImpl extends BaseListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 16 ids to slots 1 to 16. Slot 0 stays for the root, which needs no id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.typingDots, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.progressLayout, 6);
        sViewsWithIds.put(R.id.errorLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.swipeRefresh, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.labelOne, 11);
        sViewsWithIds.put(R.id.labelTwo, 12);
        sViewsWithIds.put(R.id.labelThree, 13);
        sViewsWithIds.put(R.id.labelFour, 14);
        sViewsWithIds.put(R.id.labelFive, 15);
        sViewsWithIds.put(R.id.labelSix, 16);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMyGuaranteesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 16 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMyGuaranteesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is slot 0, the root, placed between slots 2 and 3. The order of this
        // list, not the slot numbers, decides which superclass parameter each view reaches.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.LinearLayout) bindings[3],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16]);
        // rootLayout must already be set when this runs; if the field were null, this line would
        // throw NullPointerException.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough: with no variables, there are no per-variable bits to set.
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
            // Only zeroes the flags; afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
