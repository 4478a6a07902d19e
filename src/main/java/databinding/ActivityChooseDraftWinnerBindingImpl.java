/*
 * Captures seven views of one screen for ScreenBinding. mapBindings fills an eight-slot array from
 * sViewsWithIds. The private constructor casts slots 1 to 7 into the superclass and keeps slot 0
 * as the LinearLayout root. A single dirty bit, guarded by the object lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ScreenBinding;

/**
 * Binds layout activity_choose_draft_winner: its views by id into the fields of ScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityChooseDraftWinnerBindingImpl extends ScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot. For example, inputField goes to slot 2 and so reaches the
     * superclass as the EditText argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.inputField, 2);
        sViewsWithIds.put(R.id.rootPanel, 3);
        sViewsWithIds.put(R.id.itemList, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.messageText, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityChooseDraftWinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityChooseDraftWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to NonFadableScrollbarsRecyclerView, so the view with id itemList must be
        // of that class or the constructor throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.RelativeLayout) bindings[3],
                (ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView) bindings[4],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the pass it requests then clears the bit in executeBindings.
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
