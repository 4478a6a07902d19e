/*
 * Builds the binding for the cashout type dialog. mapBindings collects 23 tagged views into a
 * 24-slot array, and the private constructor casts them into SettingsBinding's fields in slot
 * order, running from the header and content panels through the icons, titles, values and
 * dividers. The root LinearLayout in slot 0 stays with this class. After setting the root tag, the
 * constructor calls invalidateAll, so a pass is pending from the start; that pass resets the
 * lock-guarded dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SettingsBinding;

/**
 * Binds layout dialog_mp_add_cashout_type: its views by id into the fields of SettingsBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogMpAddCashoutTypeBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so no child bindings are created.
        sIncludes = null;
        // Maps each resource id to its array slot; slots 1 to 23 each appear once, and each must
        // agree with the cast at the same index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.sectionOneLayout, 5);
        sViewsWithIds.put(R.id.sectionTwoLayout, 6);
        sViewsWithIds.put(R.id.dividerTop, 7);
        sViewsWithIds.put(R.id.iconOne, 8);
        sViewsWithIds.put(R.id.iconTwo, 9);
        sViewsWithIds.put(R.id.iconThree, 10);
        sViewsWithIds.put(R.id.iconFour, 11);
        sViewsWithIds.put(R.id.iconFive, 12);
        sViewsWithIds.put(R.id.titleOne, 13);
        sViewsWithIds.put(R.id.titleTwo, 14);
        sViewsWithIds.put(R.id.titleThree, 15);
        sViewsWithIds.put(R.id.titleFour, 16);
        sViewsWithIds.put(R.id.valueOne, 17);
        sViewsWithIds.put(R.id.valueTwo, 18);
        sViewsWithIds.put(R.id.dividerOne, 19);
        sViewsWithIds.put(R.id.dividerTwo, 20);
        sViewsWithIds.put(R.id.dividerThree, 21);
        sViewsWithIds.put(R.id.dividerFour, 22);
        sViewsWithIds.put(R.id.dividerFive, 23);
    }

    /**
     * Slot 0 of the bindings array, the layout's root; it is not one of the superclass fields.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 24 is the largest slot, 23, plus one; a shorter array would leave no room for the last slot.
     */
    public DialogMpAddCashoutTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 23 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogMpAddCashoutTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields. Slots 1 and
        // 3 to 6 are cast to ConstraintLayout, 2 to Button, 8 to 12 to ImageView, 13 to 18 to
        // TextView, and 7 and 19 to 23 to plain View; a mismatch with the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.view.View) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.view.View) bindings[19],
                (android.view.View) bindings[20],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22],
                (android.view.View) bindings[23]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; the -1 from the field initializer and 0x1L both count as dirty.
            mDirtyFlags = 0x1L;
        }
        // Left outside the synchronized block; it asks for a later pass rather than running one
        // here.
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
            // Resets to 0 under the lock. A concurrent invalidateAll either lands first and is
            // cleared here, or lands after and leaves the flag set with a new rebind requested.
            mDirtyFlags = 0;
        }
    }
}
