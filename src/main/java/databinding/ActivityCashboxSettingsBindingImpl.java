/*
 * Collects the views of one settings screen into the fields of ToolbarBaseBinding. The public
 * constructor has mapBindings walk the inflated tree once, placing each view whose id is listed in
 * sViewsWithIds into its numbered slot. The private constructor then casts slots 1 to 30, in the
 * superclass's parameter order, and keeps slot 0 as the root. After that the only state is one
 * dirty bit behind the object lock. invalidateAll sets it and requests a pass, hasPendingBindings
 * reads it, and executeBindings clears it without writing to any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ToolbarBaseBinding;

/**
 * Binds layout activity_cashbox_settings: its views by id into the fields of ToolbarBaseBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityCashboxSettingsBindingImpl extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indices. The 30 entries use slots 1 to 30, and slot 0
     * is the root, which is why 31 is the array size given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.middleLayout, 4);
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.group, 6);
        sViewsWithIds.put(R.id.guidelineEnd, 7);
        sViewsWithIds.put(R.id.guidelineStart, 8);
        sViewsWithIds.put(R.id.image1, 9);
        sViewsWithIds.put(R.id.image2, 10);
        sViewsWithIds.put(R.id.image3, 11);
        sViewsWithIds.put(R.id.image4, 12);
        sViewsWithIds.put(R.id.image5, 13);
        sViewsWithIds.put(R.id.image6, 14);
        sViewsWithIds.put(R.id.image7, 15);
        sViewsWithIds.put(R.id.image8, 16);
        sViewsWithIds.put(R.id.image9, 17);
        sViewsWithIds.put(R.id.avatarImage, 18);
        sViewsWithIds.put(R.id.text1, 19);
        sViewsWithIds.put(R.id.text2, 20);
        sViewsWithIds.put(R.id.text3, 21);
        sViewsWithIds.put(R.id.text4, 22);
        // Slot numbers do not follow the id names. The toolbar takes slot 23, between text4 and
        // text5, so its MyToolbar argument sits at that place below.
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.text5, 24);
        sViewsWithIds.put(R.id.text6, 25);
        sViewsWithIds.put(R.id.text7, 26);
        sViewsWithIds.put(R.id.text8, 27);
        sViewsWithIds.put(R.id.text9, 28);
        sViewsWithIds.put(R.id.divider1, 29);
        sViewsWithIds.put(R.id.divider2, 30);
    }

    /**
     * Taken from slot 0, so the cast requires the inflated root to be a LinearLayout.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityCashboxSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 30 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityCashboxSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track. Each cast must match
        // the real view class or construction throws ClassCastException, and a slot left empty is
        // passed on as null.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (com.google.android.material.imageview.ShapeableImageView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.view.View) bindings[29],
                (android.view.View) bindings[30]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which marked it while the layout was being mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1 with the single bit 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the write visible to hasPendingBindings and executeBindings on other
        // threads; requestRebind runs after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
            // Nothing is written to the views; after this reset, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
