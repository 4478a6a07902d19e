/*
 * Concrete binding for the main card screen, with no bindable variables. The public constructor
 * has mapBindings collect views into a 21-slot array, using the id table below. The private
 * constructor casts twenty of those slots in the order the parent constructor expects and keeps
 * slot 0 as its own root layout. A single dirty-flag word tracks pending work: invalidateAll sets
 * it and asks for a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardToolbarBinding extends MainScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 of the mapped array, held here because the parent constructor does not receive it.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 20. The private constructor relies on these numbers,
        // so changing an entry here without changing the matching cast misplaces a view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.toolbarImage, 2);
        sViewsWithIds.put(AppResources.ViewIds.toolbarTitleText, 3);
        sViewsWithIds.put(AppResources.ViewIds.mainCard, 4);
        sViewsWithIds.put(AppResources.ViewIds.headerImage, 5);
        sViewsWithIds.put(AppResources.ViewIds.dividerView, 6);
        sViewsWithIds.put(AppResources.ViewIds.cardTitleText, 7);
        sViewsWithIds.put(AppResources.ViewIds.titleText, 8);
        sViewsWithIds.put(AppResources.ViewIds.detailsLayout, 9);
        sViewsWithIds.put(AppResources.ViewIds.detailsText, 10);
        sViewsWithIds.put(AppResources.ViewIds.summaryLayout, 11);
        sViewsWithIds.put(AppResources.ViewIds.summaryText, 12);
        sViewsWithIds.put(AppResources.ViewIds.summaryValueText, 13);
        sViewsWithIds.put(AppResources.ViewIds.statusImage, 14);
        sViewsWithIds.put(AppResources.ViewIds.progressBar, 15);
        sViewsWithIds.put(AppResources.ViewIds.primaryButton, 16);
        sViewsWithIds.put(AppResources.ViewIds.secondaryButton, 17);
        sViewsWithIds.put(AppResources.ViewIds.contentGroup, 18);
        sViewsWithIds.put(AppResources.ViewIds.startGuideline, 19);
        sViewsWithIds.put(AppResources.ViewIds.endGuideline, 20);
    }

    public CardToolbarBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 21 holds slot 0 for the root plus slots 1 through 20 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * There are no variables, so a binding pass only resets the flag to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Checks the flag while holding the instance lock that every writer of it also holds. It
     * returns true for any nonzero value, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag before requestRebind, so the pass that gets scheduled sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private CardToolbarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, mainCard
        // sits in slot 4 and is passed third as a CardView, while the toolbar in slot 1 is passed
        // sixteenth. Two Buttons, two Guidelines, three ImageViews and several TextViews share
        // types, so a swap among them would compile unnoticed.
        super(bindingComponent, root, 0, (Button) bindings[17], (Button) bindings[16], (CardView) bindings[4], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[9], (Group) bindings[18], (Guideline) bindings[19], (Guideline) bindings[20], (ImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[5], (ProgressBar) bindings[15], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[12], (Toolbar) bindings[1], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[8], (View) bindings[6]);
        // With all bits set, the binding counts as pending until the first pass runs.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
