/*
 * Binds a picker dialog layout of three buttons, row and slot containers, two CustomNumberPicker
 * views, labels and dividers to the fields of its superclass. mapBindings fills 19 slots from the
 * view ids, and the private constructor casts each slot in the superclass's field order, keeping
 * the root separately. A single dirty flag, used under synchronized (this), tells whether a
 * binding pass is owed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.NumberPickerPanelBinding;

/**
 * Binds layout dialog_interval_picker: its views by id into the fields of NumberPickerPanelBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogIntervalPickerBindingImpl extends NumberPickerPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's slot index is where mapBindings stores that view; slots run 1 to 18, and the
        // constructor reads them by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.dividerTop, 4);
        sViewsWithIds.put(R.id.topRowLayout, 5);
        sViewsWithIds.put(R.id.bottomRowLayout, 6);
        sViewsWithIds.put(R.id.slotOneLayout, 7);
        sViewsWithIds.put(R.id.slotTwoLayout, 8);
        sViewsWithIds.put(R.id.slotThreeLayout, 9);
        sViewsWithIds.put(R.id.slotFourLayout, 10);
        sViewsWithIds.put(R.id.slotFiveLayout, 11);
        sViewsWithIds.put(R.id.footerLayout, 12);
        // The two pickers sit in slots 13 and 14 and are cast to the app's CustomNumberPicker, so
        // the layout must declare that type for these ids.
        sViewsWithIds.put(R.id.hourPicker, 13);
        sViewsWithIds.put(R.id.minutePicker, 14);
        sViewsWithIds.put(R.id.startLabel, 15);
        sViewsWithIds.put(R.id.endLabel, 16);
        sViewsWithIds.put(R.id.dividerStart, 17);
        sViewsWithIds.put(R.id.dividerEnd, 18);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogIntervalPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 18 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DialogIntervalPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 11 must be RelativeLayouts and slots 5, 6 and 12 LinearLayouts. Swapping a
        // container type in the layout without changing the cast throws ClassCastException when
        // the binding is created.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (ir.brireto.cashbox.customViews.CustomNumberPicker) bindings[13],
                (ir.brireto.cashbox.customViews.CustomNumberPicker) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.view.View) bindings[17],
                (android.view.View) bindings[18]);
        // The root in slot 0 must be a LinearLayout; it is held only here and not passed to the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first scheduled pass runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit used; setting it again before a pass leaves it unchanged.
            mDirtyFlags = 0x1L;
        }
        // Scheduling is left to the base class; this call holds no lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Read under the same monitor as the writes, so the answer reflects the latest
                // invalidateAll or executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Returns the flag to 0, which is the only effect of a pass here, since nothing is
            // bound.
            mDirtyFlags = 0;
        }
    }
}
