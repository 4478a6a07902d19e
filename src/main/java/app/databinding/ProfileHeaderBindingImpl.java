/*
 * Concrete ProfileHeaderBinding that resolves a ConstraintLayout root plus fourteen id-tagged
 * views into a fifteen-slot array via mapBindings, then routes each slot to a field of the parent.
 * Beyond that it tracks a single dirty flag. invalidateAll sets it and requests a rebind,
 * executeBindings clears it without changing any view, and hasPendingBindings reports it, each
 * inside a lock on the object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero, so a new instance reports pending bindings until its first execution.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(AppResources.ViewIds.coordinator, 1);
        viewsWithIds.put(AppResources.ViewIds.appBar, 2);
        viewsWithIds.put(AppResources.ViewIds.collapsingToolbar, 3);
        viewsWithIds.put(AppResources.ViewIds.profileContent, 4);
        viewsWithIds.put(AppResources.ViewIds.headerImage, 5);
        viewsWithIds.put(AppResources.ViewIds.image, 6);
        viewsWithIds.put(AppResources.ViewIds.emailText, 7);
        viewsWithIds.put(AppResources.ViewIds.phoneText, 8);
        viewsWithIds.put(AppResources.ViewIds.nameText, 9);
        viewsWithIds.put(AppResources.ViewIds.editIcon, 10);
        viewsWithIds.put(AppResources.ViewIds.label, 11);
        viewsWithIds.put(AppResources.ViewIds.backButton, 12);
        viewsWithIds.put(AppResources.ViewIds.profileScroll, 13);
        viewsWithIds.put(AppResources.ViewIds.addressText, 14);
    }

    public ProfileHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 15 slots is the root at 0 plus every slot up to the highest mapped one, 14
        // (addressText).
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, includes, viewsWithIds));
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
            // Setting 1 marks the binding dirty. executeBindings() resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairings that differ from the names: image (6) becomes avatarImage, label (11) becomes
        // statusText, profileContent (4) becomes contentLayout and profileScroll (13) becomes
        // scrollView. The root at slot 0 is kept separately below.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (ConstraintLayout) bindings[4], (CollapsingToolbarLayout) bindings[3], (CoordinatorLayout) bindings[1], (AppCompatImageButton) bindings[12], (ImageView) bindings[5], (ShapeableImageView) bindings[6], (AppCompatImageView) bindings[10], (NestedScrollView) bindings[13], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after setRootTag, so the binding is already attached to its root when
        // requestRebind schedules the first pass.
        invalidateAll();
    }
}
