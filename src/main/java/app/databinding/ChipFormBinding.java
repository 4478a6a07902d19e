/*
 * Concrete binding for a form layout with chip groups, radio groups, text inputs, a list and a
 * dots loader. The public constructor collects 50 views from the inflated tree into an array. The
 * private constructor passes most of them by index to the base class, keeps the root LinearLayout
 * privately, clears two views' tags and registers itself on the root. Because there are no bound
 * variables, the class only manages one dirty flag, guarded by the instance lock. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class ChipFormBinding extends ChipBindingBase  {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 do not appear in this map, so mapBindings fills them from layout tags instead
     * of IDs.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view ID with its array slot. For example, loader is stored at slot 10
        // and is later cast to LinearLayout for the base constructor.
        sViewsWithIds.put(AppResources.ViewIds.bigGuideline, 2);
        sViewsWithIds.put(AppResources.ViewIds.businessTypeTextView, 3);
        sViewsWithIds.put(AppResources.ViewIds.chipGroup1, 4);
        sViewsWithIds.put(AppResources.ViewIds.chipGroup2, 5);
        sViewsWithIds.put(AppResources.ViewIds.companyNameEditText, 6);
        sViewsWithIds.put(AppResources.ViewIds.companyNameEditTextLayout, 7);
        sViewsWithIds.put(AppResources.ViewIds.contefgfdgfdgfgfdgh, 8);
        sViewsWithIds.put(AppResources.ViewIds.dividerLine, 9);
        sViewsWithIds.put(AppResources.ViewIds.loader, 10);
        sViewsWithIds.put(AppResources.ViewIds.rowFourLayout, 11);
        sViewsWithIds.put(AppResources.ViewIds.rowFiveLayout, 12);
        sViewsWithIds.put(AppResources.ViewIds.numberEditText, 13);
        sViewsWithIds.put(AppResources.ViewIds.numberEditTextLayout, 14);
        sViewsWithIds.put(AppResources.ViewIds.radio_group1, 15);
        sViewsWithIds.put(AppResources.ViewIds.radio_group2, 16);
        sViewsWithIds.put(AppResources.ViewIds.radio_group3_, 17);
        sViewsWithIds.put(AppResources.ViewIds.radio_group4, 18);
        sViewsWithIds.put(AppResources.ViewIds.chipLayout1, 19);
        sViewsWithIds.put(AppResources.ViewIds.chipLayout2, 20);
        sViewsWithIds.put(AppResources.ViewIds.rowTwoLayout, 21);
        sViewsWithIds.put(AppResources.ViewIds.rowTwoRecycler, 22);
        sViewsWithIds.put(AppResources.ViewIds.rowThreeLayout, 23);
        sViewsWithIds.put(AppResources.ViewIds.textInputLayout3, 24);
        sViewsWithIds.put(AppResources.ViewIds.recycler, 25);
        sViewsWithIds.put(AppResources.ViewIds.next, 26);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle, 27);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewDetail, 28);
        sViewsWithIds.put(AppResources.ViewIds.discrub, 29);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle2, 30);
        sViewsWithIds.put(AppResources.ViewIds.footerLayout, 31);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle3, 32);
        sViewsWithIds.put(AppResources.ViewIds.serviceTypeTextView, 33);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle4, 34);
        sViewsWithIds.put(AppResources.ViewIds.quantityTextView, 35);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle5, 36);
        sViewsWithIds.put(AppResources.ViewIds.planTypeTextView, 37);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle6, 38);
        sViewsWithIds.put(AppResources.ViewIds.planNameTextView, 39);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle7, 40);
        sViewsWithIds.put(AppResources.ViewIds.planTimeTextView, 41);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle8, 42);
        sViewsWithIds.put(AppResources.ViewIds.planSubTitleTextView, 43);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle9, 44);
        sViewsWithIds.put(AppResources.ViewIds.buyPlanTextView, 45);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle10, 46);
        sViewsWithIds.put(AppResources.ViewIds.costTextView, 47);
        sViewsWithIds.put(AppResources.ViewIds.kycTextViewTitle11, 48);
        sViewsWithIds.put(AppResources.ViewIds.allCostTextView, 49);
    }
    /**
     * Holds slot 0, the root of the tree, which the base constructor has no parameter for.
     */
    private final android.widget.LinearLayout rootLinearLayout;

    /**
     * Starts at -1, then becomes 1 through the constructor's invalidateAll call, and drops to 0
     * only in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChipFormBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 50 covers slots 0 to 49, and 49 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50 , sIncludes, sViewsWithIds));
    }
    private ChipFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot numbers appear out of
        // order. For example, slot 8 goes first, slot 1 is passed as the twenty-first argument,
        // and slot 0 is not passed at all. A cast throws ClassCastException if the view at a slot
        // has another type.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[49]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (com.google.android.material.chip.ChipGroup) bindings[14]
                , (com.google.android.material.chip.ChipGroup) bindings[13]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[12]
                , (android.view.View) bindings[2]
                , (ir.brireto.cashbox.customViews.DotsLoader) bindings[43]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[45]
                , (androidx.recyclerview.widget.RecyclerView) bindings[44]
                , (android.widget.RadioGroup) bindings[18]
                , (android.widget.RadioGroup) bindings[23]
                , (android.widget.RadioButton) bindings[19]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[25]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[32]
                );
        // Clears the tag on this view so it no longer carries the layout's binding tag after
        // mapping.
        this.rowFourLayout.setTag(null);
        // Must be assigned here rather than in the base class, since slot 0 was left out of the
        // super call.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared only after the field is set, because the cast and assignment
        // have to succeed first.
        this.rootLinearLayout.setTag(null);
        // Registers the binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last so the first scheduled binding pass sees every field already assigned.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Reads 1 until the first executeBindings pass and 0 afterwards, unless
                // invalidateAll is called again.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        // Kept outside the synchronized block so rebind scheduling never runs while this
        // instance's monitor is held.
        requestRebind();
    }
}
