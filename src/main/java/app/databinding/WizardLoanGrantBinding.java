/*
 * Binds a wizard screen made of a header and three included sub-layouts for the pick, terms and
 * review steps, all inside a FrameLayout. mapBindings places the root at slot 0, the frame at 1,
 * the three included bindings at 2 to 4 and the header at 5. The private constructor hands the
 * includes and the header to WizardBinding2 and registers each include as a contained binding.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding's own flag and
 * then forward to the three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.WizardHeader;

import app.res.LayoutIds;
import app.res.ResourceIds;

public class WizardLoanGrantBinding extends WizardBinding2 {

    /**
     * Six slots; the includes are declared on slot 1, the FrameLayout.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewIdIndex;

    static {
        // The three arrays line up by position: view_loan_grant_pick goes to slot 2 with its
        // layout id, terms to slot 3, review to slot 4.
        includedLayouts.setIncludes(1,
            new String[]{"view_loan_grant_pick", "view_loan_grant_terms", "view_loan_grant_review"},
            new int[]{2, 3, 4},
            new int[]{LayoutIds.view_loan_grant_pick, LayoutIds.view_loan_grant_terms, LayoutIds.view_loan_grant_review});
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(ResourceIds.wizardHeader, 5);
    }

    private final LinearLayout container;
    private final FrameLayout content;
    private long dirtyFlags = -1L;

    public WizardLoanGrantBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdIndex));
    }

    private WizardLoanGrantBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is passed as the field count. Slot 4 (review) is passed before slot 3 (terms),
        // matching the superclass parameter order.
        super(bindingComponent, view, 3, (LoaderScreenBinding) bindings[2], (FormBinding5) bindings[4],
            (ChipBindingBase) bindings[3], (WizardHeader) bindings[5]);

        // Links each included binding to this one as its container.
        setContainedBinding(firstInclude);
        setContainedBinding(secondInclude);
        setContainedBinding(thirdInclude);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        content = (FrameLayout) bindings[1];
        content.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The includes are executed after this binding's own flag is cleared, in the order first,
        // third, second.
        ViewDataBinding.executeBindingsOn(firstInclude);
        ViewDataBinding.executeBindingsOn(thirdInclude);
        ViewDataBinding.executeBindingsOn(secondInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending if this binding's flag is set or if any include has pending work.
        return firstInclude.hasPendingBindings() ||
            thirdInclude.hasPendingBindings() ||
            secondInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // Invalidation cascades to each include before this binding requests its own rebind.
        firstInclude.invalidateAll();
        thirdInclude.invalidateAll();
        secondInclude.invalidateAll();
        requestRebind();
    }
}
