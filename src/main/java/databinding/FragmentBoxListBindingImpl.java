/*
 * Binds a list screen with search, empty-state, card and floating-button views to typed fields.
 * The static table gives each of 32 view ids a slot, mapBindings fills a 33-cell array from the
 * view tree, and the private constructor casts slots 1 to 32 into the superclass fields in slot
 * order while keeping slot 0, the root LinearLayout, itself. Construction ends in invalidateAll,
 * so mDirtyFlags is 1 and a pass is requested; executeBindings later sets it to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.FormDetailBase;

/**
 * Binds layout fragment_box_list: its views by id into the fields of FormDetailBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentBoxListBindingImpl extends FormDetailBase {

    /**
     * Null because there are no included layouts, so no nested bindings are made.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings on each inflation; each slot number is the index the
     * constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay 1 to 32 with no gaps, matching both the casts and the array size of 33.
        sViewsWithIds.put(R.id.createBoxButton, 1);
        sViewsWithIds.put(R.id.clearSearchButton, 2);
        sViewsWithIds.put(R.id.emptyCreateButton, 3);
        sViewsWithIds.put(R.id.scrollContent, 4);
        sViewsWithIds.put(R.id.searchHeader, 5);
        sViewsWithIds.put(R.id.searchBar, 6);
        sViewsWithIds.put(R.id.actionsOverlay, 7);
        sViewsWithIds.put(R.id.emptyStateLayout, 8);
        sViewsWithIds.put(R.id.payablesCard, 9);
        sViewsWithIds.put(R.id.payablesCardContent, 10);
        // searchInput takes slot 11, which the constructor casts to EditText.
        sViewsWithIds.put(R.id.searchInput, 11);
        sViewsWithIds.put(R.id.primaryCreateFab, 12);
        sViewsWithIds.put(R.id.secondaryCreateFab, 13);
        sViewsWithIds.put(R.id.detailThirdFab, 14);
        sViewsWithIds.put(R.id.actionsFab, 15);
        sViewsWithIds.put(R.id.detailSecondImage, 16);
        sViewsWithIds.put(R.id.detailThirdImage, 17);
        sViewsWithIds.put(R.id.contentLayout, 18);
        sViewsWithIds.put(R.id.detailFrameLayout, 19);
        sViewsWithIds.put(R.id.fundsList, 20);
        sViewsWithIds.put(R.id.swipeRefresh, 21);
        sViewsWithIds.put(R.id.noResultsText, 22);
        sViewsWithIds.put(R.id.nothingPayableText, 23);
        sViewsWithIds.put(R.id.payablesAmountText, 24);
        sViewsWithIds.put(R.id.primaryCreateLabel, 25);
        sViewsWithIds.put(R.id.secondaryCreateLabel, 26);
        sViewsWithIds.put(R.id.detailSixthText, 27);
        sViewsWithIds.put(R.id.detailSeventhText, 28);
        sViewsWithIds.put(R.id.detailEighthText, 29);
        sViewsWithIds.put(R.id.detailNinthText, 30);
        sViewsWithIds.put(R.id.detailTenthText, 31);
        // The highest slot is 32; adding a view means a new slot 33, an array size of 34 and a new
        // constructor argument.
        sViewsWithIds.put(R.id.payablesButton, 32);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentBoxListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 32 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentBoxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order, 1 to 32, and a view whose type differs from its cast throws
        // ClassCastException here; the 0 is the count of observed local fields.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Barrier) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (android.widget.EditText) bindings[11],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.FrameLayout) bindings[19],
                (androidx.recyclerview.widget.RecyclerView) bindings[20],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.Button) bindings[32]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after all fields are assigned, because it schedules the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets just bit 1, replacing the -1 from field initialization.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each later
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
            // Resets the flag under the same lock as invalidateAll, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
