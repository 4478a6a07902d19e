/*
 * Connects an inflated row view tree to the fields of CardListBinding. mapBindings walks the tree
 * once and returns a fourteen-slot array, with the root in slot 0 and thirteen views found by id
 * in slots 1 to 13, among them a RecyclerView and a CheckBox. The private constructor casts each
 * entry into the superclass. A rebind is requested at construction and whenever invalidateAll
 * runs, and mDirtyFlags records whether one is due.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CardListBinding;

/**
 * Binds layout list_item_easy_payment_container: its views by id into the fields of CardListBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemEasyPaymentContainerBindingImpl extends CardListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.firstLayout, 3);
        sViewsWithIds.put(R.id.secondLayout, 4);
        sViewsWithIds.put(R.id.inputField, 5);
        sViewsWithIds.put(R.id.startGuideline, 6);
        sViewsWithIds.put(R.id.endGuideline, 7);
        sViewsWithIds.put(R.id.firstIcon, 8);
        sViewsWithIds.put(R.id.secondIcon, 9);
        // itemList in slot 10 is cast to RecyclerView below. The binding only hands over the
        // reference and sets nothing on it.
        sViewsWithIds.put(R.id.itemList, 10);
        sViewsWithIds.put(R.id.firstLabel, 11);
        sViewsWithIds.put(R.id.secondLabel, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemEasyPaymentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 13 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ListItemEasyPaymentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order to line up with the superclass parameters. For
        // example, bindings[5] goes in as the EditText registered under inputField.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.CheckBox) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.view.View) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already built the array, so clearing the root's tag does not disturb the
        // fields assigned above.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the value rather than combining bits with OR, since with a single flag
            // bit there is nothing else to keep.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings, which includes the time
            // right after construction.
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
