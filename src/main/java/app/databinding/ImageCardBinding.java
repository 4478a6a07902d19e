/*
 * Concrete binding for the image card layout. mapBindings fills a five-slot array through
 * viewsWithIds. The private constructor keeps slot 0 as the RelativeLayout root and passes slots 1
 * to 4 to ImageTextBinding3's fields. With no binding expressions, dirtyFlags only tracks whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageCardBinding extends ImageTextBinding3{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * Stays nonzero, starting from -1, until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 for the root and 1 to 4 from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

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

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots map by the static table: container gets slot 1 (cardContainer), content slot 3
        // (cardContent), image slot 4 (cardImage) and label slot 2 (cardLabel).
        super(bindingComponent, root, 0,
                (ConstraintLayout)objects[1], (ConstraintLayout)objects[3],
                (ImageView)objects[4], (TextView)objects[2]);

        this.rootLayout = (RelativeLayout)objects[0];
        // The root's tag is cleared after mapping. setRootTag then ties this binding to root, and
        // invalidateAll requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.cardContainer, 1);
        viewsWithIds.put(AppResources.ViewIds.cardLabel, 2);
        viewsWithIds.put(AppResources.ViewIds.cardContent, 3);
        viewsWithIds.put(AppResources.ViewIds.cardImage, 4);
    }
}
