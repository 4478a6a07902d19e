/*
 * Concrete binding for a package purchase form, with no bindable variables. It has a toolbar,
 * cards, two text inputs, field texts with separators, a progress bar, action and option layouts
 * and two buttons. The public constructor maps the view tree into 29 slots through the id table.
 * The private constructor casts 28 of them into the parent's parameter order and keeps slot 0 as
 * the root layout. The dirty-flag handshake is the same throughout: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class PackageFormBinding extends PaymentFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 of the mapped array, kept here because the parent constructor does not take it.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 to 28 are tied to these ids, and the private constructor reads them by number,
        // so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.headerImage, 2);
        sViewsWithIds.put(AppResources.ViewIds.mainCard, 3);
        sViewsWithIds.put(AppResources.ViewIds.cardLabelText, 4);
        sViewsWithIds.put(AppResources.ViewIds.cardValueText, 5);
        sViewsWithIds.put(AppResources.ViewIds.detailsCard, 6);
        sViewsWithIds.put(AppResources.ViewIds.detailsCardText, 7);
        sViewsWithIds.put(AppResources.ViewIds.formLayout, 8);
        sViewsWithIds.put(AppResources.ViewIds.subtitleText, 9);
        sViewsWithIds.put(AppResources.ViewIds.primaryInput, 10);
        sViewsWithIds.put(AppResources.ViewIds.leadingSeparator, 11);
        sViewsWithIds.put(AppResources.ViewIds.upperFieldText, 12);
        sViewsWithIds.put(AppResources.ViewIds.topSeparator, 13);
        sViewsWithIds.put(AppResources.ViewIds.middleFieldText, 14);
        sViewsWithIds.put(AppResources.ViewIds.middleSeparator, 15);
        sViewsWithIds.put(AppResources.ViewIds.lowerFieldText, 16);
        sViewsWithIds.put(AppResources.ViewIds.trailingSeparator, 17);
        sViewsWithIds.put(AppResources.ViewIds.inputGroup, 18);
        sViewsWithIds.put(AppResources.ViewIds.secondaryInput, 19);
        sViewsWithIds.put(AppResources.ViewIds.formProgressBar, 20);
        sViewsWithIds.put(AppResources.ViewIds.actionsLayout, 21);
        sViewsWithIds.put(AppResources.ViewIds.primaryButton, 22);
        sViewsWithIds.put(AppResources.ViewIds.optionsLayout, 23);
        sViewsWithIds.put(AppResources.ViewIds.leftOptionLayout, 24);
        sViewsWithIds.put(AppResources.ViewIds.leftOptionImage, 25);
        sViewsWithIds.put(AppResources.ViewIds.rightOptionLayout, 26);
        sViewsWithIds.put(AppResources.ViewIds.rightOptionImage, 27);
        sViewsWithIds.put(AppResources.ViewIds.footerButton, 28);
    }

    public PackageFormBinding(final DataBindingComponent bindingComponent, final View root) {
        // 29 slots: slot 0 for the root plus slots 1 through 28 listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * There is nothing to bind, so a binding pass only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Synchronizes on the same instance lock that guards every write of the flag. Any nonzero
     * value, including the initial -1, means a pass is pending.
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
     * The flag is set under the lock before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private PackageFormBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, primaryInput
        // is slot 10 and is passed seventh, and secondaryInput is slot 19 and is passed eighth;
        // both are EditTexts. The four separators, slots 11, 13, 15 and 17, are passed last as
        // plain Views. Several Buttons, CardViews, ConstraintLayouts and TextViews share types, so
        // a misordered pair compiles but binds the wrong view.
        super(bindingComponent, root, 0, (Button) bindings[22], (Button) bindings[28], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[26], (CardView) bindings[3], (CardView) bindings[6], (EditText) bindings[10], (EditText) bindings[19], (Group) bindings[18], (ImageView) bindings[2], (ImageView) bindings[25], (ImageView) bindings[27], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[23], (ProgressBar) bindings[20], (MyToolbar) bindings[1], (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[14], (View) bindings[11], (View) bindings[13], (View) bindings[15], (View) bindings[17]);
        // With all bits set, the binding counts as pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag from slot 0 before setRootTag links this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
