package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BuyPackageBinding;

/**
 * Binds layout activity_mp_add_transitional_loan_pay: its views by id into the fields of BuyPackageBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMpAddTransitionalLoanPayBindingImpl extends BuyPackageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.summaryCard, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.packageLayout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.discountText, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
        sViewsWithIds.put(R.id.priceText, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.addressInput, 11);
        sViewsWithIds.put(R.id.couponLayout, 12);
        sViewsWithIds.put(R.id.couponInput, 13);
        sViewsWithIds.put(R.id.footerLayout, 14);
        sViewsWithIds.put(R.id.totalText, 15);
        sViewsWithIds.put(R.id.nameInput, 16);
        sViewsWithIds.put(R.id.phoneInput, 17);
        sViewsWithIds.put(R.id.packageToolbar, 18);
        sViewsWithIds.put(R.id.hintText, 19);
        sViewsWithIds.put(R.id.divider1, 20);
        sViewsWithIds.put(R.id.divider2, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.divider4, 23);
        sViewsWithIds.put(R.id.divider5, 24);
        sViewsWithIds.put(R.id.divider6, 25);
        sViewsWithIds.put(R.id.divider7, 26);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMpAddTransitionalLoanPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 26 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivityMpAddTransitionalLoanPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (ir.brireto.cashbox.customViews.CustomScrollView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.EditText) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.EditText) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.EditText) bindings[16],
                (android.widget.EditText) bindings[17],
                (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.view.View) bindings[20],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22],
                (android.view.View) bindings[23],
                (android.view.View) bindings[24],
                (android.view.View) bindings[25],
                (android.view.View) bindings[26]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
