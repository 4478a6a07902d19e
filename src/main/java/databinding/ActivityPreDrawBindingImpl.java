/*
 * Binds the activity_pre_draw layout to a CardToolbarBinding2. mapBindings fills a 12-entry array
 * using the static id table. The private constructor casts slots 1 to 11 to two buttons, a card, a
 * constraint container, an image, a MyToolbar, four text views and a divider, then keeps the root,
 * tags it with this binding and marks itself dirty. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardToolbarBinding2;

/**
 * Binds layout activity_pre_draw: its views by id into the fields of CardToolbarBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityPreDrawBindingImpl extends CardToolbarBinding2 {

    /**
     * No included layouts, so this stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. R.id.toolbar at slot 6 must line up with the MyToolbar cast on
     * bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.secondaryButton, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.iconImage, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.valueText, 9);
        sViewsWithIds.put(R.id.actionText, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    /**
     * Root LinearLayout from slot 0, kept privately here.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Size 12 is the 11 id slots plus index 0 for the root.
     */
    public ActivityPreDrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 11 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Casts in superclass parameter order. The 0 is the number of observed fields.
     */
    private ActivityPreDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.ImageView) bindings[5],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.view.View) bindings[11]);
        // Requires the layout root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass, so hasPendingBindings is true at
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit under the lock so it cannot interleave with the clear in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no variables, so a pass just zeroes the flag.
            mDirtyFlags = 0;
        }
    }
}
