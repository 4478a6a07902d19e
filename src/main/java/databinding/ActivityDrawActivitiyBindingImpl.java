/*
 * Collects eight views into ProductListBinding: three buttons, a progress bar, a list, the toolbar
 * and two texts. One mapBindings walk over the inflated tree fills the slots, and slot 0 is kept
 * as the LinearLayout root. Binding state is one dirty bit behind the object lock. invalidateAll
 * sets it and requests a pass, hasPendingBindings reads it, and executeBindings clears it without
 * writing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProductListBinding;

/**
 * Binds layout activity_draw_activitiy: its views by id into the fields of ProductListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityDrawActivitiyBindingImpl extends ProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no include tags are resolved, so mapBindings only matches the ids listed
        // next.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityDrawActivitiyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityDrawActivitiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 8. The three Button casts tie firstButton, secondButton
        // and thirdButton to the first three positions.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which marked it while the layout was being mapped.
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
        // Reached only once executeBindings has reset the bit to 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
