/*
 * Builds the concrete binding for one inflated layout. The public constructor has
 * ViewDataBinding.mapBindings collect the root and thirteen id-mapped views into an array. The
 * private constructor then hands those array slots to the base class as typed fields. The layout
 * binds no expressions, so the only state is a dirty flag locked on this: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;
import app.databinding.ViewIds;

public class BuyPackageLayoutBindingImpl extends BuyPackageLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root. For example, the view with ViewIds.toolbar goes into slot 1, and the private
     * constructor reads slot 1 as the toolbar field.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.refreshLayout, 2);
        viewsWithIds.put(ViewIds.iconImage, 3);
        viewsWithIds.put(ViewIds.cardView, 4);
        viewsWithIds.put(ViewIds.packageList, 5);
        viewsWithIds.put(ViewIds.logoImage, 6);
        viewsWithIds.put(ViewIds.packageTitleText, 7);
        viewsWithIds.put(ViewIds.startGuideline, 8);
        viewsWithIds.put(ViewIds.endGuideline, 9);
        viewsWithIds.put(ViewIds.packageProgressBar, 10);
        viewsWithIds.put(ViewIds.button, 11);
        viewsWithIds.put(ViewIds.firstButton, 12);
        viewsWithIds.put(ViewIds.group, 13);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets all bits, so hasPendingBindings() is true until executeBindings() first runs. Access is locked on this.
     */
    private long dirtyFlags = -1;

    public BuyPackageLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 14 is the thirteen mapped ids plus slot 0 for the root, so it must stay one more
        // than the largest slot number, 13. includes is null because this layout nests no other
        // binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reports only this binding's own flag; with includes null there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks the binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With an observed-field count of 0 there are no per-field bits, so 1 is the only
            // dirty value written. Any nonzero value, 1 or the initial -1, makes
            // hasPendingBindings true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private BuyPackageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, not in slot order. Slot 12
        // (ViewIds.firstButton) becomes firstButton, and slot 11 (ViewIds.button) becomes
        // secondButton. A view whose real class differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (Button) bindings[12], (Button) bindings[11], (CardView) bindings[4], (Group) bindings[13], (Guideline) bindings[8], (Guideline) bindings[9], (ImageView) bindings[3], (ImageView) bindings[6], (ProgressBar) bindings[10], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (BuyPackageToolbar) bindings[1], (TextView) bindings[7]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once the views are mapped; setRootTag then links this
        // binding to the root view so it can be found again from that view.
        rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has just set dirtyFlags to -1; this call overwrites it with 1 and
        // schedules the first rebind, so every new binding leaves its constructor dirty.
        invalidateAll();
    }
}
