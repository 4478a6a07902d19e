/*
 * Concrete binding for the radio scroll layout, with no bindable variables. mapBindings fills a
 * four-slot array: slot 0 is the root LinearLayout, and slots 1 to 3 come from the ID table. The
 * private constructor hands slots 1 to 3 to the base class and keeps the root itself. dirtyFlags,
 * guarded by the instance lock, is nonzero while a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public class RadioScrollBindingImpl extends RadioScrollBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.radioDivider, 1);
        viewsWithIds.put(AppResources.ViewIds.scrollView, 2);
        viewsWithIds.put(AppResources.ViewIds.radioGroup, 3);
    }

    public RadioScrollBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includes, viewsWithIds));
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

    private RadioScrollBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Slots are reordered to fit the base signature: radioGroup was mapped to slot 3 but is
        // the second argument, and scrollView in slot 2 is the third.
        super(dataBindingComponent, root, 0, (View) objArr[1], (RadioGroup) objArr[3], (NestedScrollView) objArr[2]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) objArr[0];
        // Clears the root's tag after mapping, before setRootTag attaches this binding to the
        // root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
