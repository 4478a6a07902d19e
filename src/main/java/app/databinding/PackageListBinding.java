/*
 * Concrete binding for a package list screen, with no bindable variables. It has a toolbar over a
 * background view, a scroll view with banner images, three small cards, a main card with a
 * packages list, a bottom button and two guidelines. mapBindings fills 26 slots. Slots 0 and 1 are
 * absent from the id table and are kept privately as two layouts. Slots 2 to 25 go to the parent
 * constructor. The dirty-flag word is set by invalidateAll, cleared by executeBindings and tested
 * by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;

public class PackageListBinding extends PackageSelectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 of the mapped array.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1 of the mapped array, which is not passed to the parent and is held only here.
     */
    private final ConstraintLayout secondaryLayout;

    static {
        sIncludes = null;
        // Numbering starts at 2 because slots 0 and 1 are filled without id entries and are read
        // as the two private layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbarBackground, 2);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 3);
        sViewsWithIds.put(AppResources.ViewIds.scrollView, 4);
        sViewsWithIds.put(AppResources.ViewIds.titleText, 5);
        sViewsWithIds.put(AppResources.ViewIds.headerImage, 6);
        sViewsWithIds.put(AppResources.ViewIds.bannerImage, 7);
        sViewsWithIds.put(AppResources.ViewIds.packageImage, 8);
        sViewsWithIds.put(AppResources.ViewIds.badgeImage, 9);
        sViewsWithIds.put(AppResources.ViewIds.upperCard, 10);
        sViewsWithIds.put(AppResources.ViewIds.upperCardImage, 11);
        sViewsWithIds.put(AppResources.ViewIds.upperCardText, 12);
        sViewsWithIds.put(AppResources.ViewIds.middleCard, 13);
        sViewsWithIds.put(AppResources.ViewIds.middleCardImage, 14);
        sViewsWithIds.put(AppResources.ViewIds.middleCardText, 15);
        sViewsWithIds.put(AppResources.ViewIds.cardsGroup, 16);
        sViewsWithIds.put(AppResources.ViewIds.lowerCard, 17);
        sViewsWithIds.put(AppResources.ViewIds.lowerCardImage, 18);
        sViewsWithIds.put(AppResources.ViewIds.lowerCardText, 19);
        sViewsWithIds.put(AppResources.ViewIds.lowerCardSubtext, 20);
        sViewsWithIds.put(AppResources.ViewIds.mainCard, 21);
        sViewsWithIds.put(AppResources.ViewIds.packagesRecycler, 22);
        sViewsWithIds.put(AppResources.ViewIds.bottomButton, 23);
        sViewsWithIds.put(AppResources.ViewIds.startGuideline, 24);
        sViewsWithIds.put(AppResources.ViewIds.endGuideline, 25);
    }

    public PackageListBinding(final DataBindingComponent bindingComponent, final View root) {
        // 26 slots: 0 and 1 for the two layouts plus 2 through 25 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * There are no variables, so a binding pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the instance lock that all writers hold. Any nonzero value, including
     * the initial -1, means pending.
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
     * The flag is raised before requestRebind so the scheduled pass sees work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private PackageListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by type, not slot. For example, bottomButton in slot 23 comes
        // first, and the four CardViews follow as slots 21, 13, 10 and 17. The seven ImageViews
        // and five TextViews each share a type, so reordering any of them compiles but binds the
        // wrong view.
        super(bindingComponent, root, 0, (Button) bindings[23], (CardView) bindings[21], (CardView) bindings[13], (CardView) bindings[10], (CardView) bindings[17], (Group) bindings[16], (Guideline) bindings[24], (Guideline) bindings[25], (ImageView) bindings[14], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[18], (ImageView) bindings[9], (View) bindings[2], (NestedScrollView) bindings[4], (RecyclerView) bindings[22], (BuyPackageToolbar) bindings[3], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[5]);
        // With all bits set, the binding is pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each of the two private layouts has its tag cleared before setRootTag links this binding
        // to root.
        this.rootLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
