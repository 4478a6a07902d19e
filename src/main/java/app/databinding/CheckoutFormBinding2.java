/*
 * Wires a layout of fifty-one views to its superclass's fields and keeps one of them itself. The
 * public constructor gives the id table to mapBindings, which fills a 51-slot array. The private
 * constructor casts each slot to its view type and sends all but slot 1 to the superclass. It then
 * clears two view tags, registers the binding on the root and calls invalidateAll. After that,
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings, with each read and write in
 * those overrides holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView;

import app.R;
import ir.brireto.cashbox.customViews.MyToolbar;

public class CheckoutFormBinding2 extends SettingsScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stays 0 until the private constructor sets it to -1 after super returns. Any hasPendingBindings call during
     * the superclass constructor therefore reports nothing pending.
     */
    private long mDirtyFlags;
    /**
     * Holds slot 1 of the mapped array. That slot has no entry in sViewsWithIds, so mapBindings
     * finds it through its binding tag, not its id.
     */
    @NonNull
    private final ConstraintLayout mContainer;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices start at 2 because slots 0 and 1 are filled by tag. Each index must stay unique
        // and below the 51 passed to mapBindings.
        sViewsWithIds.put(R.id.checkoutTopSpacer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.checkoutHeaderImage, 4);
        sViewsWithIds.put(R.id.checkoutHeaderDivider, 5);
        sViewsWithIds.put(R.id.checkoutShadowLayout, 6);
        sViewsWithIds.put(R.id.checkoutTitleText, 7);
        sViewsWithIds.put(R.id.checkoutSubtitleText, 8);
        sViewsWithIds.put(R.id.checkoutTitleDivider, 9);
        sViewsWithIds.put(R.id.checkoutFirstGroup, 10);
        sViewsWithIds.put(R.id.checkoutFirstBox, 11);
        sViewsWithIds.put(R.id.checkoutFirstBoxText, 12);
        sViewsWithIds.put(R.id.checkoutSecondBox, 13);
        sViewsWithIds.put(R.id.checkoutSecondBoxText, 14);
        sViewsWithIds.put(R.id.checkoutSecondBoxIcon, 15);
        sViewsWithIds.put(R.id.checkoutThirdBox, 16);
        sViewsWithIds.put(R.id.checkoutThirdBoxInput, 17);
        sViewsWithIds.put(R.id.checkoutThirdBoxHint, 18);
        sViewsWithIds.put(R.id.checkoutThirdBoxText, 19);
        sViewsWithIds.put(R.id.checkoutSecondGroup, 20);
        sViewsWithIds.put(R.id.checkoutSecondGroupLabel, 21);
        sViewsWithIds.put(R.id.checkoutSecondGroupValue, 22);
        sViewsWithIds.put(R.id.checkoutThirdGroup, 23);
        sViewsWithIds.put(R.id.checkoutThirdGroupLabel, 24);
        sViewsWithIds.put(R.id.checkoutThirdGroupValue, 25);
        sViewsWithIds.put(R.id.checkoutFourthGroup, 26);
        sViewsWithIds.put(R.id.checkoutFourthGroupLabel, 27);
        sViewsWithIds.put(R.id.checkoutFourthGroupValue, 28);
        sViewsWithIds.put(R.id.checkoutFifthGroup, 29);
        sViewsWithIds.put(R.id.checkoutSwitchBox, 30);
        sViewsWithIds.put(R.id.checkoutSwitchText, 31);
        sViewsWithIds.put(R.id.checkoutSwitch, 32);
        sViewsWithIds.put(R.id.checkoutSwitchDivider, 33);
        sViewsWithIds.put(R.id.checkoutInputTitle, 34);
        sViewsWithIds.put(R.id.checkoutInputBox, 35);
        sViewsWithIds.put(R.id.checkoutInputEditText, 36);
        sViewsWithIds.put(R.id.checkoutInputHint, 37);
        sViewsWithIds.put(R.id.checkoutInputMessage, 38);
        sViewsWithIds.put(R.id.checkoutFirstGuideline, 39);
        sViewsWithIds.put(R.id.checkoutSecondGuideline, 40);
        sViewsWithIds.put(R.id.checkoutListIcon, 41);
        sViewsWithIds.put(R.id.checkoutRecyclerView, 42);
        sViewsWithIds.put(R.id.checkoutListContainer, 43);
        sViewsWithIds.put(R.id.checkoutListHeader, 44);
        sViewsWithIds.put(R.id.checkoutListMessage, 45);
        sViewsWithIds.put(R.id.checkoutProgressBar, 46);
        sViewsWithIds.put(R.id.checkoutButtonBar, 47);
        sViewsWithIds.put(R.id.checkoutFirstButton, 48);
        sViewsWithIds.put(R.id.checkoutSecondButton, 49);
        sViewsWithIds.put(R.id.checkoutThirdButton, 50);
    }

    public CheckoutFormBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 51 is the array length: indices 0 through 50. A new id at index 51 needs this raised to
        // 52, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared; no view property is written, so a rebind pass just marks
            // the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts: the -1 set after construction and the 1 set by
            // invalidateAll both read as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with just bit 0, then calls requestRebind outside the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private CheckoutFormBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] array) {
        // The superclass constructor takes views in its own parameter order, not index order. Many
        // arguments share a type, such as TextView and ConstraintLayout, so a swapped index still
        // compiles and binds the wrong view. A slot holding the wrong class throws
        // ClassCastException here. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0, (Button) array[49], (Button) array[50], (Button) array[48], (ConstraintLayout) array[35], (ConstraintLayout) array[47], (ConstraintLayout) array[11], (ConstraintLayout) array[16], (ConstraintLayout) array[13], (ConstraintLayout) array[30], (EditText) array[36], (EditText) array[17], (Group) array[10], (Group) array[20], (Group) array[23], (Group) array[29], (Group) array[26], (Guideline) array[39], (Guideline) array[40], (ImageView) array[4], (ImageView) array[41], (ImageView) array[15], (View) array[2], (LinearLayout) array[44], (LinearLayout) array[43], (ConstraintLayout) array[0], (ShadowLayoutInScrollView) array[6], (ProgressBar) array[46], (RecyclerView) array[42], (SwitchCompat) array[32], (MyToolbar) array[3], (TextView) array[18], (TextView) array[8], (TextView) array[7], (TextView) array[37], (TextView) array[34], (TextView) array[45], (TextView) array[24], (TextView) array[25], (TextView) array[12], (TextView) array[19], (TextView) array[14], (TextView) array[21], (TextView) array[22], (TextView) array[27], (TextView) array[28], (TextView) array[38], (TextView) array[31], (View) array[5], (View) array[9], (View) array[33]);
        // Sets every bit once the superclass is built; the invalidateAll call below then narrows
        // the value to 1.
        mDirtyFlags = -1;
        // Drops the view tags of panelLayout and, below, mContainer once both views are held in
        // fields.
        panelLayout.setTag((Object) null);
        // Slot 1 is the only view this subclass keeps; every other slot, 0 and 2 through 50, goes
        // to the superclass.
        this.mContainer = (ConstraintLayout) array[1];
        mContainer.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Called only after mContainer is assigned, so that final field is set before requestRebind runs.
        this.invalidateAll();
    }
}
