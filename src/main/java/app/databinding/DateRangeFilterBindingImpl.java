/*
 * Binds a date range filter layout rooted at a ConstraintLayout. Seventeen views are found by id
 * and passed to the superclass, which holds them: buttons, labels, a JalaliRangeCalendar, a
 * ChipGroup, an icon, four LinearLayout panels and a NestedScrollView. The root view stays private
 * to this class. Nothing is bound by expression, so executeBindings only clears the flag that
 * invalidateAll sets. hasPendingBindings reads that flag under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.JalaliRangeCalendar;

public class DateRangeFilterBindingImpl extends CalendarBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 sets every bit, so a new instance counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();

        // Slots 1 to 17 are each used exactly once; slot 0 is left for the root view.
        viewIdMap.put(AppResources.ViewIds.separator, 1);
        viewIdMap.put(AppResources.ViewIds.rangeThirdLabel, 2);
        viewIdMap.put(AppResources.ViewIds.rangeIcon, 3);
        viewIdMap.put(AppResources.ViewIds.scrollView, 4);
        viewIdMap.put(AppResources.ViewIds.firstPanel, 5);
        viewIdMap.put(AppResources.ViewIds.secondPanel, 6);
        viewIdMap.put(AppResources.ViewIds.rangeFirstLabel, 7);
        viewIdMap.put(AppResources.ViewIds.startText, 8);
        viewIdMap.put(AppResources.ViewIds.chipGroup, 9);
        viewIdMap.put(AppResources.ViewIds.rangeSecondLabel, 10);
        viewIdMap.put(AppResources.ViewIds.rangeText, 11);
        viewIdMap.put(AppResources.ViewIds.endText, 12);
        viewIdMap.put(AppResources.ViewIds.thirdPanel, 13);
        viewIdMap.put(AppResources.ViewIds.calendar, 14);
        viewIdMap.put(AppResources.ViewIds.fourthPanel, 15);
        viewIdMap.put(AppResources.ViewIds.rangeFirstButton, 16);
        viewIdMap.put(AppResources.ViewIds.rangeSecondButton, 17);
    }

    public DateRangeFilterBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 18 covers the root at slot 0 plus the highest mapped slot, 17.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 18, includes, viewIdMap));
    }
    private DateRangeFilterBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Arguments follow the superclass parameter order, not slot order. The first argument is
        // slot 16 (rangeFirstButton), and slot 1, the separator, goes in eighth as a plain View. A
        // wrong index still compiles whenever the cast fits, so check each index against
        // viewIdMap.
        super(dataBindingComponent, root, 0, (Button) objects[16], (TextView) objects[8], (TextView) objects[12], (Button) objects[17], (TextView) objects[11], (JalaliRangeCalendar) objects[14], (ChipGroup) objects[9], (View) objects[1] /* separator */, (ImageView) objects[3], (LinearLayout) objects[5], (LinearLayout) objects[6], (LinearLayout) objects[13], (LinearLayout) objects[15], (NestedScrollView) objects[4], (TextView) objects[7], (TextView) objects[10], (TextView) objects[2]);

        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root layout's plain tag; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
