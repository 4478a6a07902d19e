/*
 * Turns an inflated item_mp_announce_filter view tree into a FilterPanelBinding. The public
 * constructor asks mapBindings for a 12-slot array: the root plus 11 id-matched views. The private
 * constructor passes slots 1 to 11 to the superclass, keeps the root LinearLayout, tags the root
 * and requests the first pass. The dirty flag is the only state, and every access holds the
 * object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FilterPanelBinding;

/**
 * Binds layout item_mp_announce_filter: its views by id into the fields of FilterPanelBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ItemMpAnnounceFilterBindingImpl extends FilterPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three layouts take slots 1 to 3, three images 4 to 6, four texts 7 to 10, and
        // dividerView slot 11, which is passed as a plain View.
        sViewsWithIds.put(R.id.firstLayout, 1);
        sViewsWithIds.put(R.id.secondLayout, 2);
        sViewsWithIds.put(R.id.thirdLayout, 3);
        sViewsWithIds.put(R.id.firstImage, 4);
        sViewsWithIds.put(R.id.secondImage, 5);
        sViewsWithIds.put(R.id.thirdImage, 6);
        sViewsWithIds.put(R.id.firstText, 7);
        sViewsWithIds.put(R.id.secondText, 8);
        sViewsWithIds.put(R.id.thirdText, 9);
        sViewsWithIds.put(R.id.fourthText, 10);
        sViewsWithIds.put(R.id.dividerView, 11);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The 12 passed here must be the largest slot number plus one, or the highest slot would not
     * fit.
     */
    public ItemMpAnnounceFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 11 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemMpAnnounceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.view.View) bindings[11]);
        // Slot 0 is kept only here; the superclass receives views from slot 1 upward.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the lock is not held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // No child bindings exist because sIncludes is null, so only this flag decides the
                // answer.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view.
            mDirtyFlags = 0;
        }
    }
}
