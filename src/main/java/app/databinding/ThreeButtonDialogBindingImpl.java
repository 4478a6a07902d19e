/*
 * Concrete binding for the three-button dialog, with no bindable variables. Ten view IDs map to
 * slots 1 to 10 of an eleven-slot array filled by mapBindings, and slot 0 is the root
 * RelativeLayout. The private constructor reorders the slots into the base signature, keeps the
 * root and ends with invalidateAll. From then on dirtyFlags, guarded by the instance lock, is
 * nonzero until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public class ThreeButtonDialogBindingImpl extends ThreeButtonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.dialogMessage, 1);
        viewsWithIds.put(AppResources.ViewIds.topDivider, 2);
        viewsWithIds.put(AppResources.ViewIds.firstButton, 3);
        viewsWithIds.put(AppResources.ViewIds.firstButtonGroup, 4);
        viewsWithIds.put(AppResources.ViewIds.middleDivider, 5);
        viewsWithIds.put(AppResources.ViewIds.secondButton, 6);
        viewsWithIds.put(AppResources.ViewIds.secondButtonGroup, 7);
        viewsWithIds.put(AppResources.ViewIds.buttonDivider, 8);
        viewsWithIds.put(AppResources.ViewIds.thirdButton, 9);
        viewsWithIds.put(AppResources.ViewIds.thirdButtonGroup, 10);
    }

    public ThreeButtonDialogBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, includes, viewsWithIds));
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

    private ThreeButtonDialogBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // The order follows the base signature, not the slot numbers. secondButton in slot 6 is
        // passed first, firstButton in slot 3 second and thirdButton in slot 9 third. The dividers
        // go middle (5), top (2), then button (8).
        super(dataBindingComponent, root, 0, (Button) objArr[6], (Button) objArr[3], (Button) objArr[9], (Group) objArr[7], (Group) objArr[4], (Group) objArr[10], (TextView) objArr[1], (View) objArr[5], (View) objArr[2], (View) objArr[8]);
        // All bits are set at first; invalidateAll below replaces this with 1, and either nonzero
        // value reads as pending.
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
