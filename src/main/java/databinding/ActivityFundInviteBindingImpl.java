/*
 * Gives typed access to the views of the activity_fund_invite layout. The public constructor
 * collects the root and thirteen id-tagged views into a 14-slot array. The private constructor
 * passes slots 1 to 13 to the ReportSummaryBinding constructor and keeps slot 0 itself. The dirty
 * flag is the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ReportSummaryBinding;

/**
 * Binds layout activity_fund_invite: its views by id into the fields of ReportSummaryBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityFundInviteBindingImpl extends ReportSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // SparseIntArray.put keeps only the last value for a key, so an id put twice leaves its
        // earlier slot unfilled, and an unfilled slot stays null in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.messageText, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.loadingBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.labelOne, 8);
        sViewsWithIds.put(R.id.labelTwo, 9);
        sViewsWithIds.put(R.id.labelThree, 10);
        sViewsWithIds.put(R.id.valueOne, 11);
        sViewsWithIds.put(R.id.valueTwo, 12);
        sViewsWithIds.put(R.id.valueThree, 13);
    }

    /**
     * Slot 0, the root LinearLayout; unlike slots 1 to 13 it is held here instead of in the base
     * class.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Size 14 is the highest slot, 13 for valueThree, plus one; a smaller array has no room for
     * that slot.
     */
    public ActivityFundInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 13 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityFundInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the pass does not hold this binding's
        // monitor.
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
