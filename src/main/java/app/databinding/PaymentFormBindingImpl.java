/*
 * Binds a ConstraintLayout form. viewIdMap gives 20 ids slots 1 to 20, and mapBindings fills a
 * 21-slot array. The constructor passes each slot, cast, to the superclass in its parameter order
 * and keeps the root. No values are bound by expression, so the dirty flag only tells whether a
 * scheduled rebind is still pending.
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

public class PaymentFormBindingImpl extends EditFormBinding {

    /**
     * The view at slot 0. It is not the view whose id is rootLayout, which sits at slot 5 and goes
     * to the superclass.
     */
    private final ConstraintLayout rootLayout2;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();

        viewIdMap.put(AppResources.ViewIds.toolbar, 1);
        viewIdMap.put(AppResources.ViewIds.icon, 2);
        viewIdMap.put(AppResources.ViewIds.cardView, 3);
        viewIdMap.put(AppResources.ViewIds.formFirstLabel, 4);
        // Despite its id name, this view is not the binding root; the constructor takes the root
        // from slot 0.
        viewIdMap.put(AppResources.ViewIds.rootLayout, 5);
        viewIdMap.put(AppResources.ViewIds.formSecondLabel, 6);
        viewIdMap.put(AppResources.ViewIds.firstInput, 7);
        viewIdMap.put(AppResources.ViewIds.firstDivider, 8);
        viewIdMap.put(AppResources.ViewIds.formThirdLabel, 9);
        viewIdMap.put(AppResources.ViewIds.secondDivider, 10);
        viewIdMap.put(AppResources.ViewIds.formFirstGroup, 11);
        viewIdMap.put(AppResources.ViewIds.formSecondIcon, 12);
        viewIdMap.put(AppResources.ViewIds.fourthLabel, 13);
        viewIdMap.put(AppResources.ViewIds.thirdDivider, 14);
        viewIdMap.put(AppResources.ViewIds.formSecondGroup, 15);
        viewIdMap.put(AppResources.ViewIds.secondInput, 16);
        viewIdMap.put(AppResources.ViewIds.progressBar, 17);
        viewIdMap.put(AppResources.ViewIds.container, 18);
        viewIdMap.put(AppResources.ViewIds.confirmButton, 19);
        viewIdMap.put(AppResources.ViewIds.cancelButton, 20);
    }

    public PaymentFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 21 is slot 0 for the root plus the 20 mapped slots.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 21, includes, viewIdMap));
    }

    private PaymentFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // The buttons come first: confirmButton (slot 19), then cancelButton (slot 20). The three
        // dividers (slots 8, 10 and 14) go last as plain Views. Every slot from 1 to 20 appears
        // exactly once.
        super(dataBindingComponent, root, 0, (Button) objects[19], (Button) objects[20], (CardView) objects[3], (ConstraintLayout) objects[18], (EditText) objects[7], (EditText) objects[16], (Group) objects[11], (Group) objects[15], (ImageView) objects[2], (ImageView) objects[12], (ConstraintLayout) objects[5], (ProgressBar) objects[17], (MyToolbar) objects[1], (TextView) objects[4], (TextView) objects[6], (TextView) objects[9], (TextView) objects[13], (View) objects[8], (View) objects[10], (View) objects[14]);
        this.rootLayout2 = (ConstraintLayout) objects[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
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
