/*
 * Concrete binding for a list layout with a recycler view, header text, images, a barrier and two
 * guidelines. Nine ids map to slots 1 to 9, and mapBindings fills an array of 10 with the root at
 * slot 0. The private constructor casts the slots, including the root ConstraintLayout, into
 * AbstractGuidedListBinding's constructor. The dirty flag is the only state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileListBindingImpl extends AbstractGuidedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        // Slot 0 is left out of this map because mapBindings places the root there.
        sViewsWithIds.put(AppResources.ResourceIds.listRecyclerView, 1);
        sViewsWithIds.put(AppResources.ResourceIds.fridayCheckBox, 2);
        sViewsWithIds.put(AppResources.ResourceIds.headerTextView, 3);
        sViewsWithIds.put(AppResources.ResourceIds.startImage, 4);
        sViewsWithIds.put(AppResources.ResourceIds.overtimeCheckBox, 5);
        sViewsWithIds.put(AppResources.ResourceIds.endImage, 6);
        sViewsWithIds.put(AppResources.ResourceIds.barrier, 7);
        sViewsWithIds.put(AppResources.ResourceIds.leftGuideline, 8);
        sViewsWithIds.put(AppResources.ResourceIds.rightGuideline, 9);
    }

    private long mDirtyFlags = -1L;

    public ProfileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }


    private ProfileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes up as a ConstraintLayout argument, so the root is reached through the
        // parent's fields instead of a private root field.
        super(bindingComponent, root, 0
                , (Barrier) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (Guideline) bindings[8]
                , (RecyclerView) bindings[1]
                , (Guideline) bindings[9]
                , (TextView) bindings[3]
                , (View) bindings[2]
        );
        // clGuided, a field of the parent binding, has its tag cleared before setRootTag ties this
        // binding to root.
        this.clGuided.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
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
        // Set under the lock so that hasPendingBindings on another thread reads the new value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

}
