/*
 * Builds a SettingsBinding from a layout whose root is a RelativeLayout. The public constructor
 * maps twenty-three views with ids plus the root into a twenty-four-slot array. The private
 * constructor casts each slot into the position SettingsBinding's constructor expects, keeps the
 * root, retags it with this binding and calls invalidateAll(). The layout has no binding
 * expressions, so the rebind cycle only moves the dirty flag: invalidateAll() sets it,
 * executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow field order; each one here must agree with the cast that reads it
     * in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // titleText, an id also used by other layouts in this package, fills slot 1, which becomes
        // valueTwo in SettingsBinding.
        sViewsWithIds.put(AppResources.ViewIds.titleText, 1);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerOne, 2);
        sViewsWithIds.put(AppResources.ViewIds.settingsSectionOne, 3);
        sViewsWithIds.put(AppResources.ViewIds.settingsIconFour, 4);
        sViewsWithIds.put(AppResources.ViewIds.settingsTitleFour, 5);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerTwo, 6);
        sViewsWithIds.put(AppResources.ViewIds.settingsSectionTwo, 7);
        sViewsWithIds.put(AppResources.ViewIds.settingsIconFive, 8);
        sViewsWithIds.put(AppResources.ViewIds.settingsValueOne, 9);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerThree, 10);
        sViewsWithIds.put(AppResources.ViewIds.settingsHeader, 11);
        sViewsWithIds.put(AppResources.ViewIds.settingsIconOne, 12);
        sViewsWithIds.put(AppResources.ViewIds.settingsTitleOne, 13);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerFour, 14);
        sViewsWithIds.put(AppResources.ViewIds.settingsContent, 15);
        sViewsWithIds.put(AppResources.ViewIds.settingsIconTwo, 16);
        sViewsWithIds.put(AppResources.ViewIds.settingsTitleTwo, 17);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerFive, 18);
        sViewsWithIds.put(AppResources.ViewIds.settingsFooter, 19);
        sViewsWithIds.put(AppResources.ViewIds.settingsIconThree, 20);
        sViewsWithIds.put(AppResources.ViewIds.settingsTitleThree, 21);
        sViewsWithIds.put(AppResources.ViewIds.settingsDividerTop, 22);
        sViewsWithIds.put(AppResources.ViewIds.settingsSaveButton, 23);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the 23 ids above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // As an example of the order, headerLayout comes from slot 11 (settingsHeader), saveButton
        // from slot 23 (settingsSaveButton), dividerTop from slot 22, and the five trailing
        // dividers from slots 2, 6, 10, 14 and 18.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11], (Button) bindings[23], (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (View) bindings[22],
                (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[20], (ImageView) bindings[4], (ImageView) bindings[8],
                (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[5], (TextView) bindings[9],
                (TextView) bindings[1], (View) bindings[2], (View) bindings[6], (View) bindings[10], (View) bindings[14],
                (View) bindings[18]);
        this.mDirtyFlags = -1L;
        // The root is a RelativeLayout here, unlike the ConstraintLayout roots of several other
        // bindings in this package; a layout with a different root type would fail this cast.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
