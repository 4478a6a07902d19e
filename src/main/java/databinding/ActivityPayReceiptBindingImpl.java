/*
 * Binds an inflated activity_pay_receipt tree that holds one included layout, view_page_header,
 * with a contained binding reached as pageHeader. mapBindings fills 43 slots: 41 from the id
 * table, slot 0 for the root and slot 42 for the include's binding. The constructor calls
 * setContainedBinding to register pageHeader as a child before invalidateAll first touches it.
 * After that, invalidateAll, hasPendingBindings and executeBindings each deal with this binding's
 * own flag and then with pageHeader.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ChatPageBindingBase;

/**
 * Binds layout activity_pay_receipt: its views by id into the fields of ChatPageBindingBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityPayReceiptBindingImpl extends ChatPageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * 41 ids fill slots 1 to 41. Slot 42 is left for the included layout, which this table does
     * not list.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The capacity, 43, equals the slot count passed to mapBindings, so the include's slot 42
        // is in range.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // Index 0 names the root as the include's parent. The include's binding goes to slot 42
        // and is inflated from R.layout.view_page_header.
        sIncludes.setIncludes(0, new String[] {"view_page_header"}, new int[] {42}, new int[] {R.layout.view_page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gatewayList, 1);
        sViewsWithIds.put(R.id.amountText, 2);
        sViewsWithIds.put(R.id.amountsText, 3);
        sViewsWithIds.put(R.id.commissionText, 4);
        sViewsWithIds.put(R.id.payButton, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.itemsLayout, 7);
        sViewsWithIds.put(R.id.retryButton, 8);
        sViewsWithIds.put(R.id.balanceLayout, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.detailsLayout, 11);
        sViewsWithIds.put(R.id.detailsToggle, 12);
        sViewsWithIds.put(R.id.errorLayout, 13);
        sViewsWithIds.put(R.id.gatewaySection, 14);
        sViewsWithIds.put(R.id.gatewaysLayout, 15);
        sViewsWithIds.put(R.id.hintLayout, 16);
        sViewsWithIds.put(R.id.useWalletCheck, 17);
        sViewsWithIds.put(R.id.commissionsText, 18);
        sViewsWithIds.put(R.id.countText, 19);
        sViewsWithIds.put(R.id.fromWalletText, 20);
        sViewsWithIds.put(R.id.installmentsTitle, 21);
        sViewsWithIds.put(R.id.itemsCountText, 22);
        sViewsWithIds.put(R.id.noGatewayText, 23);
        sViewsWithIds.put(R.id.payableAmount, 24);
        sViewsWithIds.put(R.id.totalText, 25);
        sViewsWithIds.put(R.id.walletBalanceText, 26);
        sViewsWithIds.put(R.id.zenmetecNameText, 27);
        sViewsWithIds.put(R.id.installmentsList, 28);
        sViewsWithIds.put(R.id.recordButton, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.installmentsSection, 31);
        sViewsWithIds.put(R.id.loadingLayout, 32);
        sViewsWithIds.put(R.id.loadingView, 33);
        sViewsWithIds.put(R.id.manualPaymentLayout, 34);
        sViewsWithIds.put(R.id.paymentNotice, 35);
        sViewsWithIds.put(R.id.recordDivider, 36);
        sViewsWithIds.put(R.id.summaryDetails, 37);
        sViewsWithIds.put(R.id.summaryHeader, 38);
        sViewsWithIds.put(R.id.walletOption, 39);
        sViewsWithIds.put(R.id.walletRow, 40);
        sViewsWithIds.put(R.id.zenmetecNameLayout, 41);
    }

    /**
     * Holds slot 0, the root LinearLayout that the include hangs from, per index 0 in the includes
     * table.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityPayReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 42 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ActivityPayReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 42 is cast to IconTextBinding, a binding object rather than a View: for an include,
        // mapBindings stores the child's binding in the slot, not its root view.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (app.databinding.IconTextBinding) bindings[42],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (app.databinding.IconTextBinding) bindings[42],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (androidx.core.widget.NestedScrollView) bindings[16],
                (androidx.appcompat.widget.SwitchCompat) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (androidx.recyclerview.widget.RecyclerView) bindings[28],
                (android.widget.Button) bindings[29],
                (app.databinding.IconTextBinding) bindings[42],
                (android.widget.LinearLayout) bindings[31],
                (android.widget.LinearLayout) bindings[32],
                (android.view.View) bindings[33],
                (android.widget.LinearLayout) bindings[34],
                (android.view.View) bindings[35],
                (android.view.View) bindings[36],
                (android.widget.LinearLayout) bindings[37],
                (android.view.View) bindings[38],
                (android.view.View) bindings[39],
                (android.widget.LinearLayout) bindings[40],
                (android.widget.LinearLayout) bindings[41]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers pageHeader as a child binding of this one. It runs before invalidateAll, which
        // calls into pageHeader.
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        // This is the last step; invalidateAll also calls pageHeader.invalidateAll, so both
        // bindings are invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so a full rebind of this screen also reruns the header's
        // bindings.
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first. Even when they are clear, the answer turns true while the
        // header has work pending.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        // Returns false only when both this binding and pageHeader are clean.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock, and the child then runs outside it.
            mDirtyFlags = 0;
        }
        // Hands the header its own pass from inside this one, so a single pass on this binding
        // also settles the header.
        executeBindingsOn(pageHeader);
    }
}
