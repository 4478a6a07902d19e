/*
 * Binds a ConstraintLayout-rooted form to the view fields declared by FormLayoutBinding. The
 * public constructor maps the inflated hierarchy into a 45-slot array, with sViewsWithIds placing
 * the views that carry ids in slots 1 to 44. The private constructor hands those slots to the
 * superclass and keeps the root from slot 0. The three overridden methods share mDirtyFlags under
 * this object's lock: invalidateAll marks it dirty and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings resets it without updating any view, as the layout binds no
 * expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class ExtendedFormBinding extends FormLayoutBinding  {

    /**
     * Null because the layout includes no other layouts that carry their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index order here is independent of the superclass parameter order; each index from 1 to
        // 44 appears once, and a slot whose id is not found in the hierarchy stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.zenmetecDetailToolbar, 1);
        sViewsWithIds.put(ViewIds.editBalanceStepthreeBt, 2);
        sViewsWithIds.put(ViewIds.changeBalanceLayout, 3);
        sViewsWithIds.put(ViewIds.changeOrderWithIcon, 4);
        sViewsWithIds.put(ViewIds.auctionTradesStartLayout, 5);
        sViewsWithIds.put(ViewIds.activeOrderHelpLayout, 6);
        sViewsWithIds.put(ViewIds.helpWithEnterCodeLayout, 7);
        sViewsWithIds.put(ViewIds.amountTv, 8);
        sViewsWithIds.put(ViewIds.shareLayout, 9);
        sViewsWithIds.put(ViewIds.balancechargeBottomsheetIncomeLayout, 10);
        sViewsWithIds.put(ViewIds.exchageSubmitOfferAlertAmountUnDone, 11);
        sViewsWithIds.put(ViewIds.buyOrderLayout, 12);
        sViewsWithIds.put(ViewIds.auctionFragmentOrdersNumber, 13);
        sViewsWithIds.put(ViewIds.changeOrderAddress, 14);
        sViewsWithIds.put(ViewIds.cabFilterCollapsTv, 15);
        sViewsWithIds.put(ViewIds.apps_card_squre_item_company_textview, 16);
        sViewsWithIds.put(ViewIds.currentCapLayout, 17);
        sViewsWithIds.put(ViewIds.auctionTradesStartDesc5Tv, 18);
        sViewsWithIds.put(ViewIds.callLayout, 19);
        sViewsWithIds.put(ViewIds.appListParentLayout, 20);
        sViewsWithIds.put(ViewIds.durationAlertLay, 21);
        sViewsWithIds.put(ViewIds.threePercentGhell, 22);
        sViewsWithIds.put(ViewIds.activeOrderStatusRg, 23);
        sViewsWithIds.put(ViewIds.amountTvTopSheet, 24);
        sViewsWithIds.put(ViewIds.addMoneyBagTextLayout, 25);
        sViewsWithIds.put(ViewIds.changeOrderPrice, 26);
        sViewsWithIds.put(ViewIds.changeCodeLayout, 27);
        sViewsWithIds.put(ViewIds.editLoanStepOneBt, 28);
        sViewsWithIds.put(ViewIds.addMoneyBagProgressbar, 29);
        sViewsWithIds.put(ViewIds.durationAlertTv, 30);
        sViewsWithIds.put(ViewIds.remainCoreTop, 31);
        sViewsWithIds.put(ViewIds.details_card_squre_item_top_layout, 32);
        sViewsWithIds.put(ViewIds.apps_card_squre_item_persian_price, 33);
        sViewsWithIds.put(ViewIds.moneyPurchaseDetailHead, 34);
        sViewsWithIds.put(ViewIds.activeListRv, 35);
        sViewsWithIds.put(ViewIds.auctionTradeDescTv, 36);
        sViewsWithIds.put(ViewIds.changeBalanceDateLayout, 37);
        sViewsWithIds.put(ViewIds.activeOrderAddress, 38);
        sViewsWithIds.put(ViewIds.activeOrderRialAmount, 39);
        sViewsWithIds.put(ViewIds.appListRv, 40);
        sViewsWithIds.put(ViewIds.steptTwoHall, 41);
        sViewsWithIds.put(ViewIds.addMoneyBagProgressLayout, 42);
        sViewsWithIds.put(ViewIds.addMoneyBagForwardIv, 43);
        sViewsWithIds.put(ViewIds.detailViewPager, 44);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole bind step; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same monitor as the writes gives a caller on any thread the latest
        // value.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is just a nonzero marker; for example a constructed binding goes from
            // all ones to 1 here, and executeBindings later brings it to 0.
            this.mDirtyFlags = 1;
        }
        // Called after the synchronized block, so scheduling the rebind does not hold this
        // object's monitor.
        requestRebind();
    }

    public ExtendedFormBinding(DataBindingComponent bindingComponent, View root) {
        // Built inside this(...) because Java allows no statement before it; 45 slots covers index
        // 0 plus the 44 ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot from 1 to 44 is passed exactly once, and slot 0 is kept as mboundView0. As a
     * second example, bindings[34] goes to the contentLayout parameter, which FormLayoutBinding
     * stores in its priceProgress field. Zero local fields means no observable variables are
     * watched.
     */
    private ExtendedFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the FormLayoutBinding parameter order, not slot order. For example,
        // bindings[1], mapped from zenmetecDetailToolbar, lands in toolbar, the thirty-fourth
        // view parameter. Moving an index to a parameter of another type throws ClassCastException
        // when the binding is built. Moving it to one of the same type silently swaps fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag left on the root view now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }
}
