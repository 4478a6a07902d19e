/*
 * Builds the toolbar form binding from an inflated root. The static table gives each of fifteen
 * view ids a slot, mapBindings fills a 16-entry array with the root at slot 0, and the private
 * constructor casts the slots and passes them to the parent by position. dirtyFlags, guarded by
 * the binding's monitor, records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ToolbarFormBindingImpl extends ToolbarFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the table here, not argument order. editPrimary is slot 11 but the
        // first EditText argument, so it is read as bindings[11] and stored in firstInput.
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.imgBrand, 2);
        sViewsWithIds.put(AppResources.ViewIds.cardForm, 3);
        sViewsWithIds.put(AppResources.ViewIds.txtTitle, 4);
        sViewsWithIds.put(AppResources.ViewIds.txtSubtitle, 5);
        sViewsWithIds.put(AppResources.ViewIds.viewLineOne, 6);
        sViewsWithIds.put(AppResources.ViewIds.editSecondary, 7);
        sViewsWithIds.put(AppResources.ViewIds.viewLineThree, 8);
        sViewsWithIds.put(AppResources.ViewIds.editTertiary, 9);
        sViewsWithIds.put(AppResources.ViewIds.viewLineTwo, 10);
        sViewsWithIds.put(AppResources.ViewIds.editPrimary, 11);
        sViewsWithIds.put(AppResources.ViewIds.viewPlaceholder, 12);
        sViewsWithIds.put(AppResources.ViewIds.txtFooter, 13);
        sViewsWithIds.put(AppResources.ViewIds.btnConfirm, 14);
        sViewsWithIds.put(AppResources.ViewIds.loading, 15);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings() reports pending work before invalidateAll() first runs.
     */
    private long dirtyFlags = -1L;

    public ToolbarFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the 15 mapped ids plus the root. Ids missing from the layout leave their slots
        // null.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        16, sIncludes, sViewsWithIds));
    }

    private ToolbarFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // btnConfirm's slot 14 is cast to Button and passed first, so it is stored in
        // submitButton. A view of another class in any slot throws a ClassCastException here.
        super(bindingComponent, root, 0,
                (Button) bindings[14],
                (CardView) bindings[3],
                (EditText) bindings[11],
                (EditText) bindings[7],
                (EditText) bindings[9],
                (ImageView) bindings[2],
                (ProgressBar) bindings[15],
                (MyToolbar) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (View) bindings[6],
                (View) bindings[8],
                (View) bindings[10],
                (View) bindings[12]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Clears all flags. hasPendingBindings() stays false until invalidateAll() runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor as the writes, because a plain long write need not be
        // atomic.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 0x1 and then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
