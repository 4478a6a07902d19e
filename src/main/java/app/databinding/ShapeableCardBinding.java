/*
 * Binds a dialog-like layout with a RelativeLayout root, a title, a divider, a Button and six
 * repeated items. Each item is made of a ConstraintLayout, a ShapeableImageView and a TextView.
 * mapBindings returns a 22-slot array, the private constructor casts the slots into the
 * SocialDialogBinding fields in that base class's parameter order, and the root is kept in
 * rootLayout. The only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ShapeableCardBinding extends SocialDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each item takes three consecutive slots (container, icon, text) starting at 2, 5, 8, 11,
        // 14 and 17. The divider is slot 20 and the button is slot 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.titleText, 1);
        sViewsWithIds.put(AppResources.ViewIds.socialItem2, 2);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon3, 3);
        sViewsWithIds.put(AppResources.ViewIds.socialText4, 4);
        sViewsWithIds.put(AppResources.ViewIds.socialItem5, 5);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon6, 6);
        sViewsWithIds.put(AppResources.ViewIds.socialText7, 7);
        sViewsWithIds.put(AppResources.ViewIds.socialItem8, 8);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon9, 9);
        sViewsWithIds.put(AppResources.ViewIds.socialText10, 10);
        sViewsWithIds.put(AppResources.ViewIds.socialItem11, 11);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon12, 12);
        sViewsWithIds.put(AppResources.ViewIds.socialText13, 13);
        sViewsWithIds.put(AppResources.ViewIds.socialItem14, 14);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon15, 15);
        sViewsWithIds.put(AppResources.ViewIds.socialText16, 16);
        sViewsWithIds.put(AppResources.ViewIds.socialItem17, 17);
        sViewsWithIds.put(AppResources.ViewIds.socialIcon18, 18);
        sViewsWithIds.put(AppResources.ViewIds.socialText19, 19);
        sViewsWithIds.put(AppResources.ViewIds.divider, 20);
        sViewsWithIds.put(AppResources.ViewIds.socialButton, 21);
    }
    // views
    private final RelativeLayout rootLayout;

    public ShapeableCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShapeableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are grouped by type rather than by item. The six ConstraintLayouts come first
        // in the order 14, 17, 2, 5, 11, 8, and the icons and texts follow the same item order. So
        // container 14, icon 15 and text 16 each land in the first field of their group.
        super(bindingComponent, root, 0
            , (Button) bindings[21]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[8]
            , (ShapeableImageView) bindings[15]
            , (ShapeableImageView) bindings[18]
            , (ShapeableImageView) bindings[3]
            , (ShapeableImageView) bindings[6]
            , (ShapeableImageView) bindings[12]
            , (ShapeableImageView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (View) bindings[20]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the inflation tag on the root after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression reads the views, so the rebind only marks the binding clean.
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
