/*
 * Binds a layout to the eight fields of FormRowBinding and has no root field of its own: the root
 * view in slot 0 is passed on as rowFour. mapBindings fills eight slots, 1 to 7 from the id table,
 * and the private constructor casts each into the superclass parameter order. The dirty-flag
 * methods work as in the other bindings, with nothing bound to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class RelativeFormBinding extends FormRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id auctionTradeTv1 fills slot 1, which becomes searchEdit, and auctionTradesIv4
        // fills slot 7, which becomes searchIcon.
        sViewsWithIds.put(ViewIds.auctionTradeTv1, 1);
        sViewsWithIds.put(ViewIds.auctionTradeDesc1Tv, 2);
        sViewsWithIds.put(ViewIds.auctionTradesStartDesc1Tv, 3);
        sViewsWithIds.put(ViewIds.auctionTradeDesc3Tv, 4);
        sViewsWithIds.put(ViewIds.auctionTradesStartDesc3Tv, 5);
        sViewsWithIds.put(ViewIds.auctionTradeDesc4Tv, 6);
        sViewsWithIds.put(ViewIds.auctionTradesIv4, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public RelativeFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RelativeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a RelativeLayout since it is cast for rowFour; slots 5, 2 and 4 become
        // rowOne, rowTwo and rowThree.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // rowFour is the root, so this clears the root's binding tag; it reads the field the
        // superclass has just assigned.
        this.rowFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
