/*
 * Binds a dialog-style layout with a RelativeLayout root, three Buttons, two Groups, dividers and
 * a title. mapBindings fills an 11-slot array, and the private constructor casts the slots into
 * the MemberOptionsDialogBinding fields in that base class's parameter order. The root itself is
 * kept in rootLayout. After setup, invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings then only resets mDirtyFlags, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonGroupBinding2 extends MemberOptionsDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.optionsContainer, 1);
        sViewsWithIds.put(AppResources.ViewIds.titleText, 2);
        sViewsWithIds.put(AppResources.ViewIds.divider, 3);
        sViewsWithIds.put(AppResources.ViewIds.optionsButton4, 4);
        sViewsWithIds.put(AppResources.ViewIds.optionsDivider5, 5);
        sViewsWithIds.put(AppResources.ViewIds.optionsGroup6, 6);
        sViewsWithIds.put(AppResources.ViewIds.optionsButton7, 7);
        sViewsWithIds.put(AppResources.ViewIds.optionsDivider8, 8);
        sViewsWithIds.put(AppResources.ViewIds.optionsGroup9, 9);
        sViewsWithIds.put(AppResources.ViewIds.optionsButton10, 10);
    }
    // views
    private final RelativeLayout rootLayout;

    public ButtonGroupBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ButtonGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the base constructor: slot 7 first, then
        // 10, then 4. A slot that mapBindings leaves unfilled stays null, and casting null
        // succeeds, so such a field would be null rather than failing here.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[10]
            , (Button) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (Group) bindings[9]
            , (Group) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    private long mDirtyFlags = -1L;
}
