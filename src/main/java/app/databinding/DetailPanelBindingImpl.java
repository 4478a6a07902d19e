/*
 * Concrete binding for a layout with guidelines, an image and several text views. Seven ids map to
 * slots 1 to 7, and mapBindings gathers those views with the root in slot 0. The private
 * constructor then casts them into AbstractGuidelineBinding's constructor. Nothing is bound, so
 * the dirty flag only records whether a pass is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DetailPanelBindingImpl extends AbstractGuidelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        // Slot numbers are indexes into the array built below. Seven ids plus the root slot make
        // its length 8.
        sViewsWithIds.put(AppResources.ResourceIds.sideImage, 1);
        sViewsWithIds.put(AppResources.ResourceIds.bottomGuideline, 2);
        sViewsWithIds.put(AppResources.ResourceIds.orderText, 3);
        sViewsWithIds.put(AppResources.ResourceIds.overtimeCheckBox, 4);
        sViewsWithIds.put(AppResources.ResourceIds.fridayCheckBox, 5);
        sViewsWithIds.put(AppResources.ResourceIds.startGuideline, 6);
        sViewsWithIds.put(AppResources.ResourceIds.endGuideline, 7);
    }


    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DetailPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private DetailPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. Each cast throws
        // ClassCastException if a non-null view found at that slot is not of the named type.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[2]
        );
        // The root is cleared of its mapping tag and tied to this binding before invalidateAll
        // schedules the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no views are written.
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

}
