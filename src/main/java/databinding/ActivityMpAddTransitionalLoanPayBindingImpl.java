/*
 * Finds thirty-three views of activity_mp_add_transitional_loan_pay by id and passes them, cast to
 * their types, to the BuyPackageBinding3 constructor. They are three buttons, a ConstraintLayout
 * Group and three Guidelines, two images, a shadow layout, a progress bar, a list, a toolbar,
 * seventeen text views and three plain divider Views. The public constructor collects a
 * thirty-four-slot array with mapBindings. The private constructor casts every slot, clears the
 * root's tag, stores this binding on the root and queues the first pass. Later passes only reset
 * mDirtyFlags while holding the object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.BuyPackageBinding3;

/**
 * Binds layout activity_mp_add_transitional_loan_pay: its views by id into the fields of BuyPackageBinding3. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMpAddTransitionalLoanPayBindingImpl extends BuyPackageBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared, so mapBindings resolves plain views only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a bindings index. Here the numbers run in the same order the constructor
        // passes its arguments, so bindings[1] through bindings[33] go to the superclass in
        // sequence.
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.itemGroup, 4);
        // Guidelines and the Group are ConstraintLayout helper views, but they are looked up and
        // handed on like any other view.
        sViewsWithIds.put(R.id.startGuideline, 5);
        sViewsWithIds.put(R.id.middleGuideline, 6);
        sViewsWithIds.put(R.id.endGuideline, 7);
        sViewsWithIds.put(R.id.logoImage, 8);
        sViewsWithIds.put(R.id.bannerImage, 9);
        sViewsWithIds.put(R.id.shadowLayout, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.titleText, 14);
        sViewsWithIds.put(R.id.subtitleText, 15);
        sViewsWithIds.put(R.id.priceText, 16);
        sViewsWithIds.put(R.id.oldPriceText, 17);
        sViewsWithIds.put(R.id.discountText, 18);
        sViewsWithIds.put(R.id.quantityText, 19);
        sViewsWithIds.put(R.id.dateText, 20);
        sViewsWithIds.put(R.id.timeText, 21);
        sViewsWithIds.put(R.id.addressText, 22);
        sViewsWithIds.put(R.id.phoneText, 23);
        sViewsWithIds.put(R.id.emailText, 24);
        sViewsWithIds.put(R.id.noteText, 25);
        sViewsWithIds.put(R.id.codeText, 26);
        sViewsWithIds.put(R.id.statusText, 27);
        sViewsWithIds.put(R.id.countText, 28);
        sViewsWithIds.put(R.id.rateText, 29);
        sViewsWithIds.put(R.id.ratingText, 30);
        // The three divider slots are cast to plain View, so any view class in the layout
        // satisfies those casts.
        sViewsWithIds.put(R.id.headerDivider, 31);
        sViewsWithIds.put(R.id.footerDivider, 32);
        sViewsWithIds.put(R.id.bottomDivider, 33);
    }

    /**
     * Holds the root LinearLayout only so its tag can be cleared; it is not passed to the
     * superclass.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMpAddTransitionalLoanPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 34 is one more than the highest slot, 33, so every index fits. Slot 0 holds the root
        // itself, which is read below as a LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityMpAddTransitionalLoanPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched. With none, only invalidateAll can
        // request a rebind.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView) bindings[10],
                (android.widget.ProgressBar) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[12],
                (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[13],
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
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.view.View) bindings[31],
                (android.view.View) bindings[32],
                (android.view.View) bindings[33]);
        // If the root in the layout is not a LinearLayout, this cast throws ClassCastException
        // during inflation.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view.
        // invalidateAll then marks the binding dirty and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the field initializer's -1 with 1 while the constructor is still running.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, and again after each
            // later invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there are no views to update, so resetting the flag is the
            // complete pass.
            mDirtyFlags = 0;
        }
    }
}
