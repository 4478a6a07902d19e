/*
 * Binds the activity_profile layout into a ToolbarFormBinding. mapBindings fills a 16-entry array
 * from the static id table. The private constructor casts slots 1 to 15 to a button, a card, three
 * EditTexts, an image, a ProgressBar, a MyToolbar, three text views and four plain Views, then
 * keeps the root, attaches itself to the root and marks itself dirty. The dirty flag is guarded by
 * the instance lock. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ToolbarFormBinding;

/**
 * Binds layout activity_profile: its views by id into the fields of ToolbarFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityProfileBindingImpl extends ToolbarFormBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to the slot the constructor casts. For example, R.id.firstInput goes to slot 3,
     * and bindings[3] is cast to EditText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.cardForm, 2);
        sViewsWithIds.put(R.id.firstInput, 3);
        sViewsWithIds.put(R.id.secondInput, 4);
        sViewsWithIds.put(R.id.thirdInput, 5);
        // Slot 6 is cast to ImageView and slot 7 to ProgressBar.
        sViewsWithIds.put(R.id.imgBrand, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.txtFooter, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        // Slots 12 to 15 are plain Views in the order passed to super: viewLineOne, viewLineThree,
        // viewLineTwo, viewPlaceholder.
        sViewsWithIds.put(R.id.viewLineOne, 12);
        sViewsWithIds.put(R.id.viewLineThree, 13);
        sViewsWithIds.put(R.id.viewLineTwo, 14);
        sViewsWithIds.put(R.id.viewPlaceholder, 15);
    }

    /**
     * Root LinearLayout from slot 0, not passed to the superclass.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 16 entries are the 15 id slots plus the root at index 0.
     */
    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Argument order must follow the superclass constructor. The 0 means no observed fields.
     */
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.EditText) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.view.View) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14],
                (android.view.View) bindings[15]);
        // Fails with ClassCastException if the root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's plain tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Done last, once all fields are set. It changes the flag from all ones to 0x1 and
        // schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is tracked, so the flag is assigned rather than ORed.
            mDirtyFlags = 0x1L;
        }
        // Scheduled outside the lock; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until a pass has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so zeroing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
}
