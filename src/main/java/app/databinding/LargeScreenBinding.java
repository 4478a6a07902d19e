/*
 * Binds a long scrolling screen to the forty-one views LongFormBinding declares: sections of rows
 * with texts and icons, an input field, totals rows and a continue button. mapBindings returns a
 * 41-slot array, slot 0 for the root and 1 to 40 for the ids listed below. The private constructor
 * casts each slot and passes it in the superclass's parameter order, which groups views by type
 * rather than by slot number. No values are bound: a single flag marks the binding dirty until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class LargeScreenBinding extends LongFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers run in layout order from scrollView at 1 to continueButton at 40; each id needs
     * a distinct slot below the array size passed to mapBindings.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.scrollView, 1);
        viewIdIndex.put(ResourceIds.scrollContent, 2);
        viewIdIndex.put(ResourceIds.mainSection, 3);
        viewIdIndex.put(ResourceIds.optionRow, 4);
        viewIdIndex.put(ResourceIds.optionText, 5);
        viewIdIndex.put(ResourceIds.optionIcon, 6);
        viewIdIndex.put(ResourceIds.summaryRow, 7);
        viewIdIndex.put(ResourceIds.summaryText, 8);
        viewIdIndex.put(ResourceIds.entryRow, 9);
        viewIdIndex.put(ResourceIds.entryText, 10);
        viewIdIndex.put(ResourceIds.entryIcon, 11);
        viewIdIndex.put(ResourceIds.entryTitle, 12);
        viewIdIndex.put(ResourceIds.entrySubtitle, 13);
        viewIdIndex.put(ResourceIds.fieldRow, 14);
        viewIdIndex.put(ResourceIds.fieldInput, 15);
        viewIdIndex.put(ResourceIds.separator, 16);
        viewIdIndex.put(ResourceIds.captionText, 17);
        viewIdIndex.put(ResourceIds.labelText, 18);
        viewIdIndex.put(ResourceIds.extraSection, 19);
        viewIdIndex.put(ResourceIds.itemRow, 20);
        viewIdIndex.put(ResourceIds.itemText, 21);
        viewIdIndex.put(ResourceIds.itemIcon, 22);
        viewIdIndex.put(ResourceIds.noteRow, 23);
        viewIdIndex.put(ResourceIds.noteText, 24);
        viewIdIndex.put(ResourceIds.selectRow, 25);
        viewIdIndex.put(ResourceIds.selectText, 26);
        viewIdIndex.put(ResourceIds.selectIcon, 27);
        viewIdIndex.put(ResourceIds.totalsRow, 28);
        viewIdIndex.put(ResourceIds.totalsDivider, 29);
        viewIdIndex.put(ResourceIds.totalsLabel, 30);
        viewIdIndex.put(ResourceIds.totalsValue, 31);
        viewIdIndex.put(ResourceIds.subtotalLabel, 32);
        viewIdIndex.put(ResourceIds.subtotalValue, 33);
        viewIdIndex.put(ResourceIds.infoRow, 34);
        viewIdIndex.put(ResourceIds.infoTitle, 35);
        viewIdIndex.put(ResourceIds.infoIcon, 36);
        viewIdIndex.put(ResourceIds.infoText, 37);
        viewIdIndex.put(ResourceIds.infoNote, 38);
        viewIdIndex.put(ResourceIds.footerLayout, 39);
        viewIdIndex.put(ResourceIds.continueButton, 40);
    }

    private long dirtyFlags = -1L;

    public LargeScreenBinding(DataBindingComponent bindingComponent, View view) {
        // 41 is the root slot plus the 40 ids; adding a view means a new id entry, a larger count
        // and a matching cast in the super call.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 41, includedLayouts, viewIdIndex));
    }

    private LargeScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments go by type: the Button, one View, fourteen ConstraintLayouts, the EditText,
        // five ImageViews, the NestedScrollView, seventeen TextViews and the separator View. For
        // example, continueButton maps to slot 40, so bindings[40] is the first argument, cast to
        // Button; the root from slot 0 is the ninth ConstraintLayout.
        super(bindingComponent, view, 0,
            (Button) bindings[40],
            (View) bindings[29],
            (ConstraintLayout) bindings[25],
            (ConstraintLayout) bindings[9],
            (ConstraintLayout) bindings[39],
            (ConstraintLayout) bindings[34],
            (ConstraintLayout) bindings[19],
            (ConstraintLayout) bindings[23],
            (ConstraintLayout) bindings[20],
            (ConstraintLayout) bindings[28],
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[14],
            (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[7],
            (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[2],
            (EditText) bindings[15],
            (ImageView) bindings[36],
            (ImageView) bindings[6],
            (ImageView) bindings[11],
            (ImageView) bindings[22],
            (ImageView) bindings[27],
            (NestedScrollView) bindings[1],
            (TextView) bindings[5],
            (TextView) bindings[33],
            (TextView) bindings[37],
            (TextView) bindings[8],
            (TextView) bindings[10],
            (TextView) bindings[12],
            (TextView) bindings[13],
            (TextView) bindings[21],
            (TextView) bindings[24],
            (TextView) bindings[26],
            (TextView) bindings[32],
            (TextView) bindings[18],
            (TextView) bindings[17],
            (TextView) bindings[35],
            (TextView) bindings[31],
            (TextView) bindings[38],
            (TextView) bindings[30],
            (View) bindings[16]);
        // This is the only view whose tag the constructor clears; setRootTag then links this
        // binding to the inflated view.
        rowLayout9.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
