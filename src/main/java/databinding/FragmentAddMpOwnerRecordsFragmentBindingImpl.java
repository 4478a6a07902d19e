/*
 * Builds the typed binding for a fragment tree of 51 views plus the root. The views are a button,
 * twelve constraint containers, four edit texts, a constraint group, a scroll view, a progress
 * bar, a radio group with two radio buttons, a list, twenty-two text views and five plain views.
 * mapBindings fills a 52-slot array from the static id table, and the private constructor casts
 * each slot into BaseFormBinding3's constructor in slot order. It then attaches the binding to the
 * root and schedules a first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BaseFormBinding3;

/**
 * Binds layout fragment_add_mp_owner_records_fragment: its views by id into the fields of BaseFormBinding3. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentAddMpOwnerRecordsFragmentBindingImpl extends BaseFormBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot number is also the argument position in the super call below. The highest
        // slot, 51, plus one gives the 52 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.container1, 2);
        sViewsWithIds.put(R.id.container2, 3);
        sViewsWithIds.put(R.id.container3, 4);
        sViewsWithIds.put(R.id.container4, 5);
        sViewsWithIds.put(R.id.container5, 6);
        sViewsWithIds.put(R.id.container6, 7);
        sViewsWithIds.put(R.id.container7, 8);
        sViewsWithIds.put(R.id.container8, 9);
        sViewsWithIds.put(R.id.container9, 10);
        sViewsWithIds.put(R.id.container10, 11);
        sViewsWithIds.put(R.id.container11, 12);
        sViewsWithIds.put(R.id.container12, 13);
        sViewsWithIds.put(R.id.input1, 14);
        sViewsWithIds.put(R.id.input2, 15);
        sViewsWithIds.put(R.id.input3, 16);
        sViewsWithIds.put(R.id.input4, 17);
        sViewsWithIds.put(R.id.optionsGroup, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
        sViewsWithIds.put(R.id.radioGroup, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.radioOne, 23);
        sViewsWithIds.put(R.id.radioTwo, 24);
        sViewsWithIds.put(R.id.text1, 25);
        sViewsWithIds.put(R.id.text2, 26);
        sViewsWithIds.put(R.id.text3, 27);
        sViewsWithIds.put(R.id.text4, 28);
        sViewsWithIds.put(R.id.text5, 29);
        sViewsWithIds.put(R.id.text6, 30);
        sViewsWithIds.put(R.id.text7, 31);
        sViewsWithIds.put(R.id.text8, 32);
        sViewsWithIds.put(R.id.text9, 33);
        sViewsWithIds.put(R.id.text10, 34);
        sViewsWithIds.put(R.id.text11, 35);
        sViewsWithIds.put(R.id.text12, 36);
        sViewsWithIds.put(R.id.text13, 37);
        sViewsWithIds.put(R.id.text14, 38);
        sViewsWithIds.put(R.id.text15, 39);
        sViewsWithIds.put(R.id.text16, 40);
        sViewsWithIds.put(R.id.text17, 41);
        sViewsWithIds.put(R.id.text18, 42);
        sViewsWithIds.put(R.id.text19, 43);
        sViewsWithIds.put(R.id.text20, 44);
        sViewsWithIds.put(R.id.text21, 45);
        sViewsWithIds.put(R.id.text22, 46);
        sViewsWithIds.put(R.id.divider1, 47);
        sViewsWithIds.put(R.id.divider2, 48);
        sViewsWithIds.put(R.id.divider3, 49);
        sViewsWithIds.put(R.id.divider4, 50);
        sViewsWithIds.put(R.id.divider5, 51);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentAddMpOwnerRecordsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 51 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private FragmentAddMpOwnerRecordsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.radioGroup is slot 21 and is cast to RadioGroup, while R.id.radioOne
        // and R.id.radioTwo, slots 23 and 24, are cast to RadioButton. R.id.optionsGroup at slot
        // 18 is a constraint Group. Any view whose type differs from its cast throws
        // ClassCastException when the binding is built.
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
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (android.widget.EditText) bindings[14],
                (android.widget.EditText) bindings[15],
                (android.widget.EditText) bindings[16],
                (android.widget.EditText) bindings[17],
                (androidx.constraintlayout.widget.Group) bindings[18],
                (androidx.core.widget.NestedScrollView) bindings[19],
                (android.widget.ProgressBar) bindings[20],
                (android.widget.RadioGroup) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[22],
                (android.widget.RadioButton) bindings[23],
                (android.widget.RadioButton) bindings[24],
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
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.view.View) bindings[47],
                (android.view.View) bindings[48],
                (android.view.View) bindings[49],
                (android.view.View) bindings[50],
                (android.view.View) bindings[51]);
        // Slot 0 is the root itself, so the layout's root must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's plain tag, so it is set back to null.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so the library can return it for that view.
        setRootTag(root);
        // Comes after all field assignments and replaces the initial -1 with 1 before scheduling
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the lowest bit is used; any non-zero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll; false only in between.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to write into views, so the pass only resets the flag to 0,
            // which keeps hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
