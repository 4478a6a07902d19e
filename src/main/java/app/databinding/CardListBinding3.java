/*
 * Binds a CardView layout of eight TextViews and one Button, with no data variables. The
 * constructor fills a ten-slot array from the view tree, passes the views to CardTextBinding,
 * marks the root with this binding and requests the first pass. Once that pass has run,
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class CardListBinding3 extends CardTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 are the text views in id order and slot 9 is cardButton. Slot 0 stays free for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.cardFirstText, 1);
        sViewsWithIds.put(AppResources.ResourceIds.cardSecondText, 2);
        sViewsWithIds.put(AppResources.ResourceIds.cardThirdText, 3);
        sViewsWithIds.put(AppResources.ResourceIds.cardFourthText, 4);
        sViewsWithIds.put(AppResources.ResourceIds.cardFifthText, 5);
        sViewsWithIds.put(AppResources.ResourceIds.cardSixthText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.cardSeventhText, 7);
        sViewsWithIds.put(AppResources.ResourceIds.cardEighthText, 8);
        sViewsWithIds.put(AppResources.ResourceIds.cardButton, 9);
    }
    private long mDirtyFlags = -1L;

    public CardListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardListBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The Button from slot 9 goes first because CardTextBinding's constructor takes it first.
        // The text views follow in parameter order, for example slot 3 before slot 5. Reordering
        // two of these casts would mismatch same-typed fields without any compile error.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
        );
        // The tag read while mapping is not needed once the array is filled, so cardView's is
        // reset before setRootTag stores this binding on root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // Only bit 0 is used. It is set under the lock, and requestRebind runs after the lock is
        // released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
