/*
 * Concrete binding for a layout with a title, a list, an empty-state text, two buttons, a progress
 * bar and a divider. The public constructor has mapBindings collect eight slots using
 * viewsWithIds. The private constructor casts slots 1 to 7 into RecyclerProgressBinding's fields
 * and keeps slot 0 as the ConstraintLayout root. There are no binding expressions, so
 * executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProgressRecyclerBinding extends RecyclerProgressBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public ProgressRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven table ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    /**
     * Although declared after the constructor, this field is set to -1 before the private
     * constructor's body runs. The body's invalidateAll then writes 1 over it.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ProgressRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot pairing by the table: button1 is slot 7 (actionButton) and button2 is slot 5
        // (submitButton). progressBar is slot 6 (progressBar2), recyclerView 4, emptyText 3,
        // titleText 1 and divider 2.
        super(bindingComponent, root, 0, (Button)objects[7], (Button)objects[5],
                (ProgressBar)objects[6], (RecyclerView)objects[4], (TextView)objects[3],
                (TextView)objects[1], (View)objects[2]);

        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag, registers this binding on root, then requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.titleText, 1);
        viewsWithIds.put(AppResources.ViewIds.divider1, 2);
        viewsWithIds.put(AppResources.ViewIds.emptyText, 3);
        viewsWithIds.put(AppResources.ViewIds.recyclerView, 4);
        viewsWithIds.put(AppResources.ViewIds.submitButton, 5);
        viewsWithIds.put(AppResources.ViewIds.progressBar2, 6);
        viewsWithIds.put(AppResources.ViewIds.actionButton, 7);
    }
}
