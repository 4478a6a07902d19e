/*
 * Turns an inflated view tree into a typed binding that holds thirteen item layouts, thirteen
 * icons and fourteen texts. The static table gives each view id a slot. The public constructor has
 * mapBindings fill a slot array from the root, and the private constructor casts each slot into a
 * superclass field and attaches the binding to the root. After that, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag under the instance lock: it is set
 * when a pass is requested and cleared when the pass runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.GridIconBinding;

/**
 * Binds layout menu_zenmetec_detail_options: its views by id into the fields of GridIconBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class MenuZenmetecDetailOptionsBindingImpl extends GridIconBinding {

    /**
     * Null because the layout records no included layouts, so mapBindings reserves no slots for
     * include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. Each slot number here must equal
     * the index the private constructor casts, or a view lands in the wrong field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 hold the layouts, 14 to 26 the icons and 27 to 40 the texts. For example,
        // R.id.itemIcon1 goes to slot 14, and the constructor reads bindings[14] as an ImageView.
        sViewsWithIds.put(R.id.itemLayout1, 1);
        sViewsWithIds.put(R.id.itemLayout2, 2);
        sViewsWithIds.put(R.id.itemLayout3, 3);
        sViewsWithIds.put(R.id.itemLayout4, 4);
        sViewsWithIds.put(R.id.itemLayout5, 5);
        sViewsWithIds.put(R.id.itemLayout6, 6);
        sViewsWithIds.put(R.id.itemLayout7, 7);
        sViewsWithIds.put(R.id.itemLayout8, 8);
        sViewsWithIds.put(R.id.itemLayout9, 9);
        sViewsWithIds.put(R.id.itemLayout10, 10);
        sViewsWithIds.put(R.id.itemLayout11, 11);
        sViewsWithIds.put(R.id.itemLayout12, 12);
        sViewsWithIds.put(R.id.itemLayout13, 13);
        sViewsWithIds.put(R.id.itemIcon1, 14);
        sViewsWithIds.put(R.id.itemIcon2, 15);
        sViewsWithIds.put(R.id.itemIcon3, 16);
        sViewsWithIds.put(R.id.itemIcon4, 17);
        sViewsWithIds.put(R.id.itemIcon5, 18);
        sViewsWithIds.put(R.id.itemIcon6, 19);
        sViewsWithIds.put(R.id.itemIcon7, 20);
        sViewsWithIds.put(R.id.itemIcon8, 21);
        sViewsWithIds.put(R.id.itemIcon9, 22);
        sViewsWithIds.put(R.id.itemIcon10, 23);
        sViewsWithIds.put(R.id.itemIcon11, 24);
        sViewsWithIds.put(R.id.itemIcon12, 25);
        sViewsWithIds.put(R.id.itemIcon13, 26);
        sViewsWithIds.put(R.id.itemText1, 27);
        sViewsWithIds.put(R.id.itemText2, 28);
        sViewsWithIds.put(R.id.itemText3, 29);
        sViewsWithIds.put(R.id.itemText4, 30);
        sViewsWithIds.put(R.id.itemText5, 31);
        sViewsWithIds.put(R.id.itemText6, 32);
        sViewsWithIds.put(R.id.itemText7, 33);
        sViewsWithIds.put(R.id.itemText8, 34);
        sViewsWithIds.put(R.id.itemText9, 35);
        sViewsWithIds.put(R.id.itemText10, 36);
        sViewsWithIds.put(R.id.itemText11, 37);
        sViewsWithIds.put(R.id.itemText12, 38);
        sViewsWithIds.put(R.id.itemText13, 39);
        sViewsWithIds.put(R.id.itemText14, 40);
    }

    /**
     * The root view taken from slot 0; in this class it is only used to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The array size 41 is the highest slot, 40, plus one, so adding a view to the table means
     * raising this count too.
     */
    public MenuZenmetecDetailOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 40 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * A slot whose id mapBindings did not find under the root stays null and reaches the
     * superclass as null.
     */
    private MenuZenmetecDetailOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which fits a layout
        // with no variables. The casts follow slot order, so a view of another type in a slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.widget.ImageView) bindings[22],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[24],
                (android.widget.ImageView) bindings[25],
                (android.widget.ImageView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the inflated root carried while mapBindings matched it; the binding
        // is attached by setRootTag instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass and replaces the initial -1 with 1; both values count as
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the flag in hasPendingBindings and executeBindings, so a set and a
        // clear cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; when executeBindings runs is left to the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so this answers true from construction until the first
            // pass and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write into the views, so two passes in a row
            // act like one.
            mDirtyFlags = 0;
        }
    }
}
