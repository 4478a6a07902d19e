/*
 * Binds a scrollable card layout. mapBindings locates 18 views: this class keeps the
 * NestedScrollView at slot 0 and passes the other seventeen to the base constructor as typed
 * references. There are no included layouts and no expressions, so the binding cycle only sets and
 * clears one dirty-flag word under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public class ScrollableCardBinding extends ScrollableCardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> position in the mapped bindings array
    static {
        // Slot 0 has no id entry. It is the NestedScrollView kept in scrollView.
        sViewsWithIds.put(ViewIds.cardImage1, 1);
        sViewsWithIds.put(ViewIds.cardFrame2, 2);
        sViewsWithIds.put(ViewIds.cardImage3, 3);
        sViewsWithIds.put(ViewIds.cardFrame4, 4);
        sViewsWithIds.put(ViewIds.cardImage5, 5);
        sViewsWithIds.put(ViewIds.cardText6, 6);
        sViewsWithIds.put(ViewIds.cardText7, 7);
        sViewsWithIds.put(ViewIds.cardLayout8, 8);
        sViewsWithIds.put(ViewIds.cardText9, 9);
        sViewsWithIds.put(ViewIds.cardText10, 10);
        sViewsWithIds.put(ViewIds.cardText11, 11);
        sViewsWithIds.put(ViewIds.cardText12, 12);
        sViewsWithIds.put(ViewIds.cardText13, 13);
        sViewsWithIds.put(ViewIds.cardLayout14, 14);
        sViewsWithIds.put(ViewIds.cardText15, 15);
        sViewsWithIds.put(ViewIds.cardLayout16, 16);
        // For example, cardButton gets slot 17, which becomes the first view argument in the
        // constructor, cast to Button.
        sViewsWithIds.put(ViewIds.cardButton, 17);
    }

    private final NestedScrollView scrollView;
    /**
     * Every bit is set at creation, so a check before the first pass reports pending work.
     */
    private long dirtyFlags = -1L;

    public ScrollableCardBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The cast only gives the null sIncludes a type for this call. The count of 18 covers
        // slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, (ViewDataBinding.IncludedLayouts) ScrollableCardBinding.sIncludes, ScrollableCardBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty until the next pass.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private ScrollableCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order is not argument order. For example, bindings[4] and bindings[2] are the two
        // FrameLayouts, passed second and third. Each cast must match the view in its slot.
        super(bindingComponent, root, 0, (Button) bindings[17], (FrameLayout) bindings[4], (FrameLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[12]);
        this.scrollView = (NestedScrollView) bindings[0];
        (this.scrollView).setTag((Object) null);
        // With the scroll view's tag cleared just above, the root gets this binding as its tag,
        // and then the first pass is queued.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
