/*
 * Connects an inflated item_zenmetec tree to ListItemCardBinding: the public constructor has
 * mapBindings gather the root plus fifteen views by id into a sixteen-slot array, and the private
 * constructor casts slots 1 to 15 in order into the superclass's parameters while keeping slot 0,
 * a LinearLayout, for itself. The dirty flag is the only shared state; invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ListItemCardBinding;

/**
 * Binds layout item_zenmetec: its views by id into the fields of ListItemCardBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemZenmetecBindingImpl extends ListItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number fixes both the array index and the position of that view among the
        // superclass arguments: avatarImage at 1 is the first argument and noteText at 15 is the
        // last.
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.leftPanel, 7);
        sViewsWithIds.put(R.id.rightPanel, 8);
        sViewsWithIds.put(R.id.iconImage, 9);
        sViewsWithIds.put(R.id.dateText, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.footerPanel, 12);
        sViewsWithIds.put(R.id.priceText, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.noteText, 15);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ItemZenmetecBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 15 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemZenmetecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the real view classes: slot 11, divider, is taken as a plain View, and
        // slots 7, 8 and 12 as RelativeLayout. A mismatch throws ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.view.View) bindings[11],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and the -1 set at field initialisation is replaced here during
            // construction.
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, and executeBindings runs later
        // rather than inside this call.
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
