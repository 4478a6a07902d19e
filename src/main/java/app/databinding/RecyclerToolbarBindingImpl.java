package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView;
import app.databinding.ViewIds;

/**
 * Binds no variables. It only keeps view references and the dirty flag, and the root
 * RelativeLayout is held here rather than in ScreenBinding.
 */
public class RecyclerToolbarBindingImpl extends ScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 holds the root, so the
     * ids take slots 1 to 7.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.rootPanel, 2);
        viewsWithIds.put(ViewIds.inputField, 3);
        viewsWithIds.put(ViewIds.messageText, 4);
        viewsWithIds.put(ViewIds.itemList, 5);
        viewsWithIds.put(ViewIds.titleText, 6);
        viewsWithIds.put(ViewIds.button, 7);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() stays true until executeBindings() first runs. Access is locked on this so reads
     * and writes stay consistent across threads.
     */
    private long dirtyFlags = -1;

    public RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is seven mapped ids plus the root slot. Adding an id to viewsWithIds also
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True while any dirty bit is set. invalidateAll() sets the flag to 1 and executeBindings() sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks the binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow ScreenBinding's parameter order. A view of another type under one
        // of these ids throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[7], (EditText) bindings[3], (RelativeLayout) bindings[2], (NonFadableScrollbarsRecyclerView) bindings[5], (MyToolbar) bindings[1], (TextView) bindings[6], (TextView) bindings[4]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind request.
        invalidateAll();
    }
}
