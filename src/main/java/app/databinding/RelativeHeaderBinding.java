/*
 * Binds a RelativeLayout root with two ConstraintLayout panels and one TextView, with no data
 * variables. TwoPanelBinding gets the panels and the text, while the root is held here in
 * mboundView0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class RelativeHeaderBinding extends TwoPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // panelText sits at slot 2, between the panels at 1 and 3. Its cast comes last in the
        // super call only because of TwoPanelBinding's parameter order.
        sViewsWithIds.put(AppResources.ResourceIds.panelFirstLayout, 1);
        sViewsWithIds.put(AppResources.ResourceIds.panelText, 2);
        sViewsWithIds.put(AppResources.ResourceIds.panelSecondLayout, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RelativeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is three ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RelativeHeaderBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This records the binding on root after the mapping tag on mboundView0 has been cleared.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The read uses the same lock that guards the writes, so a clear made in executeBindings
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
