/*
 * Turns an inflated panel root into a NumberPickerPanelBinding. mapBindings fills a nineteen-slot
 * array from the view tree using the id table. The private constructor casts each slot into the
 * matching superclass field and keeps the root RelativeLayout. The synchronized dirty-flag methods
 * report and clear pending rebinds. With no bound variables, executeBindings has nothing to apply
 * beyond resetting the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomNumberPicker;

import app.databinding.ViewIds;

public class NumberPickerPanelBindingImpl extends NumberPickerPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Eighteen ids occupy slots 1 to 18, numbered in no field order. The constructor below relies
     * on exactly these numbers, so changing one here means changing its cast there as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> index in the bindings array; index 0 is the root view
    static {
        sViewsWithIds.put(ViewIds.panelFooter, 1);
        sViewsWithIds.put(ViewIds.panelSlotTwo, 2);
        sViewsWithIds.put(ViewIds.panelStartLabel, 3);
        sViewsWithIds.put(ViewIds.panelDividerStart, 4);
        sViewsWithIds.put(ViewIds.panelSlotFour, 5);
        sViewsWithIds.put(ViewIds.panelEndLabel, 6);
        sViewsWithIds.put(ViewIds.panelDividerEnd, 7);
        sViewsWithIds.put(ViewIds.panelSlotOne, 8);
        sViewsWithIds.put(ViewIds.panelSlotThree, 9);
        sViewsWithIds.put(ViewIds.panelMinutePicker, 10);
        sViewsWithIds.put(ViewIds.panelSlotFive, 11);
        sViewsWithIds.put(ViewIds.panelHourPicker, 12);
        sViewsWithIds.put(ViewIds.panelTopRow, 13);
        sViewsWithIds.put(ViewIds.panelThirdButton, 14);
        sViewsWithIds.put(ViewIds.panelFirstButton, 15);
        sViewsWithIds.put(ViewIds.panelBottomRow, 16);
        sViewsWithIds.put(ViewIds.panelDividerTop, 17);
        sViewsWithIds.put(ViewIds.panelSecondButton, 18);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starting at -1 makes hasPendingBindings() report pending changes before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public NumberPickerPanelBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 19 is slot 0 for the root plus the eighteen mapped ids.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        19,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private NumberPickerPanelBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // To trace one slot: panelFirstButton was put at 15, so bindings[15] becomes firstButton;
        // panelFooter at 1 gives footerLayout. A view whose class differs from its cast throws
        // ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[15],
                (Button) bindings[18],
                (Button) bindings[14],
                (View) bindings[17],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[16],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[1],
                (CustomNumberPicker) bindings[12],
                (CustomNumberPicker) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (View) bindings[4],
                (View) bindings[7]
        );
        // Slot 0 is the root and has no superclass field, so this class keeps it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidateAll() is called last, after every final field is set. It marks the flags as 1 and then
        // calls requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The same lock as hasPendingBindings() and invalidateAll() guards this write to the long flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: -1 from the initializer or 1 from
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used here; it just has to be nonzero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
