/*
 * Concrete InputFormBinding2 that locates the form's views once and tracks only whether a rebind
 * is pending. mapBindings fills an eleven-slot array, with the root at slot 0 and ten id-tagged
 * views in slots 1 to 10. The private constructor then routes each slot to its field.
 * invalidateAll, executeBindings and hasPendingBindings share the dirtyFlags field under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InputFormBindingImpl extends InputFormBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending. It begins at -1, so a new instance reports pending work
     * until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(AppResources.ViewIds.headerLayout, 1);
        viewsWithIds.put(AppResources.ViewIds.image, 2);
        viewsWithIds.put(AppResources.ViewIds.heading, 3);
        viewsWithIds.put(AppResources.ViewIds.hintText, 4);
        viewsWithIds.put(AppResources.ViewIds.formContent, 5);
        viewsWithIds.put(AppResources.ViewIds.inputField, 6);
        viewsWithIds.put(AppResources.ViewIds.formTitle, 7);
        viewsWithIds.put(AppResources.ViewIds.errorText, 8);
        viewsWithIds.put(AppResources.ViewIds.progressBar, 9);
        viewsWithIds.put(AppResources.ViewIds.closeButton, 10);
    }

    public InputFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The 11 passed to mapBindings is one more than the highest slot in viewsWithIds (10). A
        // smaller count would leave the array too short for the casts in the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, includes, viewsWithIds));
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

    private InputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field trace: formContent (5) becomes contentLayout, headerLayout (1) becomes
        // headerLayout, heading (3) becomes subtitleText, formTitle (7) becomes titleText and
        // image (2) becomes iconImage. The root at slot 0 becomes container.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageButton) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (EditText) bindings[6], (ImageView) bindings[2], (ProgressBar) bindings[9], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8]);
        // container is the root view here, so its tag is cleared directly instead of through a
        // separate root field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
