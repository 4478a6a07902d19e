/*
 * Binds the activity_add_transitional_step_one layout to the fields of BaseFormBinding2.
 * Twenty-one view ids are given slots 1 to 21, and mapBindings fills a 22-slot array from the
 * root. The private constructor casts the slots in order into the superclass and keeps the root
 * LinearLayout from slot 0. Because the layout has no variables, a binding pass is just a dirty
 * bit that invalidateAll sets and executeBindings clears, both under the binding's own lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseFormBinding2;

/**
 * Binds layout activity_add_transitional_step_one: its views by id into the fields of BaseFormBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddTransitionalStepOneBindingImpl extends BaseFormBinding2 {

    /**
     * Stays null since no layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Shared by all instances. Each id maps to a bindings index; for example, emailEdit maps
        // to 2 and becomes the first EditText argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.emailEdit, 2);
        sViewsWithIds.put(R.id.nameEdit, 3);
        sViewsWithIds.put(R.id.phoneEdit, 4);
        sViewsWithIds.put(R.id.leftIcon, 5);
        sViewsWithIds.put(R.id.footerLayout, 6);
        sViewsWithIds.put(R.id.loadingBar, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.switchLayout, 9);
        sViewsWithIds.put(R.id.relativeLayout9, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.enableSwitch, 12);
        sViewsWithIds.put(R.id.justifiedText, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.countText, 15);
        sViewsWithIds.put(R.id.dateText, 16);
        sViewsWithIds.put(R.id.priceText, 17);
        sViewsWithIds.put(R.id.subtitleText, 18);
        sViewsWithIds.put(R.id.titleText, 19);
        sViewsWithIds.put(R.id.dividerBottom, 20);
        // dividerTop takes slot 21, the highest, which fixes the array size at 22.
        sViewsWithIds.put(R.id.dividerTop, 21);
    }

    /**
     * The root from slot 0, not part of the superclass fields.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Slots for ids that are not found in the view tree stay null and pass through the casts as
     * null fields.
     */
    public ActivityAddTransitionalStepOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 21 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityAddTransitionalStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the layout's view types, for example slot 12 with
        // SwitchCompat, or construction throws ClassCastException. The order must follow the slot
        // numbers.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.EditText) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.ProgressBar) bindings[11],
                (androidx.appcompat.widget.SwitchCompat) bindings[12],
                (com.arefbhrn.usefulcustomviews.JustifiedTextView) bindings[13],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.view.View) bindings[20],
                (android.view.View) bindings[21]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, with a first pass requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lowest bit is the only flag in use.
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass is clearing the flag, because there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
}
