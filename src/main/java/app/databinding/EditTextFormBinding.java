/*
 * Binds the edit text form layout. The public constructor has mapBindings collect 14 views into an
 * array, and the private constructor passes them to BaseFormBinding in that class's parameter
 * order. The static viewsWithIds table fixes which view id lands in which array slot, so the table
 * and the casts below must change together. The layout has no binding expressions: dirtyFlags only
 * records whether a rebind is pending. invalidateAll sets it and executeBindings clears it, both
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomEditText;
import ir.brireto.cashbox.customViews.CustomTextView;
import ir.brireto.cashbox.customViews.MyToolbar;

public class EditTextFormBinding extends BaseFormBinding{
    /**
     * There are no included layouts, so mapBindings fills slots only from viewsWithIds and the
     * tagged root.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts nonzero (-1), so hasPendingBindings reports true before the first executeBindings.
     * Any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1;

    public EditTextFormBinding(DataBindingComponent bindingComponent, View root) {
        // The size 14 covers slot 0, which holds the root and is absent from viewsWithIds, plus
        // slots 1 to 13 from the table. Adding a slot to the table means raising this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so running bindings only marks this binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, but requestRebind is called after the lock is
            // released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Arguments follow BaseFormBinding's constructor order, not slot order. For example, the
        // first is slot 11 (formButton), and slot 0, the RelativeLayout root, goes twelfth. Each
        // slot from 0 to 13 is passed exactly once and cast to its widget type, so a table change
        // that puts a different view class in a slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (Button)objects[11], (LinearLayout)objects[3],
                (CustomEditText)objects[5], (CustomEditText)objects[6],
                (CustomTextView)objects[8], (CustomTextView)objects[9], (CustomTextView)objects[10],
                (CustomTextView)objects[7], (EditText)objects[4], (LinearLayout)objects[2], (LinearLayout)objects[12],
                (RelativeLayout)objects[0], (ProgressBar)objects[13], (MyToolbar)objects[1]);
        // Clears this view's tag. setRootTag then attaches this binding to root, and invalidateAll
        // marks it dirty so the first pass runs executeBindings.
        this.mainLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        viewsWithIds.put(AppResources.ViewIds.formContainer, 2);
        viewsWithIds.put(AppResources.ViewIds.formInputRow, 3);
        viewsWithIds.put(AppResources.ViewIds.formEditText, 4);
        viewsWithIds.put(AppResources.ViewIds.formCustomEdit1, 5);
        viewsWithIds.put(AppResources.ViewIds.formCustomEdit2, 6);
        viewsWithIds.put(AppResources.ViewIds.formCustomText4, 7);
        viewsWithIds.put(AppResources.ViewIds.formCustomText1, 8);
        viewsWithIds.put(AppResources.ViewIds.formCustomText2, 9);
        viewsWithIds.put(AppResources.ViewIds.formCustomText3, 10);
        viewsWithIds.put(AppResources.ViewIds.formButton, 11);
        viewsWithIds.put(AppResources.ViewIds.formFooter, 12);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 13);
    }
}
