/*
 * Wires a filter screen's views into the FilterBinding fields and runs the data binding library's
 * dirty-flag cycle for it. The static table maps each view id to a slot in the array that
 * mapBindings fills from the inflated view, and the private constructor reads those slots back out
 * in the order FilterBinding's constructor expects. No variables are bound, so executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class FilterBindingImpl extends FilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so ids are numbered from 1; the size 18 passed to mapBindings
     * is these 17 slots plus the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their positions in the bindings array
    static {
        sViewsWithIds.put(R.id.chipGroup, 1);
        sViewsWithIds.put(R.id.sectionB, 2);
        sViewsWithIds.put(R.id.chipsLayout, 3);
        sViewsWithIds.put(R.id.valueText6, 4);
        sViewsWithIds.put(R.id.valueText3, 5);
        sViewsWithIds.put(R.id.sectionA, 6);
        sViewsWithIds.put(R.id.valueText5, 7);
        sViewsWithIds.put(R.id.valueText2, 8);
        sViewsWithIds.put(R.id.valueText4, 9);
        sViewsWithIds.put(R.id.valueText1, 10);
        sViewsWithIds.put(R.id.valueText7, 11);
        sViewsWithIds.put(R.id.sectionC, 12);
        sViewsWithIds.put(R.id.sectionD, 13);
        sViewsWithIds.put(R.id.fragmentContainer, 14);
        sViewsWithIds.put(R.id.valueText9, 15);
        sViewsWithIds.put(R.id.valueText8, 16);
        sViewsWithIds.put(R.id.headerText, 17);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FilterBindingImpl(@Nullable final DataBindingComponent root, @NonNull final View view) {
        this(root, view, mapBindings(root, view, 18, sIncludes, sViewsWithIds));
    }

    private FilterBindingImpl(final DataBindingComponent root, final View view,
                              final Object[] bindings) {
        // Arguments follow FilterBinding's parameter order rather than slot order; for example,
        // the header text in slot 17 comes first and the chip group in slot 1 second.
        super(root, view, 0
                , (android.widget.TextView) bindings[17]
                , (com.google.android.material.chip.ChipGroup) bindings[1]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
        );
        // Slot 0 holds the root layout itself, which FilterBinding does not take, so it is kept
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Marks the binding dirty so the first rebind pass runs executeBindings and clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used since there are no variables; any nonzero value means a rebind
            // is pending.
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
