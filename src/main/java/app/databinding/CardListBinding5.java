/*
 * Builds the concrete binding for a card list layout. mapBindings walks the root view and fills a
 * nine-slot array: slot 0 holds the root and slots 1 to 8 hold the views listed in sViewsWithIds.
 * The private constructor casts each slot and hands it to the CardListBinding4 superclass. The
 * layout has no binding expressions, so the dirty flag only records whether a rebind was
 * requested: invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings()
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class CardListBinding5 extends CardListBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left out because the
     * constructor uses it for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        CardListBinding5.sViewsWithIds.put(ViewIds.cardImageTwo, 1);
        CardListBinding5.sViewsWithIds.put(ViewIds.card, 2);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardImageOne, 3);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardTextTwo, 4);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardTextThree, 5);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardListTwo, 6);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardListOne, 7);
        CardListBinding5.sViewsWithIds.put(ViewIds.cardTextOne, 8);
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public CardListBinding5(DataBindingComponent bindingComponent, View root) {
        // The 9 is the array size and must stay one more than the highest slot in sViewsWithIds,
        // or a mapped view's slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, CardListBinding5.sIncludes, CardListBinding5.sViewsWithIds));
    }

    private CardListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5]);
        // Every bit is set here until invalidateAll() below replaces the value with 1.
        this.mDirtyFlags = -1;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
