/*
 * Concrete binding for the dialog with lower, center and upper buttons, with no bindable
 * variables. Eight IDs map to slots 1 to 8 of a nine-slot array that mapBindings fills from the
 * root, and slot 0 is the root RelativeLayout. The private constructor reorders the slots into the
 * base signature, clears the root's tag and attaches the binding to the root. It then calls
 * invalidateAll, which sets dirtyFlags and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public class TwoButtonDialogBindingImpl extends TwoButtonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.dialogText, 1);
        viewsWithIds.put(AppResources.ViewIds.buttonDivider, 2);
        viewsWithIds.put(AppResources.ViewIds.upperButton, 3);
        viewsWithIds.put(AppResources.ViewIds.upperDivider, 4);
        viewsWithIds.put(AppResources.ViewIds.centerButton, 5);
        viewsWithIds.put(AppResources.ViewIds.centerButtonGroup, 6);
        viewsWithIds.put(AppResources.ViewIds.lowerDivider, 7);
        viewsWithIds.put(AppResources.ViewIds.lowerButton, 8);
    }

    public TwoButtonDialogBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll hold when
            // they write it.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private TwoButtonDialogBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Buttons go in descending slot order: lowerButton 8, centerButton 5, upperButton 3.
        // Dividers go button 2, upper 4, lower 7. Both orders match the base constructor's
        // parameters.
        super(dataBindingComponent, root, 0, (Button) objArr[8], (Button) objArr[5], (Button) objArr[3], (Group) objArr[6], (TextView) objArr[1], (View) objArr[2], (View) objArr[4], (View) objArr[7]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
