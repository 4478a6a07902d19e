/*
 * Finds the eight views of activity_manual_draw_select_winner that carry ids, among them a button,
 * two progress bars, a text input, an image, a list and a toolbar, and passes them cast to their
 * types to the ToolbarListBinding constructor. mapBindings fills a nine-slot array once, and the
 * private constructor casts it, tags the root and requests the first pass. Every later pass only
 * clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ToolbarListBinding;

/**
 * Binds layout activity_manual_draw_select_winner: its views by id into the fields of ToolbarListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityManualDrawSelectWinnerBindingImpl extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers fix the bindings index each view lands in. The constructor casts
        // bindings[1] as a Button and bindings[8] as MyToolbar, so changing one side without the
        // other throws ClassCastException at inflation.
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
        sViewsWithIds.put(R.id.searchInput, 4);
        sViewsWithIds.put(R.id.avatarImage, 5);
        sViewsWithIds.put(R.id.pagingBar, 6);
        sViewsWithIds.put(R.id.itemList, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityManualDrawSelectWinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 8 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed to the superclass is the number of observed fields. There are none, so data
     * changes never request a rebind here; only invalidateAll does.
     */
    private ActivityManualDrawSelectWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.EditText) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag, which lets it be recovered from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 while holding the lock. requestRebind then defers executeBindings instead
            // of running it inline.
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
            // No views are written because there are no variables to bind, so the pass only marks
            // the binding clean.
            mDirtyFlags = 0;
        }
    }
}
