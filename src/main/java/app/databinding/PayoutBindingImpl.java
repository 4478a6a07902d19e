/*
 * Concrete PayoutBinding whose layout includes a second layout, so it manages two bindings as one.
 * The static block describes the include and the id-to-slot map. mapBindings then fills eighteen
 * slots, including the nested DetailRowBinding at slot 3, and the constructor links that nested
 * binding as a child. Invalidation, pending checks and execution each act on this binding's flag
 * first and then on payoutAccount, so the nested views refresh whenever the parent does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.TypingDots;

public class PayoutBindingImpl extends PayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    /**
     * Slot 1, the view the include sits under. It is held so its tag can be cleared in the
     * constructor.
     */
    private final LinearLayout innerLayout;
    private final LinearLayout rootLayout;

    static {
        // Eighteen slots: 0 is the root, 1 the include's parent, 2 the divider, 3 the included
        // binding, and 4 to 17 the id-tagged views registered below.
        IncludedLayouts layouts = new IncludedLayouts(18);
        includes = layouts;
        // the payout account layout is included as binding 3 inside the view at index 1
        layouts.setIncludes(1, new String[]{"view_payout_account"}, new int[]{3}, new int[]{AppResources.LayoutIds.view_payout_account});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 1 and 3 do not appear in this map: slot 1 is the include's parent named in
        // setIncludes, and slot 3 is filled from that include entry.
        sparseIntArray.put(AppResources.ViewIds.divider, 2);
        viewsWithIds.put(AppResources.ViewIds.payoutScroll, 4);
        viewsWithIds.put(AppResources.ViewIds.ibanText, 5);
        viewsWithIds.put(AppResources.ViewIds.bankText, 6);
        viewsWithIds.put(AppResources.ViewIds.feeText, 7);
        viewsWithIds.put(AppResources.ViewIds.detailsLayout, 8);
        viewsWithIds.put(AppResources.ViewIds.holderText, 9);
        viewsWithIds.put(AppResources.ViewIds.dateText, 10);
        viewsWithIds.put(AppResources.ViewIds.payoutTitle, 11);
        viewsWithIds.put(AppResources.ViewIds.totalText, 12);
        viewsWithIds.put(AppResources.ViewIds.amountText, 13);
        viewsWithIds.put(AppResources.ViewIds.confirmButton, 14);
        viewsWithIds.put(AppResources.ViewIds.cancelButton, 15);
        viewsWithIds.put(AppResources.ViewIds.payoutSubtitle, 16);
        viewsWithIds.put(AppResources.ViewIds.typingDots, 17);
    }

    public PayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The nested binding runs in the same call, after this binding's flag is cleared, so one
        // execution of the parent refreshes both.
        ViewDataBinding.executeBindingsOn(this.payoutAccount);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before asking the nested binding, so its hasPendingBindings() runs outside this
            // object's monitor. The screen counts as dirty if either this binding or payoutAccount
            // is dirty.
            if (this.dirtyFlags != 0) return true;
        }
        // Reached only when this binding's own flag is 0, so the child decides the result.
        if (this.payoutAccount.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 here, where the other bindings use 1. hasPendingBindings() only tests for nonzero and executeBindings()
            // resets to 0. The nested binding is then marked dirty too, before requestRebind() runs.
            this.dirtyFlags = 2;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds both bindings
        // dirty.
        this.payoutAccount.invalidateAll();
        requestRebind();
    }

    private PayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: payoutTitle (11) is titleText, and payoutSubtitle (16) is subtitleText.
        // amountText (13), feeText (7) and totalText (12) fill the amount fields, and bindings[3]
        // is cast to DetailRowBinding.
        super(bindingComponent, root, 1, (TextView) bindings[11], (TextView) bindings[16], (Button) bindings[14], (Button) bindings[15], (TypingDots) bindings[17], (View) bindings[2], (DetailRowBinding) bindings[3], (LinearLayout) bindings[8], (NestedScrollView) bindings[4], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[10]);
        // Must follow super, because payoutAccount is only assigned there. It makes this binding
        // the container of the nested one, so the child's rebind requests are passed up to this
        // binding.
        setContainedBinding(this.payoutAccount);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        // Runs last, after setContainedBinding, so the child's invalidateAll routes its rebind
        // request through this binding instead of scheduling its own.
        invalidateAll();
    }
}
