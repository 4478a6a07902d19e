/*
 * Binds the record installments dialog. Its 17 tagged views (three buttons, a separator, an input,
 * row, panel and column layouts, a number picker and four labels) fill slots 1 to 17 of an 18-slot
 * array that goes to NumberPickerBinding3, while the root LinearLayout at slot 0 stays here.
 * Construction tags the root and calls invalidateAll. After that, the dirty flag is set by
 * invalidateAll and cleared by executeBindings, each under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.NumberPickerBinding3;

/**
 * Binds layout dialog_record_installments: its views by id into the fields of NumberPickerBinding3. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogRecordInstallmentsBindingImpl extends NumberPickerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so there are no child bindings.
        sIncludes = null;
        // In the constructor casts, slots 6, 7, 11 and 12 are LinearLayouts and slots 8 to 10 are
        // RelativeLayouts, so each of those ids must name an element of that class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.okButton, 2);
        sViewsWithIds.put(R.id.nextButton, 3);
        sViewsWithIds.put(R.id.separatorView, 4);
        sViewsWithIds.put(R.id.inputText, 5);
        sViewsWithIds.put(R.id.firstRow, 6);
        sViewsWithIds.put(R.id.secondRow, 7);
        sViewsWithIds.put(R.id.topPanel, 8);
        sViewsWithIds.put(R.id.middlePanel, 9);
        sViewsWithIds.put(R.id.bottomPanel, 10);
        sViewsWithIds.put(R.id.leftColumn, 11);
        sViewsWithIds.put(R.id.rightColumn, 12);
        sViewsWithIds.put(R.id.numberPicker, 13);
        sViewsWithIds.put(R.id.firstLabel, 14);
        sViewsWithIds.put(R.id.secondLabel, 15);
        sViewsWithIds.put(R.id.thirdLabel, 16);
        sViewsWithIds.put(R.id.fourthLabel, 17);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 18 is slot 17, the last label, plus one.
     */
    public DialogRecordInstallmentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 17 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogRecordInstallmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched; slot 13 is cast to the custom number
        // picker.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (ir.brireto.cashbox.customViews.CustomNumberPicker) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping.
        this.mboundView0.setTag(null);
        // Puts this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the binding's only dirty bit, and it replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
