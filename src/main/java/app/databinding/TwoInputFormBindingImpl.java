/*
 * Builds the two-input form binding from an inflated root. Six ids map to slots 1 to 6,
 * mapBindings fills a seven-entry array with the root at slot 0, and the constructor passes the
 * cast views to the parent by position. dirtyFlags records pending rebinds under the binding's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class TwoInputFormBindingImpl extends TwoInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the table here, not argument order. btnSubmit is slot 6 yet becomes the
        // first view argument, btnConfirm; txtCaption is slot 1 and ends up in labelSecondary.
        sViewsWithIds.put(AppResources.ViewIds.txtCaption, 1);
        sViewsWithIds.put(AppResources.ViewIds.labelPrimary, 2);
        sViewsWithIds.put(AppResources.ViewIds.editFirstInput, 3);
        sViewsWithIds.put(AppResources.ViewIds.editSecondInput, 4);
        sViewsWithIds.put(AppResources.ViewIds.btnSecondaryAction, 5);
        sViewsWithIds.put(AppResources.ViewIds.btnSubmit, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1 before the
     * constructor returns.
     */
    private long dirtyFlags = -1L;

    public TwoInputFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        7, sIncludes, sViewsWithIds));
    }

    private TwoInputFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[6],
                (Button) bindings[5],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the root's plain tag, then stores this binding on the root so it can be looked up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the flags, so hasPendingBindings() returns false until invalidateAll() is called.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and again after each invalidateAll.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags with 0x1, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
