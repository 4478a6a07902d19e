/*
 * Turns an inflated item_installment_index view tree into a SummaryRowBase binding. The public
 * constructor has mapBindings place the root and 14 id-matched views into a 15-slot array. The
 * private constructor casts them in slot order into the superclass and keeps the root
 * LinearLayout. One dirty flag, read and written under the object's lock, tracks whether a pass is
 * still owed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SummaryRowBase;

/**
 * Binds layout item_installment_index: its views by id into the fields of SummaryRowBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemInstallmentIndexBindingImpl extends SummaryRowBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers fix argument order; for example R.id.expandToggle maps to 10, so that TextView
     * becomes the tenth view passed to SummaryRowBase.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountText, 1);
        sViewsWithIds.put(R.id.infoButton, 2);
        sViewsWithIds.put(R.id.dot, 3);
        sViewsWithIds.put(R.id.selectArea, 4);
        sViewsWithIds.put(R.id.tagContainer, 5);
        sViewsWithIds.put(R.id.topConnector, 6);
        sViewsWithIds.put(R.id.badgeText, 7);
        sViewsWithIds.put(R.id.daysText, 8);
        sViewsWithIds.put(R.id.dueDateText, 9);
        sViewsWithIds.put(R.id.expandToggle, 10);
        sViewsWithIds.put(R.id.indexText, 11);
        sViewsWithIds.put(R.id.tagText, 12);
        sViewsWithIds.put(R.id.bottomConnector, 13);
        sViewsWithIds.put(R.id.checkMark, 14);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Fourteen ids plus the root give the array length 15; an id not found in the tree leaves its
     * slot null.
     */
    public ItemInstallmentIndexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemInstallmentIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.view.View) bindings[13],
                (android.view.View) bindings[14]);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether the -1 start value or the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
