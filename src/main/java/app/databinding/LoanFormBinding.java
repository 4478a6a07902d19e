/*
 * Builds the loan form binding from a nineteen-slot array. Two host layouts at slots 1 and 2 each
 * receive one included layout, whose own bindings land in slots 3 and 4, and fourteen ids fill
 * slots 5 to 18. The constructor hands the slots to FormBinding5, links the two included bindings
 * to this one, and clears the tags of the three LinearLayouts at slots 0 to 2.
 */
package app.databinding;

import android.view.View;

/**
 * Binds a form with two included layouts. Each has its own binding, and this one drives them
 * through executeBindings(), hasPendingBindings() and invalidateAll().
 */
public class LoanFormBinding extends FormBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;
    static {
        // 19 sizes the include table to the same slot count that mapBindings uses below. Worked
        // through: setIncludes(1, ...) says the view in slot 1, secondLayout, hosts
        // layout_loan_demand_link_card, and its binding goes to slot 3, which the constructor
        // casts to LinearInfoBinding. Slot 2 likewise hosts view_payout_account, whose binding at
        // slot 4 becomes DetailRowBinding.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        includes.setIncludes(1, new String[]{"layout_loan_demand_link_card"}, new int[]{3}, new int[] {AppResources.LayoutIds.layout_loan_demand_link_card});
        includes.setIncludes(2, new String[]{"view_payout_account"}, new int[]{4}, new int[] {AppResources.LayoutIds.view_payout_account});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(AppResources.ViewIds.loan_form_scroll_view, 5);
        viewIds.put(AppResources.ViewIds.loan_form_layout_1, 6);
        viewIds.put(AppResources.ViewIds.loan_form_layout_2, 7);
        viewIds.put(AppResources.ViewIds.loan_form_text_1, 8);
        viewIds.put(AppResources.ViewIds.loan_form_layout_3, 9);
        viewIds.put(AppResources.ViewIds.loan_form_layout_4, 10);
        viewIds.put(AppResources.ViewIds.loan_form_text_2, 11);
        viewIds.put(AppResources.ViewIds.loan_form_text_3, 12);
        viewIds.put(AppResources.ViewIds.loan_form_layout_5, 13);
        viewIds.put(AppResources.ViewIds.loan_form_text_4, 14);
        viewIds.put(AppResources.ViewIds.loan_form_text_5, 15);
        viewIds.put(AppResources.ViewIds.loan_form_input, 16);
        viewIds.put(AppResources.ViewIds.loan_form_button_1, 17);
        viewIds.put(AppResources.ViewIds.loan_form_button_2, 18);
    }
    private final android.widget.LinearLayout firstLayout;
    private final android.widget.LinearLayout secondLayout;
    private final android.widget.LinearLayout thirdLayout;

    private long dirtyFlags = -1L;
    public LoanFormBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIds));
    }
    private LoanFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // 2 is passed as the local field count here, while the bindings without includes pass 0.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (LinearInfoBinding) bindings[3]
            , (DetailRowBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        // includedToolbar and includedFooter are set by FormBinding5 during super(), so linking
        // them has to wait until it returns; invalidateAll() at the end then reaches both.
        this.setContainedBinding(this.includedToolbar);
        this.setContainedBinding(this.includedFooter);
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.thirdLayout = (android.widget.LinearLayout) bindings[2];
        this.thirdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's own flags are cleared first. Then each included binding runs its
            // pending work through executeBindingsOn, the toolbar before the footer.
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedToolbar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedFooter);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first binding that reports work, so a clean parent still returns
        // true while either included binding is pending.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the value this class stores, and hasPendingBindings() only tests it against
            // zero.
            dirtyFlags = 0x4L;
        }
        // Both included bindings are marked dirty before requestRebind() runs on this one.
        includedToolbar.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }
}
