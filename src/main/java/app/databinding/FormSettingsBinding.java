/*
 * Concrete binding for a settings form layout, built on BaseFormBinding2, with no bindable
 * variables. A static table assigns twenty view IDs to slots 1 to 20, and mapBindings fills a
 * 21-slot array from the root view. The private constructor casts each slot to the widget type the
 * base constructor expects. dirtyFlags, read and written under the instance lock, records whether
 * a rebind is pending: it is nonzero from construction and after invalidateAll, and zero after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.arefbhrn.usefulcustomviews.JustifiedTextView;

import ir.brireto.cashbox.customViews.MyToolbar;

public class FormSettingsBinding extends BaseFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts nonzero so that a fresh binding reports pending work. The field initializer runs once
     * the base constructor has returned, before the rest of the constructor body below.
     */
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.toolbar, 1);
        viewsWithIds.put(AppResources.ViewIds.firstImage, 2);
        viewsWithIds.put(AppResources.ViewIds.secondImage, 3);
        viewsWithIds.put(AppResources.ViewIds.firstDivider, 4);
        viewsWithIds.put(AppResources.ViewIds.secondDivider, 5);
        viewsWithIds.put(AppResources.ViewIds.thirdImage, 6);
        viewsWithIds.put(AppResources.ViewIds.firstInput, 7);
        viewsWithIds.put(AppResources.ViewIds.inputLayout, 8);
        viewsWithIds.put(AppResources.ViewIds.firstLabel, 9);
        viewsWithIds.put(AppResources.ViewIds.secondInput, 10);
        viewsWithIds.put(AppResources.ViewIds.secondLabel, 11);
        viewsWithIds.put(AppResources.ViewIds.thirdInput, 12);
        viewsWithIds.put(AppResources.ViewIds.thirdLabel, 13);
        viewsWithIds.put(AppResources.ViewIds.fourthLabel, 14);
        viewsWithIds.put(AppResources.ViewIds.optionSwitch, 15);
        viewsWithIds.put(AppResources.ViewIds.switchLayout, 16);
        viewsWithIds.put(AppResources.ViewIds.justifiedText, 17);
        viewsWithIds.put(AppResources.ViewIds.fifthLabel, 18);
        viewsWithIds.put(AppResources.ViewIds.submitButton, 19);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 20);
    }

    public FormSettingsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // 21 is the slot count: slot 0 for the root view plus the twenty IDs in the table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 21, includes, viewsWithIds));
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
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private FormSettingsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each cast must match the widget in the layout; a view of a different type throws
        // ClassCastException here. Slot 0 holds the root RelativeLayout and is filled by
        // mapBindings for the root itself rather than from the ID table. Slots 19 and 20 supply
        // the submit button and the progress bar.
        super(dataBindingComponent, view, 0, (Button) objArr[19], (EditText) objArr[12], (EditText) objArr[7], (EditText) objArr[10], (ImageView) objArr[2], (ImageView) objArr[3], (ImageView) objArr[6], (LinearLayout) objArr[8], (RelativeLayout) objArr[16], (RelativeLayout) objArr[0], (ProgressBar) objArr[20], (SwitchCompat) objArr[15], (JustifiedTextView) objArr[17], (MyToolbar) objArr[1], (TextView) objArr[11], (TextView) objArr[13], (TextView) objArr[14], (TextView) objArr[9], (TextView) objArr[18], (View) objArr[4], (View) objArr[5]);
        this.footerLayout.setTag((Object) null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and requests a rebind, so the first pass runs and clears it.
        invalidateAll();
    }
}
