/*
 * Binds an inflated picker bottom sheet. The static id table assigns nine views to slots 1 to 9,
 * mapBindings fills a ten-slot array from the view tree with the root at slot 0, and the private
 * constructor casts each slot to its view type and hands them to the superclass. Afterwards one
 * dirty bit decides whether a binding pass is due: invalidateAll sets it and schedules the pass,
 * and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.NumberPickerDialogBinding;

/**
 * Binds layout bottom_sheet_date_picker: its views by id into the fields of NumberPickerDialogBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomSheetDatePickerBindingImpl extends NumberPickerDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must be unique and below the array size of 10; adding an id at slot 10 would
     * also need the size raised to 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.hourPicker, 4);
        sViewsWithIds.put(R.id.minutePicker, 5);
        sViewsWithIds.put(R.id.secondPicker, 6);
        sViewsWithIds.put(R.id.loadingBar, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.dividerView, 9);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public BottomSheetDatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 9 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BottomSheetDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 6 are cast to the third-party NumberPicker type, so the layout views with
        // those ids must be of that class.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.ImageView) bindings[3],
                (com.shawnlin.numberpicker.NumberPicker) bindings[4],
                (com.shawnlin.numberpicker.NumberPicker) bindings[5],
                (com.shawnlin.numberpicker.NumberPicker) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.view.View) bindings[9]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so the first pass happens even if no
        // caller ever invalidates the binding.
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
