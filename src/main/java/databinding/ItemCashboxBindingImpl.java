/*
 * Maps the thirty-nine id-carrying views of one inflated layout into the typed fields of
 * DetailScreenBinding and keeps the data binding dirty-flag cycle for it. Construction resolves
 * every view in a single mapBindings walk into a forty-slot array, casts each slot in
 * parent-constructor order, and then calls invalidateAll to schedule the first pass. From then on
 * invalidateAll sets the flag, hasPendingBindings reads it and executeBindings clears it, each
 * under the same monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.DetailScreenBinding;

/**
 * Binds layout item_cashbox: its views by id into the fields of DetailScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemCashboxBindingImpl extends DetailScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts, mapBindings fills slots only from the id table below and from
        // the root at slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the private constructor casts, so adding a view means
        // a new id entry, a larger array size in the public constructor and a new argument in the
        // same position; for example R.id.imgAvatarBg goes to slot 13, which is cast to
        // ShapeableImageView.
        sViewsWithIds.put(R.id.primaryAction, 1);
        sViewsWithIds.put(R.id.secondaryAction, 2);
        sViewsWithIds.put(R.id.cardHeader, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.bodyLayout, 5);
        sViewsWithIds.put(R.id.overlayLayout, 6);
        sViewsWithIds.put(R.id.panelLayout, 7);
        sViewsWithIds.put(R.id.sideLayout, 8);
        sViewsWithIds.put(R.id.cnsLayoutTen, 9);
        sViewsWithIds.put(R.id.groupOne, 10);
        sViewsWithIds.put(R.id.groupTwo, 11);
        sViewsWithIds.put(R.id.imageTwo, 12);
        sViewsWithIds.put(R.id.imgAvatarBg, 13);
        sViewsWithIds.put(R.id.imageThree, 14);
        sViewsWithIds.put(R.id.imageFour, 15);
        sViewsWithIds.put(R.id.loanStatusIcon, 16);
        sViewsWithIds.put(R.id.imgLogout, 17);
        sViewsWithIds.put(R.id.caption1, 18);
        sViewsWithIds.put(R.id.caption2, 19);
        sViewsWithIds.put(R.id.caption3, 20);
        sViewsWithIds.put(R.id.caption4, 21);
        sViewsWithIds.put(R.id.caption5, 22);
        sViewsWithIds.put(R.id.caption7, 23);
        sViewsWithIds.put(R.id.caption11, 24);
        sViewsWithIds.put(R.id.caption13, 25);
        sViewsWithIds.put(R.id.caption14, 26);
        sViewsWithIds.put(R.id.caption15, 27);
        sViewsWithIds.put(R.id.caption16, 28);
        sViewsWithIds.put(R.id.caption17, 29);
        sViewsWithIds.put(R.id.caption18, 30);
        sViewsWithIds.put(R.id.loanStatusText, 31);
        sViewsWithIds.put(R.id.txtStatusValue, 32);
        sViewsWithIds.put(R.id.txtTotalNumber, 33);
        sViewsWithIds.put(R.id.txtTotalValue, 34);
        sViewsWithIds.put(R.id.txtUserName, 35);
        sViewsWithIds.put(R.id.dividerOne, 36);
        sViewsWithIds.put(R.id.viewThree, 37);
        sViewsWithIds.put(R.id.viewTwo, 38);
        sViewsWithIds.put(R.id.viewfour, 39);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ItemCashboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 39 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ItemCashboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments after the zero run from slot 1 to slot 39 in order, and the zero says no
        // observable fields are tracked; a view whose class in the layout differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.Group) bindings[10],
                (androidx.constraintlayout.widget.Group) bindings[11],
                (android.widget.ImageView) bindings[12],
                (com.google.android.material.imageview.ShapeableImageView) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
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
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.view.View) bindings[36],
                (android.view.View) bindings[37],
                (android.view.View) bindings[38],
                (android.view.View) bindings[39]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root from mapping before setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before a pass can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites whatever was there, including the -1 from the field initializer, with a
            // single bit; a construction trace goes -1, then 1 here, then 0 after executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Outside the synchronized block, so the base class schedules the pass without this
        // monitor held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: true right after construction (1), false after
            // executeBindings (0), and true again after the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes, so a pass costs one locked write and no view is touched.
            mDirtyFlags = 0;
        }
    }
}
