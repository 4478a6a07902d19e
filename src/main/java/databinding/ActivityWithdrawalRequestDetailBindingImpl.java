/*
 * Collects the views of the withdrawal-request detail layout into the fields of
 * WithdrawalRequestDetailBinding. mapBindings fills a 25-slot array: slot 0 holds the LinearLayout
 * root and slots 1 to 24 hold the views found by the ids in sViewsWithIds. The private constructor
 * casts each slot in the base constructor's parameter order, tags the root and calls
 * invalidateAll, so the binding starts out with a pending pass. invalidateAll, hasPendingBindings
 * and executeBindings read and write the single mDirtyFlags field under the object's lock. A pass
 * changes no view, because the layout has no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.WithdrawalRequestDetailBinding;

/**
 * Binds layout activity_withdrawal_request_detail: its views by id into the fields of WithdrawalRequestDetailBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityWithdrawalRequestDetailBindingImpl extends WithdrawalRequestDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Twenty-four ids fill slots 1 to 24 in order, which is why mapBindings is given a size of 25
     * (24 views plus the root). A put with a slot of 25 or more would fall outside that array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountText, 1);
        sViewsWithIds.put(R.id.descriptionText, 2);
        sViewsWithIds.put(R.id.errorText, 3);
        sViewsWithIds.put(R.id.fundButton, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.eventsLayout, 6);
        sViewsWithIds.put(R.id.payButton, 7);
        sViewsWithIds.put(R.id.requestsListButton, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.errorLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.memberNameText, 13);
        sViewsWithIds.put(R.id.paidText, 14);
        sViewsWithIds.put(R.id.remainingNoteText, 15);
        sViewsWithIds.put(R.id.remainingText, 16);
        sViewsWithIds.put(R.id.stateText, 17);
        sViewsWithIds.put(R.id.managerOpenHint, 18);
        sViewsWithIds.put(R.id.memberNameDivider, 19);
        sViewsWithIds.put(R.id.memberOpenHint, 20);
        sViewsWithIds.put(R.id.progressLayout, 21);
        sViewsWithIds.put(R.id.detailText15, 22);
        sViewsWithIds.put(R.id.loadingView, 23);
        sViewsWithIds.put(R.id.errorActionButton, 24);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityWithdrawalRequestDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 24 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalRequestDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base ViewDataBinding that no observable fields need tracking. The casts
        // that follow line up one-to-one with the slot numbers above. Reordering either the puts
        // or the base constructor's parameters without the other would hand the wrong view to a
        // field, or throw ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.Button) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.ProgressBar) bindings[9],
                (android.widget.ProgressBar) bindings[10],
                (androidx.core.widget.NestedScrollView) bindings[11],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.view.View) bindings[23],
                (android.widget.Button) bindings[24]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag that the data binding build writes into the inflated root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Drops the flag from all bits set to just 0x1 and schedules a rebind, so
        // hasPendingBindings returns true until the first executeBindings runs.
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
