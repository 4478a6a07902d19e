/*
 * Binds a form-editing layout whose root is a ConstraintLayout holding fifteen views with ids, and
 * hands those views to EditFormBinding3 in the order its constructor expects. The public
 * constructor maps the view tree into an array, and the private one casts each slot and passes it
 * up, then keeps the root and marks the binding dirty. The layout has no binding expressions, so
 * the rebind cycle only moves the dirty flag: invalidateAll() sets it and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reads it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormEditBinding extends EditFormBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1–15 are used, and slot 0 is left
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.editFormFirstText, 1);
        sViewsWithIds.put(AppResources.ViewIds.editFormHeader, 2);
        sViewsWithIds.put(AppResources.ViewIds.editFormFirstGuideline, 3);
        sViewsWithIds.put(AppResources.ViewIds.editFormSecondGuideline, 4);
        sViewsWithIds.put(AppResources.ViewIds.editFormSecondText, 5);
        sViewsWithIds.put(AppResources.ViewIds.editFormThirdText, 6);
        sViewsWithIds.put(AppResources.ViewIds.editFormIcon, 7);
        sViewsWithIds.put(AppResources.ViewIds.editFormFirstGroup, 8);
        sViewsWithIds.put(AppResources.ViewIds.editFormContainer, 9);
        sViewsWithIds.put(AppResources.ViewIds.editFormInput, 10);
        sViewsWithIds.put(AppResources.ViewIds.editFormFourthText, 11);
        sViewsWithIds.put(AppResources.ViewIds.editFormFifthText, 12);
        sViewsWithIds.put(AppResources.ViewIds.editFormSixthText, 13);
        sViewsWithIds.put(AppResources.ViewIds.editFormSecondGroup, 14);
        sViewsWithIds.put(AppResources.ViewIds.editFormDivider, 15);
    }

    public FormEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 16 slots: 15 for the ids in sViewsWithIds plus slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FormEditBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots go to the base constructor out of numeric order; for example slot 9
        // (editFormContainer) comes first and slot 1 (editFormFirstText) is the thirteenth view,
        // so any change to sViewsWithIds must be matched in these casts.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (EditText) bindings[10], (Group) bindings[14], (Group) bindings[8], (Guideline) bindings[4], (Guideline) bindings[3],
                (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[12],
                (TextView) bindings[1], (TextView) bindings[13], (View) bindings[15]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped, and setRootTag then tags the
        // root with this binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With every bit cleared, hasPendingBindings() reports false until invalidateAll() runs again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
