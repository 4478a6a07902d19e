/*
 * Gives typed access to the views of the activity_fund_support_settings layout. mapBindings finds
 * nine views, the root and eight id-tagged ones. Slots 1 to 8 are cast in order into the
 * BaseTypingBinding constructor, and the root is kept in mboundView0. mDirtyFlags is the only
 * state and is 1 after invalidateAll and 0 after executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseTypingBinding;

/**
 * Binds layout activity_fund_support_settings: its views by id into the fields of BaseTypingBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityFundSupportSettingsBindingImpl extends BaseTypingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run 1 to 8 with no gaps, and the private constructor reads the array by these same
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sendButton, 1);
        sViewsWithIds.put(R.id.typingIndicator, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.overlayView, 4);
        sViewsWithIds.put(R.id.shadowView, 5);
        sViewsWithIds.put(R.id.messageLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.statusText, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Nine slots: the highest, 8 for statusText, plus one for the root at 0.
     */
    public ActivityFundSupportSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityFundSupportSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 5 are cast only to View, so the base class receives them with no narrower
        // type.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[2],
                (android.view.View) bindings[3],
                (android.view.View) bindings[4],
                (android.view.View) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[7],
                (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the rebind it requests runs on a fully built
        // binding.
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
            // With no variables there is nothing to apply to the views; the pass only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
}
