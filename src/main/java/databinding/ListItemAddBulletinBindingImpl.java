/*
 * Binds list_item_add_bulletin for CardItemBinding5: mapBindings puts the root and five views
 * found by id into a six-slot array, and the private constructor casts slots 1 to 5 into the
 * superclass's two ConstraintLayouts, two ImageViews and a TextView. The dirty flag, set at
 * construction and cleared by executeBindings, is the only state it keeps.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardItemBinding5;

/**
 * Binds layout list_item_add_bulletin: its views by id into the fields of CardItemBinding5. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemAddBulletinBindingImpl extends CardItemBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftLayout, 1);
        sViewsWithIds.put(R.id.rightLayout, 2);
        sViewsWithIds.put(R.id.leftImage, 3);
        sViewsWithIds.put(R.id.rightImage, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    /**
     * The root in slot 0 is a ConstraintLayout here, so this field type and the cast in the
     * constructor must both stay ConstraintLayout; a LinearLayout root would fail the cast.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemAddBulletinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 5 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemAddBulletinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // leftLayout is slot 1 and rightLayout slot 2, so they reach the superclass in that order,
        // followed by leftImage, rightImage and titleText.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
