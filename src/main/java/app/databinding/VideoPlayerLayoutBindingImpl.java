/*
 * Builds the concrete binding for a layout with a ConstraintLayout root. mapBindings puts the root
 * in slot 0 and fourteen id-mapped views in slots 1 to 14, and the private constructor casts each
 * slot into the base class fields. No expressions are bound, so a dirty flag locked on this is the
 * only state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.codegames.aparatview.AparatView;

import ir.brireto.cashbox.customViews.MyToolbar;
import app.databinding.ViewIds;

public class VideoPlayerLayoutBindingImpl extends VideoPlayerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for mapBindings. For example, ViewIds.videoTitleText lands in slot 4 and
     * becomes titleText, so field names need not match ids.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.thumbnailImage, 2);
        viewsWithIds.put(ViewIds.descriptionText, 3);
        viewsWithIds.put(ViewIds.videoTitleText, 4);
        viewsWithIds.put(ViewIds.subtitleText, 5);
        viewsWithIds.put(ViewIds.playerOne, 6);
        viewsWithIds.put(ViewIds.playerTwo, 7);
        viewsWithIds.put(ViewIds.contentLayout, 8);
        viewsWithIds.put(ViewIds.videoIconImage, 9);
        viewsWithIds.put(ViewIds.durationText, 10);
        viewsWithIds.put(ViewIds.dateText, 11);
        viewsWithIds.put(ViewIds.viewsText, 12);
        viewsWithIds.put(ViewIds.playerThree, 13);
        viewsWithIds.put(ViewIds.progressBar, 14);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings() true until executeBindings() has run once. Reads and writes lock on this.
     */
    private long dirtyFlags = -1;

    public VideoPlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is fourteen ids plus the root's slot 0, one more than the largest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reports only this binding's flag; with includes null there is nothing nested to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks the binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, 1 is the only dirty value written.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private VideoPlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 14 (ViewIds.progressBar) becomes loadingBar, and slot 9 (ViewIds.videoIconImage)
        // becomes iconImage. The players come from slots 6, 7 and 13, in that order. A cast that
        // does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ImageView) bindings[2], (ImageView) bindings[9], (ProgressBar) bindings[14], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[12], (MyToolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[11], (AparatView) bindings[6], (AparatView) bindings[7], (AparatView) bindings[13]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag ties this binding to the
        // root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 from the field initializer with 1 and schedules the first rebind.
        invalidateAll();
    }
}
