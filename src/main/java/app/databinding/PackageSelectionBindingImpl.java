/*
 * Binds a ConstraintLayout options screen. viewIdMap assigns 25 view ids to slots 1 to 25, and
 * mapBindings collects those views. The constructor casts them and hands all 25 to the superclass
 * in its parameter order, keeping the root view here. Nothing is bound by expression, so
 * executeBindings just clears the dirty flag that invalidateAll sets, and hasPendingBindings
 * reports that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PackageSelectionBindingImpl extends OptionsGridBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();

        // Each slot from 1 to 25 is used once here and once in the super call. Adding a view needs
        // a new slot, a larger array size and a matching argument.
        viewIdMap.put(AppResources.ViewIds.fourthRow, 1);
        viewIdMap.put(AppResources.ViewIds.firstIcon, 2);
        viewIdMap.put(AppResources.ViewIds.label, 3);
        viewIdMap.put(AppResources.ViewIds.tenthLabel, 4);
        viewIdMap.put(AppResources.ViewIds.ninthLabel, 5);
        viewIdMap.put(AppResources.ViewIds.fifthLabel, 6);
        viewIdMap.put(AppResources.ViewIds.optionFirstButton, 7);
        viewIdMap.put(AppResources.ViewIds.thirdButton, 8);
        viewIdMap.put(AppResources.ViewIds.thirdRow, 9);
        viewIdMap.put(AppResources.ViewIds.icon, 10);
        viewIdMap.put(AppResources.ViewIds.optionThirdLabel, 11);
        viewIdMap.put(AppResources.ViewIds.eighthLabel, 12);
        viewIdMap.put(AppResources.ViewIds.optionSecondLabel, 13);
        viewIdMap.put(AppResources.ViewIds.optionFirstLabel, 14);
        viewIdMap.put(AppResources.ViewIds.seventhLabel, 15);
        viewIdMap.put(AppResources.ViewIds.sixthLabel, 16);
        viewIdMap.put(AppResources.ViewIds.container, 17);
        viewIdMap.put(AppResources.ViewIds.secondRow, 18);
        viewIdMap.put(AppResources.ViewIds.optionSecondIcon, 19);
        viewIdMap.put(AppResources.ViewIds.fourthButton, 20);
        viewIdMap.put(AppResources.ViewIds.optionSecondButton, 21);
        viewIdMap.put(AppResources.ViewIds.optionFirstGroup, 22);
        viewIdMap.put(AppResources.ViewIds.optionSecondGroup, 23);
        viewIdMap.put(AppResources.ViewIds.startGuideline, 24);
        viewIdMap.put(AppResources.ViewIds.endGuideline, 25);
    }

    public PackageSelectionBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 26 is root slot 0 plus the 25 mapped slots.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 26, includes, viewIdMap));
    }

    private PackageSelectionBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // The order is four Buttons (slots 7, 21, 8, 20), then four ConstraintLayouts (17, 18, 9,
        // 1). Two Groups, two Guidelines and three ImageViews follow, then ten TextViews. For
        // example, the first TextView is slot 14, optionFirstLabel, and the last is slot 4,
        // tenthLabel.
        super(dataBindingComponent, root, 0, (Button) objects[7], (Button) objects[21], (Button) objects[8], (Button) objects[20], (ConstraintLayout) objects[17], (ConstraintLayout) objects[18], (ConstraintLayout) objects[9], (ConstraintLayout) objects[1], (Group) objects[22], (Group) objects[23], (Guideline) objects[24], (Guideline) objects[25], (ImageView) objects[2], (ImageView) objects[19], (ImageView) objects[10], (TextView) objects[14], (TextView) objects[13], (TextView) objects[11], (TextView) objects[3], (TextView) objects[6], (TextView) objects[16], (TextView) objects[15], (TextView) objects[12], (TextView) objects[5], (TextView) objects[4]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's plain tag; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound values, the only work is marking the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
