/*
 * Concrete binding for a scrolling form with blocks, inputs, a radio group, a type list, progress
 * indicators and a submit button. The public constructor maps 51 views out of the inflated tree.
 * The private constructor passes them by slot to the base class, clears the root layout's tag and
 * registers itself on the root. No variables are bound, so the class only tracks a dirty flag
 * under the instance lock. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class FormWithListBinding extends FormBindingBase  {

    /**
     * Null tells mapBindings that this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 1 to 50. For example, submitButton maps to slot 50, which becomes the
     * first constructor argument cast to Button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is absent from the map because the root layout is found by its tag. mScroll takes
        // slot 1, which is passed on as the NestedScrollView.
        sViewsWithIds.put(AppResources.ViewIds.mScroll, 1);
        sViewsWithIds.put(AppResources.ViewIds.block1, 2);
        sViewsWithIds.put(AppResources.ViewIds.block2, 3);
        sViewsWithIds.put(AppResources.ViewIds.block3, 4);
        sViewsWithIds.put(AppResources.ViewIds.block4, 5);
        sViewsWithIds.put(AppResources.ViewIds.block5, 6);
        sViewsWithIds.put(AppResources.ViewIds.block6, 7);
        sViewsWithIds.put(AppResources.ViewIds.blockPin, 8);
        sViewsWithIds.put(AppResources.ViewIds.blockPass, 9);
        sViewsWithIds.put(AppResources.ViewIds.blockLogin, 10);
        sViewsWithIds.put(AppResources.ViewIds.tvTitle, 11);
        sViewsWithIds.put(AppResources.ViewIds.mSubtitle, 12);
        sViewsWithIds.put(AppResources.ViewIds.textView17, 13);
        sViewsWithIds.put(AppResources.ViewIds.textInputEditText2, 14);
        sViewsWithIds.put(AppResources.ViewIds.textView46, 15);
        sViewsWithIds.put(AppResources.ViewIds.etFullName, 16);
        sViewsWithIds.put(AppResources.ViewIds.textView15, 17);
        sViewsWithIds.put(AppResources.ViewIds.phone, 18);
        sViewsWithIds.put(AppResources.ViewIds.textView18, 19);
        sViewsWithIds.put(AppResources.ViewIds.gender, 20);
        sViewsWithIds.put(AppResources.ViewIds.textView16, 21);
        sViewsWithIds.put(AppResources.ViewIds.etPass, 22);
        sViewsWithIds.put(AppResources.ViewIds.textView25, 23);
        sViewsWithIds.put(AppResources.ViewIds.buttonConstraintLayout, 24);
        sViewsWithIds.put(AppResources.ViewIds.regLabel3, 25);
        sViewsWithIds.put(AppResources.ViewIds.regLabel2, 26);
        sViewsWithIds.put(AppResources.ViewIds.bodyConstraintLayout, 27);
        sViewsWithIds.put(AppResources.ViewIds.bodyLabel3, 28);
        sViewsWithIds.put(AppResources.ViewIds.bodyLabel4, 29);
        sViewsWithIds.put(AppResources.ViewIds.mTypesList, 30);
        sViewsWithIds.put(AppResources.ViewIds.importantMessageConstraintLayout, 31);
        sViewsWithIds.put(AppResources.ViewIds.etAnswer, 32);
        sViewsWithIds.put(AppResources.ViewIds.footerConstraintLayout, 33);
        sViewsWithIds.put(AppResources.ViewIds.footerLabel1, 34);
        sViewsWithIds.put(AppResources.ViewIds.footerLabel2, 35);
        sViewsWithIds.put(AppResources.ViewIds.textInputEditText7, 36);
        sViewsWithIds.put(AppResources.ViewIds.etFullName2, 37);
        sViewsWithIds.put(AppResources.ViewIds.textView52, 38);
        sViewsWithIds.put(AppResources.ViewIds.chipGroup, 39);
        sViewsWithIds.put(AppResources.ViewIds.btnAdd, 40);
        sViewsWithIds.put(AppResources.ViewIds.businessTypeView, 41);
        sViewsWithIds.put(AppResources.ViewIds.more, 42);
        sViewsWithIds.put(AppResources.ViewIds.line1, 43);
        sViewsWithIds.put(AppResources.ViewIds.line2, 44);
        sViewsWithIds.put(AppResources.ViewIds.line3, 45);
        sViewsWithIds.put(AppResources.ViewIds.line4, 46);
        sViewsWithIds.put(AppResources.ViewIds.progressBar, 47);
        sViewsWithIds.put(AppResources.ViewIds.tvError, 48);
        sViewsWithIds.put(AppResources.ViewIds.loadingProgressBar, 49);
        sViewsWithIds.put(AppResources.ViewIds.submitButton, 50);
    }

    /**
     * Begins at -1 so everything counts as dirty. The constructor's invalidateAll sets it to 1,
     * and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FormWithListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 51 holds slots 0 through 50, one more than the largest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51 , sIncludes, sViewsWithIds));
    }
    private FormWithListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the base constructor's parameters rather than slot order.
        // Slot 0, the root, is passed as the third argument. Each cast throws ClassCastException
        // if the inflated view at that slot is of another type.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (android.widget.EditText) bindings[17]
                , (android.widget.EditText) bindings[36]
                , (android.widget.EditText) bindings[43]
                , (android.widget.EditText) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[31]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.ProgressBar) bindings[49]
                , (android.widget.RadioGroup) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[47]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[44]
                );
        // rootLayout is slot 0, so this clears the tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Placed last so that the scheduled first pass runs only after the base class holds every
        // view.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // The lock pairs with the one in invalidateAll, so a reset and a new invalidation cannot
        // interleave on the flag.
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // True after construction or invalidateAll, and false once executeBindings has
                // run.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        // Requested outside the lock so the scheduling in the base class does not hold this
        // instance's monitor.
        requestRebind();
    }
}
