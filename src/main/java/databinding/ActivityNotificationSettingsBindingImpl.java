/*
 * Gives typed access to an inflated activity_notification_settings tree. The id table sends ten
 * views to slots 1 to 10, and mapBindings fills an 11-slot array. The private constructor casts
 * each slot into the superclass and keeps slot 0 as the root LinearLayout. After construction the
 * dirty flag reads 1 and a rebind is queued; the pass that follows only resets the flag to zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ChipScrollBinding;

/**
 * Binds layout activity_notification_settings: its views by id into the fields of ChipScrollBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityNotificationSettingsBindingImpl extends ChipScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the public constructor's mapBindings call reads this table. Changing a slot here
     * without changing the matching index below would send a view to the wrong field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.chipGroup, 2);
        sViewsWithIds.put(R.id.leftPanel, 3);
        sViewsWithIds.put(R.id.rightPanel, 4);
        sViewsWithIds.put(R.id.loadingBar, 5);
        sViewsWithIds.put(R.id.chipScroll, 6);
        sViewsWithIds.put(R.id.contentScroll, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.footerText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityNotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityNotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to ChipGroup and slot 6 to HorizontalScrollView; if the layout changes
        // either view's type, the matching cast throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (com.google.android.material.chip.ChipGroup) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (android.widget.HorizontalScrollView) bindings[6],
                (androidx.core.widget.NestedScrollView) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that later lookups from the view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every read and write of the 64-bit flag goes through this same lock, so no method
            // sees a half-written value.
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
