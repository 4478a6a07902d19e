/*
 * Concrete binding for a checkable row layout. The public constructor maps the row's views by ID
 * into a seven-slot array, hands them to the parent binding in that constructor's order, and marks
 * everything dirty. Its dirty-flag overrides track no variables, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.R.vids;

public class CheckableItemBinding extends CheckBoxRowBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * IDs fill slots 1 to 6. Slot 0 has no ID entry here and is cast to ConstraintLayout for the
     * parent constructor.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdToIndex.put(vids.checkItemBox,  1);
        viewIdToIndex.put(vids.checkItemFirstText,  2);
        viewIdToIndex.put(vids.checkItemSecondText,  3);
        viewIdToIndex.put(vids.checkItemView,  4);
        viewIdToIndex.put(vids.checkItemSecondGuideline,  5);
        viewIdToIndex.put(vids.checkItemFirstGuideline,  6);

    }


    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View view){
        // Size 7 covers slots 0 through 6. Any new ID needs this size raised to its slot index
        // plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                7, includes, viewIdToIndex));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings){
        // Casts follow the parent constructor's parameter order, not slot order. A slot whose view
        // has another type throws ClassCastException here.
        super(bindingComponent
                , view
                ,0
                ,(CheckBox) bindings[1]
                ,(ConstraintLayout) bindings[0]
                ,(Guideline) bindings[6]
                ,(Guideline) bindings[5]
                ,(TextView) bindings[2]
                ,(TextView) bindings[3]
                ,(View) bindings[4]);

        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


}
