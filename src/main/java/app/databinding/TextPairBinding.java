/*
 * Binds a two-text row with a divider. mapBindings fills a 4-slot array, and the private
 * constructor casts slots 3, 2 and 1 into the TextPairBindingBase fields in that order. The
 * LinearLayout root in slot 0 is kept in rootLayout before the root is tagged and marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairBinding extends TextPairBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.pairDivider, 1);
        sViewsWithIds.put(AppResources.ViewIds.pairText2, 2);
        sViewsWithIds.put(AppResources.ViewIds.pairText3, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts go in reverse slot order, 3 before 2, to match the base constructor's
        // parameters. Swapping them compiles but silently exchanges the two text fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    private long mDirtyFlags = -1L;
}
