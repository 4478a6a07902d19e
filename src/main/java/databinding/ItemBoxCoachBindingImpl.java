/*
 * Maps the ten id-carrying views of one inflated layout into the typed fields of CardListBinding6
 * and keeps the data binding dirty-flag cycle for it. The public constructor resolves views once
 * through mapBindings, and the private one casts each slot and then schedules a first pass with
 * invalidateAll. Later passes only move the flag between set and clear.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardListBinding6;

/**
 * Binds layout item_box_coach: its views by id into the fields of CardListBinding6. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemBoxCoachBindingImpl extends CardListBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the array mapBindings fills; each slot number
        // must match the cast at the same position in the private constructor, e.g. R.id.itemList
        // goes to slot 6, which is cast to RecyclerView.
        sViewsWithIds.put(R.id.leftButton, 1);
        sViewsWithIds.put(R.id.rightButton, 2);
        sViewsWithIds.put(R.id.buttonsLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.cardImage, 5);
        sViewsWithIds.put(R.id.itemList, 6);
        sViewsWithIds.put(R.id.priceText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.actionText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ItemBoxCoachBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemBoxCoachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class there are no observable fields to watch; argument order
        // must follow the parent constructor, and a view whose class differs from its cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.ImageView) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because hasPendingBindings only tests for nonzero; requestRebind
            // runs after the lock is released, so scheduling never holds this monitor.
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
            mDirtyFlags = 0;
        }
    }
}
