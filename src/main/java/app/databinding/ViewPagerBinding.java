/*
 * Creates the concrete binding for a paged screen. mapBindings walks the root view into a
 * seven-slot array: slot 0 holds the ConstraintLayout root and slots 1 to 6 hold the toolbar,
 * RadioGroup, ViewPager2, inner layout, image and title from sViewsWithIds. The private
 * constructor hands those six views to ViewPagerToolbarBinding and keeps the root in its own
 * field. executeBindings() has nothing to evaluate and only clears the dirty flag that
 * invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.databinding.ViewIds;

public class ViewPagerBinding extends ViewPagerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ViewPagerBinding.sViewsWithIds.put(ViewIds.toolbar, 1);
        ViewPagerBinding.sViewsWithIds.put(ViewIds.pagerRadioGroup, 2);
        ViewPagerBinding.sViewsWithIds.put(ViewIds.viewPager, 3);
        ViewPagerBinding.sViewsWithIds.put(ViewIds.pagerLayout, 4);
        ViewPagerBinding.sViewsWithIds.put(ViewIds.pagerImage, 5);
        ViewPagerBinding.sViewsWithIds.put(ViewIds.titleText, 6);
    }

    private long mDirtyFlags;
    /**
     * The superclass's rootLayout field receives slot 4, the pagerLayout view, not the root; the
     * actual root at slot 0 is kept here.
     */
    private final ConstraintLayout rootLayout7;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ViewPagerBinding.sIncludes, ViewPagerBinding.sViewsWithIds));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass order: 4, 5, 2, 6, 1, then 3 for the ViewPager2.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[5], (RadioGroup) bindings[2], (TextView) bindings[6], (MyToolbar) bindings[1], (ViewPager2) bindings[3]);
        // All bits are set first; invalidateAll() below narrows the value to 1.
        this.mDirtyFlags = -1;
        (this.rootLayout7 = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 replaces the -1 from the constructor before requestRebind() runs.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
