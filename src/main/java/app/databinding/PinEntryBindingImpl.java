/*
 * Concrete PinEntryBinding that maps a RelativeLayout root and six id-tagged views into a
 * seven-slot array with mapBindings, then passes them to the parent. The dirty flag is its only
 * state. invalidateAll sets it and schedules a rebind, executeBindings clears it without writing
 * to any view, and hasPendingBindings reports it, all under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PinEntryBindingImpl extends PinEntryBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewsWithIds.put(AppResources.ViewIds.label, 1);
        viewsWithIds.put(AppResources.ViewIds.separator, 2);
        viewsWithIds.put(AppResources.ViewIds.confirmPinInput, 3);
        viewsWithIds.put(AppResources.ViewIds.pinInput, 4);
        viewsWithIds.put(AppResources.ViewIds.dividerTop, 5);
        viewsWithIds.put(AppResources.ViewIds.submitButton, 6);
    }

    public PinEntryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private PinEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: label (1) becomes errorText and separator (2) becomes dividerBottom.
        // dividerTop (5), pinInput (4) and confirmPinInput (3) keep matching names.
        super(bindingComponent, root, 0, (Button) bindings[6], (View) bindings[5], (EditText) bindings[4], (EditText) bindings[3], (TextView) bindings[1], (View) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is held privately and not exposed. Its tag is cleared once mapBindings has
        // already read the views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
