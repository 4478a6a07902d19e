/*
 * Builds a typed handle over a dialog's eighteen identified views. mapBindings walks the root
 * once, matching view ids against the static table into a 19-slot array, and the private
 * constructor casts each slot and passes the views to the base class in slot order. The only state
 * kept afterward is the dirty flag, which invalidateAll, hasPendingBindings and executeBindings
 * share under the object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.AbstractProfileBinding;

/**
 * Binds layout dialog_share_group_edit: its views by id into the fields of AbstractProfileBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogShareGroupEditBindingImpl extends AbstractProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layouts are included, so no child bindings are created or rebound along with this
        // one.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnInsertMoein, 1);
        sViewsWithIds.put(R.id.btnInsertTafsil, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.ivSeparator, 4);
        sViewsWithIds.put(R.id.txtFind, 5);
        sViewsWithIds.put(R.id.ivFilters, 6);
        sViewsWithIds.put(R.id.ivList, 7);
        sViewsWithIds.put(R.id.laySortFilters, 8);
        sViewsWithIds.put(R.id.layActions, 9);
        sViewsWithIds.put(R.id.layButtonsMoein, 10);
        sViewsWithIds.put(R.id.layFilters, 11);
        sViewsWithIds.put(R.id.layParents, 12);
        sViewsWithIds.put(R.id.layTitle, 13);
        sViewsWithIds.put(R.id.layWrapper, 14);
        // rvMoeinProfile sits in slot 15, which the constructor casts to
        // NonFadableScrollbarsRecyclerView. Changing the view class in the layout without changing
        // that cast makes construction throw ClassCastException.
        sViewsWithIds.put(R.id.rvMoeinProfile, 15);
        sViewsWithIds.put(R.id.txtFilters, 16);
        sViewsWithIds.put(R.id.txtMoeinFilter, 17);
        sViewsWithIds.put(R.id.txtTafsilFilter, 18);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogShareGroupEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 18 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DialogShareGroupEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow slot order: bindings[1] to bindings[3] become the three
        // Buttons, and bindings[8] becomes the first RelativeLayout. Shifting a value in the id
        // table moves a view into the wrong field or into a failing cast.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after the views and the root tag are set, so the rebind it requests
        // finds a fully built binding.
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
            // Resetting to zero marks the binding clean, and hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
