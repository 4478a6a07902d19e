/*
 * Binds a profile settings screen that has no included layouts and no expressions. mapBindings
 * places its views in a 31-slot array. The base constructor keeps typed references to them, and
 * this class keeps the two outer ConstraintLayouts. Binding state is one dirty-flag word behind
 * the instance lock: invalidateAll sets it and requests a pass, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import app.databinding.ViewIds;

public class ProfileSettingsBinding extends ProfileSettingsBindingBase {
    /**
     * Null tells mapBindings there are no included layouts, so no child binding is created.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> position in the mapped bindings array
    static {
        // Slots start at 2, because slots 0 and 1 are the two outer layouts. Those have no entry
        // here and are held by this class.
        sViewsWithIds.put(ViewIds.settingsView2, 2);
        // For example, toolbar gets slot 3, and the constructor passes bindings[3] as a MyToolbar.
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.settingsScroll, 4);
        sViewsWithIds.put(ViewIds.settingsImage, 5);
        sViewsWithIds.put(ViewIds.settingsText6, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
        sViewsWithIds.put(ViewIds.settingsText8, 8);
        sViewsWithIds.put(ViewIds.settingsSwitch9, 9);
        sViewsWithIds.put(ViewIds.settingsText10, 10);
        sViewsWithIds.put(ViewIds.settingsText11, 11);
        sViewsWithIds.put(ViewIds.settingsBarrier, 12);
        sViewsWithIds.put(ViewIds.secondDivider, 13);
        sViewsWithIds.put(ViewIds.settingsText14, 14);
        sViewsWithIds.put(ViewIds.settingsSwitch15, 15);
        sViewsWithIds.put(ViewIds.settingsText16, 16);
        sViewsWithIds.put(ViewIds.settingsView17, 17);
        sViewsWithIds.put(ViewIds.settingsText18, 18);
        sViewsWithIds.put(ViewIds.settingsSwitch19, 19);
        sViewsWithIds.put(ViewIds.settingsText20, 20);
        sViewsWithIds.put(ViewIds.settingsGroup21, 21);
        sViewsWithIds.put(ViewIds.settingsView22, 22);
        sViewsWithIds.put(ViewIds.settingsText23, 23);
        sViewsWithIds.put(ViewIds.settingsSwitch24, 24);
        sViewsWithIds.put(ViewIds.settingsText25, 25);
        sViewsWithIds.put(ViewIds.settingsGroup26, 26);
        sViewsWithIds.put(ViewIds.settingsGuideline27, 27);
        sViewsWithIds.put(ViewIds.settingsGuideline28, 28);
        sViewsWithIds.put(ViewIds.progressBar, 29);
        sViewsWithIds.put(ViewIds.settingsButton, 30);
    }

    private final ConstraintLayout bodyLayout;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the first check reports pending work.
     */
    private long dirtyFlags = -1L;

    public ProfileSettingsBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count of 31 is one more than the highest slot, 30, which settingsButton uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, ProfileSettingsBinding.sIncludes, ProfileSettingsBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the screen dirty until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        // Asks the library for a binding pass. Until that pass runs, hasPendingBindings sees the
        // flag set above.
        this.requestRebind();
    }

    private ProfileSettingsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 0. Each cast must match the view type actually in that slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0, (Barrier) bindings[12], (Button) bindings[30], (Group) bindings[26], (Group) bindings[21], (Guideline) bindings[28], (Guideline) bindings[27], (ImageView) bindings[5], (View) bindings[2], (NestedScrollView) bindings[4], (ProgressBar) bindings[29], (SwitchCompat) bindings[24], (SwitchCompat) bindings[15], (SwitchCompat) bindings[19], (SwitchCompat) bindings[9], (TextView) bindings[8], (TextView) bindings[25], (TextView) bindings[6], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[23], (MyToolbar) bindings[3], (TextView) bindings[11], (TextView) bindings[10], (View) bindings[7], (View) bindings[13], (View) bindings[17], (View) bindings[22]);
        // Slots 0 and 1 have no id entry. Their tags are cleared once the views are mapped.
        this.rootLayout = (ConstraintLayout) bindings[0];
        (this.rootLayout).setTag((Object) null);
        this.bodyLayout = (ConstraintLayout) bindings[1];
        (this.bodyLayout).setTag((Object) null);
        // Stores this binding as the root view's tag. The call that follows queues the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
