/*
 * Builds the binding for one inflated layout, handing 37 id-tagged views to the SettingsBinding2
 * superclass. These include six SwitchCompat toggles, a RangeBar from the materialrangebar library
 * and seven plain View dividers. The public constructor fills a 38-slot array through mapBindings
 * and the static id table. The private constructor casts and forwards slots 1 to 37 in order and
 * keeps slot 0 as the root. After construction, only invalidateAll, hasPendingBindings and
 * executeBindings touch state, all through one lock-guarded flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SettingsBinding2;

/**
 * Binds layout activity_zenmetec_announcement: its views by id into the fields of SettingsBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecAnnouncementBindingImpl extends SettingsBinding2 {

    /**
     * Null, meaning no nested layout bindings are registered, so every slot holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are the array indices that mapBindings writes to. R.id.volumeRange maps to
        // 6, so that view goes into bindings[6] and is cast to RangeBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyButton, 1);
        sViewsWithIds.put(R.id.detailGroup, 2);
        sViewsWithIds.put(R.id.startGuideline, 3);
        sViewsWithIds.put(R.id.endGuideline, 4);
        sViewsWithIds.put(R.id.previewImage, 5);
        sViewsWithIds.put(R.id.volumeRange, 6);
        sViewsWithIds.put(R.id.notifySwitch, 7);
        sViewsWithIds.put(R.id.soundSwitch, 8);
        sViewsWithIds.put(R.id.vibrateSwitch, 9);
        sViewsWithIds.put(R.id.autoSwitch, 10);
        sViewsWithIds.put(R.id.nightSwitch, 11);
        sViewsWithIds.put(R.id.syncSwitch, 12);
        // Each binding class owns its own table, so the same id name can map to a different slot
        // elsewhere; here R.id.titleText is slot 13.
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.subtitleText, 14);
        sViewsWithIds.put(R.id.amountText, 15);
        sViewsWithIds.put(R.id.balanceText, 16);
        sViewsWithIds.put(R.id.dateText, 17);
        sViewsWithIds.put(R.id.timeText, 18);
        sViewsWithIds.put(R.id.nameText, 19);
        sViewsWithIds.put(R.id.phoneText, 20);
        sViewsWithIds.put(R.id.emailText, 21);
        sViewsWithIds.put(R.id.cityText, 22);
        sViewsWithIds.put(R.id.postalText, 23);
        sViewsWithIds.put(R.id.countryText, 24);
        sViewsWithIds.put(R.id.noteText, 25);
        sViewsWithIds.put(R.id.referenceText, 26);
        sViewsWithIds.put(R.id.infoText, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.statusText, 29);
        sViewsWithIds.put(R.id.errorText, 30);
        sViewsWithIds.put(R.id.firstDivider, 31);
        sViewsWithIds.put(R.id.secondDivider, 32);
        sViewsWithIds.put(R.id.thirdDivider, 33);
        sViewsWithIds.put(R.id.fourthDivider, 34);
        sViewsWithIds.put(R.id.fifthDivider, 35);
        sViewsWithIds.put(R.id.sixthDivider, 36);
        sViewsWithIds.put(R.id.seventhDivider, 37);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Returns only after the private constructor has run invalidateAll, so the caller gets a
     * binding that already has a pass pending.
     */
    public ActivityZenmetecAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 37 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * If a view's class does not fit its cast, construction fails with ClassCastException. Slots
     * 31 to 37 accept any view because they are cast only to View.
     */
    private ActivityZenmetecAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields to track.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.Group) bindings[2],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (androidx.constraintlayout.widget.Guideline) bindings[4],
                (android.widget.ImageView) bindings[5],
                (com.appyvet.materialrangebar.RangeBar) bindings[6],
                (androidx.appcompat.widget.SwitchCompat) bindings[7],
                (androidx.appcompat.widget.SwitchCompat) bindings[8],
                (androidx.appcompat.widget.SwitchCompat) bindings[9],
                (androidx.appcompat.widget.SwitchCompat) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[11],
                (androidx.appcompat.widget.SwitchCompat) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.view.View) bindings[31],
                (android.view.View) bindings[32],
                (android.view.View) bindings[33],
                (android.view.View) bindings[34],
                (android.view.View) bindings[35],
                (android.view.View) bindings[36],
                (android.view.View) bindings[37]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag on the next line attaches the binding
        // itself.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 1 rather than OR-ing it in is enough, because 0x1 is the only bit this class
        // ever sets.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Hands the scheduling of the pass to the superclass instead of calling executeBindings
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock that invalidateAll uses means a concurrent invalidation is
            // not lost. If it happens before this write, this pass consumes it; if it happens
            // after, the flag is left set again.
            mDirtyFlags = 0;
        }
    }
}
