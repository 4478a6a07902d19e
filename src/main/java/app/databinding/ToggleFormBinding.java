/*
 * Binds a form with a toolbar, a text input, an options layout, a toggle text and a confirm
 * button, and shows or hides an inner content layout from a Boolean flag. Besides the views passed
 * to ToolbarFormBinding3, it keeps the root and that content layout. executeBindings sets the
 * content layout's visibility when bits in mask 6 are dirty. invalidateAll sets bit 4, which lies
 * in that mask, so every full rebind reapplies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.res.ResourceIds;
import app.res.ViewHelper;

public class ToggleFormBinding extends ToolbarFormBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids start at slot 2, because slot 1 holds the content layout, which has no id entry here.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private long dirtyFlags = -1L;

    static {
        viewIdIndex.put(ResourceIds.toolbar, 2);
        viewIdIndex.put(ResourceIds.formLayout, 3);
        viewIdIndex.put(ResourceIds.textInput, 4);
        viewIdIndex.put(ResourceIds.optionsLayout, 5);
        viewIdIndex.put(ResourceIds.toggleText, 6);
        viewIdIndex.put(ResourceIds.confirmButton, 7);
    }

    public ToggleFormBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: root 0, content layout 1, and the six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdIndex));
    }

    private ToggleFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
            (Button) bindings[7], (EditText) bindings[4], (LinearLayout) bindings[5],
            (LinearLayout) bindings[3], (MyToolbar) bindings[2], (TextView) bindings[6]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;

        synchronized (this) {
            dirty = dirtyFlags;
            // Copying and zeroing the flags under the lock means an invalidation that arrives
            // later sets its bits again and is not lost.
            dirtyFlags = 0;
        }

        // Only rebind the content visibility when the flag variable is dirty
        Boolean isCoupon = flagValue;
        // A null flagValue unboxes to false, which hides the content. Example: after
        // invalidateAll, dirty is 4 and 4 & 6 is 4, so the visibility follows flagValue; with
        // dirty 1, 1 & 6 is 0 and the view is left alone.
        boolean flag = (dirty & 6) != 0 && ViewDataBinding.safeUnbox(isCoupon);
        if ((dirty & 6) != 0) {
            ViewHelper.setVisible(contentLayout, flag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 6, so a full invalidation reapplies the content visibility.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
