/*
 * Binds a list layout that has a title, an input, an image, a recycler, a progress bar, a button
 * and dividers, and keeps its root RelativeLayout privately. Views are found through the static id
 * map and cast in the superclass's parameter order, and the binding then invalidates itself. With
 * no bound variables, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListScreenBinding8 extends BaseItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        // Slots 1 to 9 are mapped by id. Slot 0 is the root RelativeLayout.
        sViewsWithIds.put(AppResources.ViewIds.list_title, 1);
        sViewsWithIds.put(AppResources.ViewIds.divider_view, 2);
        sViewsWithIds.put(AppResources.ViewIds.list_layout, 3);
        sViewsWithIds.put(AppResources.ViewIds.list_input, 4);
        sViewsWithIds.put(AppResources.ViewIds.list_image, 5);
        sViewsWithIds.put(AppResources.ViewIds.list_recycler, 6);
        sViewsWithIds.put(AppResources.ViewIds.progress_bar, 7);
        sViewsWithIds.put(AppResources.ViewIds.list_divider, 8);
        sViewsWithIds.put(AppResources.ViewIds.list_button, 9);
    }

    public ListScreenBinding8(DataBindingComponent bindingComponent, View root)
    {
        // 10 is the largest slot, 9 for list_button, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ListScreenBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // For example, list_button is slot 9 and is passed first as the Button. The two plain View
        // arguments are slot 8, list_divider, and slot 2, divider_view. Swapping them would still
        // compile but would wire the wrong divider.
        super(bindingComponent, root, 0, (Button)bindings[9], (ConstraintLayout)bindings[3], (View)bindings[8], (EditText)bindings[4], (ImageView)bindings[5], (ProgressBar)bindings[7], (RecyclerView)bindings[6], (TextView)bindings[1], (View)bindings[2]);

        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
