/*
 * Builds the typed binding for a fragment tree with a button, nine constraint containers, three
 * image views, a scroll view, a progress bar, three switches, eighteen text views and three plain
 * views. mapBindings fills a 40-slot array from the static id table, and the private constructor
 * casts each slot into DetailsBinding's constructor in slot order. Construction ends by attaching
 * the binding to the root and scheduling a first pass. The three overrides share one dirty flag
 * under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.DetailsBinding;

/**
 * Binds layout fragment_add_mp_management_info: its views by id into the fields of DetailsBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentAddMpManagementInfoBindingImpl extends DetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 39, with 0 for the root, so the array length passed to mapBindings
        // is 40. A new view needs a new slot, a larger count and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.sectionOneLayout, 2);
        sViewsWithIds.put(R.id.sectionTwoLayout, 3);
        sViewsWithIds.put(R.id.sectionThreeLayout, 4);
        sViewsWithIds.put(R.id.sectionFourLayout, 5);
        sViewsWithIds.put(R.id.sectionFiveLayout, 6);
        sViewsWithIds.put(R.id.sectionSixLayout, 7);
        sViewsWithIds.put(R.id.sectionSevenLayout, 8);
        sViewsWithIds.put(R.id.sectionEightLayout, 9);
        sViewsWithIds.put(R.id.sectionNineLayout, 10);
        sViewsWithIds.put(R.id.leadingIcon, 11);
        sViewsWithIds.put(R.id.secondIcon, 12);
        sViewsWithIds.put(R.id.thirdIcon, 13);
        sViewsWithIds.put(R.id.scrollContainer, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.switchOne, 16);
        sViewsWithIds.put(R.id.switchTwo, 17);
        sViewsWithIds.put(R.id.switchThree, 18);
        sViewsWithIds.put(R.id.titleText, 19);
        sViewsWithIds.put(R.id.descriptionText, 20);
        sViewsWithIds.put(R.id.valueOne, 21);
        sViewsWithIds.put(R.id.valueTwo, 22);
        sViewsWithIds.put(R.id.valueThree, 23);
        sViewsWithIds.put(R.id.valueFour, 24);
        sViewsWithIds.put(R.id.valueFive, 25);
        sViewsWithIds.put(R.id.valueSix, 26);
        sViewsWithIds.put(R.id.valueSeven, 27);
        sViewsWithIds.put(R.id.valueEight, 28);
        sViewsWithIds.put(R.id.valueNine, 29);
        sViewsWithIds.put(R.id.valueTen, 30);
        sViewsWithIds.put(R.id.valueEleven, 31);
        sViewsWithIds.put(R.id.valueTwelve, 32);
        sViewsWithIds.put(R.id.valueThirteen, 33);
        sViewsWithIds.put(R.id.valueFourteen, 34);
        sViewsWithIds.put(R.id.valueFifteen, 35);
        sViewsWithIds.put(R.id.valueSixteen, 36);
        sViewsWithIds.put(R.id.dividerOne, 37);
        sViewsWithIds.put(R.id.dividerTwo, 38);
        sViewsWithIds.put(R.id.dividerThree, 39);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentAddMpManagementInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 39 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private FragmentAddMpManagementInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.switchOne, switchTwo and switchThree are slots 16 to 18, so
        // bindings[16] to bindings[18] are cast to SwitchCompat. Slots 37 to 39 are cast only to
        // View, so any view type fits them; a mismatch anywhere else throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (androidx.core.widget.NestedScrollView) bindings[14],
                (android.widget.ProgressBar) bindings[15],
                (androidx.appcompat.widget.SwitchCompat) bindings[16],
                (androidx.appcompat.widget.SwitchCompat) bindings[17],
                (androidx.appcompat.widget.SwitchCompat) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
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
                (android.view.View) bindings[37],
                (android.view.View) bindings[38],
                (android.view.View) bindings[39]);
        // The root sits in slot 0 and must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved later from that view.
        setRootTag(root);
        // Overwrites the initial -1 with 1 and schedules the first pass; all fields are set before
        // this, so that pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The lock is released before requestRebind, so it guards only the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag, and again after each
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
            // No variables means nothing is written to views. The flag goes back to 0, so
            // hasPendingBindings is false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
