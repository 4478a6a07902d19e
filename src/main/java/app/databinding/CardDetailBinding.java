/*
 * Concrete binding for a card layout. The public constructor walks the inflated view tree once and
 * collects 31 views into an array. The private constructor then passes them by index to the base
 * class, clears the root's tag and registers itself on the root. The binding has no bound
 * variables, so binding comes down to one dirty flag. invalidateAll sets the flag and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports it, each under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class CardDetailBinding extends CardBindingBase  {

    /**
     * Null tells mapBindings that this layout includes no sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. For example, hint goes to slot 8 and reaches
     * the base constructor cast to a plain View.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left out of the map because mapBindings finds the root card through its tag,
        // not an ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.container1, 1);
        sViewsWithIds.put(AppResources.ViewIds.guidelineClient3, 2);
        sViewsWithIds.put(AppResources.ViewIds.guidelineStore3, 3);
        sViewsWithIds.put(AppResources.ViewIds.imageView35, 4);
        sViewsWithIds.put(AppResources.ViewIds.imageView5, 5);
        sViewsWithIds.put(AppResources.ViewIds.swipeLayout, 6);
        sViewsWithIds.put(AppResources.ViewIds.frameContainer, 7);
        sViewsWithIds.put(AppResources.ViewIds.hint, 8);
        sViewsWithIds.put(AppResources.ViewIds.multiLineDotLine, 9);
        sViewsWithIds.put(AppResources.ViewIds.linearClient, 10);
        sViewsWithIds.put(AppResources.ViewIds.linearClient2, 11);
        sViewsWithIds.put(AppResources.ViewIds.labelCreditTxt, 12);
        sViewsWithIds.put(AppResources.ViewIds.labelCreditValue, 13);
        sViewsWithIds.put(AppResources.ViewIds.labelStoreTxt, 14);
        sViewsWithIds.put(AppResources.ViewIds.labelStoreValue, 15);
        sViewsWithIds.put(AppResources.ViewIds.mLabelClientName, 16);
        sViewsWithIds.put(AppResources.ViewIds.mLabelPhone, 17);
        sViewsWithIds.put(AppResources.ViewIds.multiLineDotLine2, 18);
        sViewsWithIds.put(AppResources.ViewIds.blockPass, 19);
        sViewsWithIds.put(AppResources.ViewIds.clientDetail, 20);
        sViewsWithIds.put(AppResources.ViewIds.itemAdd, 21);
        sViewsWithIds.put(AppResources.ViewIds.moreClient, 22);
        sViewsWithIds.put(AppResources.ViewIds.logoStore, 23);
        sViewsWithIds.put(AppResources.ViewIds.textView6, 24);
        sViewsWithIds.put(AppResources.ViewIds.textView7, 25);
        sViewsWithIds.put(AppResources.ViewIds.sepLine3, 26);
        sViewsWithIds.put(AppResources.ViewIds.storeRecord, 27);
        sViewsWithIds.put(AppResources.ViewIds.moreAdd, 28);
        sViewsWithIds.put(AppResources.ViewIds.moreStore, 29);
        sViewsWithIds.put(AppResources.ViewIds.storeDetail, 30);
    }

    /**
     * Starts at -1 so every bit reads dirty. The constructor's invalidateAll then sets it to 1,
     * and only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 31 covers slots 0 to 30, so it must exceed every index stored in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31 , sIncludes, sViewsWithIds));
    }
    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not the slot numbers. Each
        // cast throws ClassCastException if the view mapped to that slot has a different type.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.ImageView) bindings[26]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[19]
                );
        // Clears the tag that mapBindings read from the root card.
        this.cardView.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come after all fields are set, because it schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // The lock keeps a concurrent invalidateAll from interleaving with this reset.
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // True right after construction, when the flag is 1, and false once
                // executeBindings has set it to 0.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        // Called after the lock is released, so the rebind scheduling in the base class does not
        // run while this instance's monitor is held.
        requestRebind();
    }
}
