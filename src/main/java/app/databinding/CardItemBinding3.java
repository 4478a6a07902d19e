/*
 * Binds a card layout holding a second CardView, two ImageViews and two TextViews, with no data
 * variables to apply. The constructor maps the inflated tree into an array, hands the views to
 * CardPairBinding, tags the root and schedules a first pass. mDirtyFlags, guarded by synchronized
 * blocks, records whether that pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class CardItemBinding3 extends CardPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is kept for the root, so ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.cardPairFirstText, 1);
        sViewsWithIds.put(AppResources.ResourceIds.cardPairSecondText, 2);
        sViewsWithIds.put(AppResources.ResourceIds.itemImage, 3);
        sViewsWithIds.put(AppResources.ResourceIds.cardPairSecondCard, 4);
        sViewsWithIds.put(AppResources.ResourceIds.avatarImage, 5);
    }
    private long mDirtyFlags = -1L;

    public CardItemBinding3(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the five mapped ids plus the root slot. A slot that finds no view
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow CardPairBinding's parameter order, not slot order. Slot 4,
        // cardPairSecondCard, comes second, ahead of the image slots 3 and 5.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.firstCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
