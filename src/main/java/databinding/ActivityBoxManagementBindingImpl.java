/*
 * Resolves 30 views of an inflated layout by resource id, among them switches, constraint groups,
 * guidelines, text views, a NestedScrollView and a toolbar. It passes them typed to the
 * ProfileSettingsBindingBase constructor and keeps the LinearLayout root. The static table tells
 * mapBindings which array slot each id fills, and the private constructor then reads slots 1 to 30
 * in order, so the table, the array size 31 and the casts must agree. A synchronized dirty flag is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, which binds no
 * values.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProfileSettingsBindingBase;

/**
 * Binds layout activity_box_management: its views by id into the fields of ProfileSettingsBindingBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityBoxManagementBindingImpl extends ProfileSettingsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to array slots. For example, R.id.paymentGatewaySwitch goes to 12 and arrives as
     * bindings[12], cast to SwitchCompat. Slots 3 and 4 are constraint Groups and slots 5 and 6
     * are Guidelines, so those ids must name views of exactly those types.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bankLinkSection, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
        sViewsWithIds.put(R.id.nonHamyanSection, 3);
        sViewsWithIds.put(R.id.settingsGroup21, 4);
        sViewsWithIds.put(R.id.settingsGuideline28, 5);
        sViewsWithIds.put(R.id.settingsGuideline27, 6);
        sViewsWithIds.put(R.id.settingsImage, 7);
        sViewsWithIds.put(R.id.hiddenFooterHeader, 8);
        sViewsWithIds.put(R.id.settingsScroll, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.paymentGatewayCheckBox, 11);
        sViewsWithIds.put(R.id.paymentGatewaySwitch, 12);
        sViewsWithIds.put(R.id.smsAnnounceCheckBox, 13);
        sViewsWithIds.put(R.id.smsAnnouncementSwitch, 14);
        sViewsWithIds.put(R.id.bankAccountField, 15);
        sViewsWithIds.put(R.id.settingsText25, 16);
        sViewsWithIds.put(R.id.settingsText6, 17);
        sViewsWithIds.put(R.id.settingsText14, 18);
        sViewsWithIds.put(R.id.settingsText16, 19);
        sViewsWithIds.put(R.id.settingsText18, 20);
        sViewsWithIds.put(R.id.settingsText20, 21);
        sViewsWithIds.put(R.id.settingsText23, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.settingsText11, 24);
        sViewsWithIds.put(R.id.settingsText10, 25);
        sViewsWithIds.put(R.id.hiddenFooterView, 26);
        sViewsWithIds.put(R.id.hiddenSectionHeader, 27);
        sViewsWithIds.put(R.id.hiddenSectionView, 28);
        sViewsWithIds.put(R.id.settingsView22, 29);
        // Slot 30 is the highest index, which is why the array is sized 31.
        sViewsWithIds.put(R.id.worriedBoxSwitch, 30);
    }

    /**
     * Held here rather than among the superclass's typed fields; it is used only to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityBoxManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 30 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityBoxManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each later argument is one slot cast to its declared type,
        // and a slot whose id was not found stays null.
        super(bindingComponent, root, 0,
                (android.view.View) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.Group) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.view.View) bindings[8],
                (androidx.core.widget.NestedScrollView) bindings[9],
                (android.widget.ProgressBar) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[11],
                (androidx.appcompat.widget.SwitchCompat) bindings[12],
                (androidx.appcompat.widget.SwitchCompat) bindings[13],
                (androidx.appcompat.widget.SwitchCompat) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.view.View) bindings[26],
                (android.view.View) bindings[27],
                (android.view.View) bindings[28],
                (android.view.View) bindings[29],
                (androidx.appcompat.widget.SwitchCompat) bindings[30]);
        // Throws ClassCastException unless the layout root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is owed; both the initial -1 and the 1 from invalidateAll
            // qualify.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flag, ending the pending state without touching any of the 30 views.
            mDirtyFlags = 0;
        }
    }
}
