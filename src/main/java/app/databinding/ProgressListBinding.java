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

/**
 * The ProgressListBinding class is the binding class for the Progress List layout.
 * This class extends RefreshListBinding and is responsible for binding the UI elements in the Progress List layout.
 */
public class ProgressListBinding extends RefreshListBinding {


    /**
     * includes: IncludedLayouts object used to describe the included views in this layout.
     * viewIds: SparseIntArray object used to specify the view IDs for binding purposes.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is always the root,
     * so mapped views start at 1.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts as all bits set, so a new binding reports pending bindings until executeBindings
     * runs. Only zero versus nonzero is ever tested, since the layout has no variables.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;


    /**
     * Static initialization block for ProgressListBinding class.
     * This block is executed when the class is loaded into memory.
     * It fills the SparseIntArray that maps the view IDs to their binding indexes.
     */
    static {
        // Slots must be unique and below 7, the array size given to mapBindings. Each slot is cast
        // back to a view type in the private constructor, so moving an id here means changing the
        // matching cast there, or the cast throws ClassCastException.
        viewIds.put(AppResources.ViewIds.listLoadingProgress, 1);
        viewIds.put(AppResources.ViewIds.listContentLayout, 2);
        viewIds.put(AppResources.ViewIds.listMessageText, 3);
        viewIds.put(AppResources.ViewIds.listRecycler, 4);
        viewIds.put(AppResources.ViewIds.listActionButton, 5);
        viewIds.put(AppResources.ViewIds.listProgress, 6);
    }

    public ProgressListBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the root in slot 0 plus the six mapped ids in slots 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        // There are no variables or expressions to push into views, so running the bindings only
        // clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before requestRebind, so any hasPendingBindings call made
        // after this sees the rebind as pending.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // The constructor that constructs an instance of the ProgressListBinding class, which extends the RefreshListBinding class.
// The constructor takes in a DataBindingComponent, a View, and an Object array as parameters.
// It also calls the super constructor of the parent class and initializes the views in the layout.
// The invalidateAll() method is called at the end of the constructor to mark the bindings as pending and request a rebind.
    private ProgressListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The views must follow the parameter order of the RefreshListBinding constructor. Two
        // views of the same type swapped here compile fine but end up in the wrong fields. The 0
        // means no observable fields are tracked.
        super(bindingComponent, view, 0
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[6]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the tag on the root, then associates this binding with the root view through
        // setRootTag.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // Called last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }
}
