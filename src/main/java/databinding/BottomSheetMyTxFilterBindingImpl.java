/*
 * Collects the views of one inflated layout into a binding object and tracks a single dirty flag
 * for it. The public constructor has mapBindings fill an 18-slot array from the view tree using
 * the id table. The private constructor casts slots 1 to 17 into superclass fields and keeps slot
 * 0 as the root. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings zeroes it,
 * and hasPendingBindings reports whether it is nonzero; all three touch it only under the instance
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CalendarBinding;

/**
 * Binds layout bottom_sheet_my_tx_filter: its views by id into the fields of CalendarBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomSheetMyTxFilterBindingImpl extends CalendarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the largest slot, 17, is why the array
     * size passed to mapBindings is 18.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.startText, 2);
        sViewsWithIds.put(R.id.endText, 3);
        sViewsWithIds.put(R.id.secondButton, 4);
        sViewsWithIds.put(R.id.rangeText, 5);
        // Example: the view with id calendar lands in bindings[6] and is cast to
        // JalaliRangeCalendar, so a view of another class with that id throws ClassCastException.
        sViewsWithIds.put(R.id.calendar, 6);
        sViewsWithIds.put(R.id.chipGroup, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.firstPanel, 10);
        sViewsWithIds.put(R.id.secondPanel, 11);
        sViewsWithIds.put(R.id.thirdPanel, 12);
        sViewsWithIds.put(R.id.fourthPanel, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.firstLabel, 15);
        sViewsWithIds.put(R.id.secondLabel, 16);
        sViewsWithIds.put(R.id.thirdLabel, 17);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetMyTxFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 17 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BottomSheetMyTxFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.TextView) bindings[5],
                (ir.brireto.cashbox.customViews.JalaliRangeCalendar) bindings[6],
                (com.google.android.material.chip.ChipGroup) bindings[7],
                (android.view.View) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (androidx.core.widget.NestedScrollView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its old tag is cleared, so a later lookup
        // from the root view finds this binding.
        setRootTag(root);
        // This is the last step, after every field is set, because it schedules the first binding
        // pass; it also moves the flag from -1 to 1.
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
            // Cleared under the same lock that invalidateAll uses, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
