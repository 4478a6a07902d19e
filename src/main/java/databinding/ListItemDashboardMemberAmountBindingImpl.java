/*
 * Connects an inflated row view tree to the fields of FormRowBinding. mapBindings walks the tree
 * once and fills a nine-slot array. Slot 0 holds the root and slots 1 to 8 hold the ids listed in
 * sViewsWithIds. The private constructor then hands each slot, cast to its view type, to the
 * superclass. The dirty-flag methods coordinate through mDirtyFlags under this object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormRowBinding;

/**
 * Binds layout list_item_dashboard_member_amount: its views by id into the fields of FormRowBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemDashboardMemberAmountBindingImpl extends FormRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The mapped number is the index the constructor reads. For example, searchEdit is read
        // from bindings[1] as an EditText, and footnoteText from bindings[8] as a TextView.
        sViewsWithIds.put(R.id.searchEdit, 1);
        sViewsWithIds.put(R.id.searchIcon, 2);
        sViewsWithIds.put(R.id.formContainer, 3);
        sViewsWithIds.put(R.id.rowOne, 4);
        sViewsWithIds.put(R.id.rowTwo, 5);
        sViewsWithIds.put(R.id.rowThree, 6);
        sViewsWithIds.put(R.id.rowFour, 7);
        sViewsWithIds.put(R.id.footnoteText, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemDashboardMemberAmountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListItemDashboardMemberAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view's class differs from its cast, ClassCastException is thrown here while the
        // binding is being built.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a pass, so hasPendingBindings returns true from construction
        // until that pass runs.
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
            // Any nonzero value counts as pending. The only values ever assigned are -1, 1 and 0.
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
