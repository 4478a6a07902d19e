/*
 * Binds a payout account screen. mapBindings fills a 16-slot array with the screen's views and a
 * nested account-form binding, and the base constructor stores a typed reference to each. The
 * screen has no expressions of its own. executeBindings, hasPendingBindings and invalidateAll each
 * update a local dirty-flag word under the instance lock, then pass the call on to the form. As a
 * result, the form is bound, checked and invalidated together with the screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import app.databinding.ViewIds;

@SuppressWarnings("unchecked")
public class PayoutAccountBinding extends PayoutAccountBindingBase {
    /**
     * The first argument 1 puts the include inside the view at slot 1, which the constructor keeps
     * as contentLayout.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // the account form layout is included at position 3; the map holds view id -> position in the bindings array
    static {
        (sIncludes = new IncludedLayouts(16)).setIncludes(1, new String[]{"view_payout_account_form"}, new int[]{3}, new int[]{LayoutIds.view_payout_account_form});
        sViewsWithIds = new SparseIntArray();
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutView2, 2);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutText4, 4);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.divider, 5);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutContent, 6);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutImage7, 7);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutText8, 8);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutImage9, 9);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutText10, 10);
        // For example, payoutList gets slot 11, and the constructor casts bindings[11] to
        // RecyclerView.
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutList, 11);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutText12, 12);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutProgress, 13);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.secondDivider, 14);
        PayoutAccountBinding.sViewsWithIds.put(ViewIds.payoutButton, 15);
    }

    private final ConstraintLayout contentLayout;
    private final RelativeLayout rootView;
    /**
     * Starting at -1 sets every bit, so the screen counts as pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public PayoutAccountBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // A count of 16 covers slots 0 to 15. A view given slot 16 would also need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, PayoutAccountBinding.sIncludes, PayoutAccountBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The form is bound inside the screen's pass, not in a pass of its own.
        executeBindingsOn(super.accountForm);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A dirty form on its own is enough to report pending work.
        if (super.accountForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the screen dirty until the next pass clears it.
            this.dirtyFlags = 2L;
        }
        super.accountForm.invalidateAll();
        this.requestRebind();
    }

    private PayoutAccountBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The form binding from slot 3 is passed once, as the fourth view argument. The local
        // field count is 1, the same as in ChatPageBinding, the other binding here with an
        // include.
        super(bindingComponent, root, 1, (Button) bindings[15], (ImageView) bindings[9], (ImageView) bindings[7], (PayoutAccountFormBinding) bindings[3], (View) bindings[2], (ConstraintLayout) bindings[6], (ProgressBar) bindings[13], (RecyclerView) bindings[11], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[4], (View) bindings[5], (View) bindings[14]);
        // Links the form as a contained binding, so its rebind requests go through this screen.
        this.setContainedBinding(super.accountForm);
        (this.rootView = (RelativeLayout) bindings[0]).setTag((Object) null);
        // The outer RelativeLayout and this ConstraintLayout have no entries in the id map. Once
        // they are mapped, their tags are cleared.
        this.contentLayout = (ConstraintLayout) bindings[1];
        (this.contentLayout).setTag((Object) null);
        this.setRootTag(root);
        // Queues the first pass, which also binds the form.
        this.invalidateAll();
    }
}
