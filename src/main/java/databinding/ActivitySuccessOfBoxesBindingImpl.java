/*
 * Binds the activity_success_of_boxes layout into a VideoPlayerLayoutBinding. The static id table
 * lets mapBindings fill a 15-entry array. The private constructor casts slots 1 to 14 to a
 * constraint layout, two images, a ProgressBar, text views, a MyToolbar and three AparatView
 * players. It keeps the root, registers itself on it and marks itself dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.VideoPlayerLayoutBinding;

/**
 * Binds layout activity_success_of_boxes: its views by id into the fields of VideoPlayerLayoutBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivitySuccessOfBoxesBindingImpl extends VideoPlayerLayoutBinding {

    /**
     * Null because there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. Slot numbers must equal the cast indexes, so R.id.playerOne at 12 pairs
     * with the AparatView cast on bindings[12].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to ConstraintLayout, slots 2 and 3 to ImageView and slot 4 to
        // ProgressBar.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.thumbnailImage, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.loadingBar, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.durationText, 7);
        sViewsWithIds.put(R.id.viewsText, 8);
        // Slot 9 is the MyToolbar, set among the text view slots 5 to 11.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.descriptionText, 10);
        sViewsWithIds.put(R.id.dateText, 11);
        // Slots 12 to 14 are the three AparatView players.
        sViewsWithIds.put(R.id.playerOne, 12);
        sViewsWithIds.put(R.id.playerTwo, 13);
        sViewsWithIds.put(R.id.playerThree, 14);
    }

    /**
     * Root LinearLayout taken from slot 0.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 15 entries are the 14 id slots plus index 0 for the root.
     */
    public ActivitySuccessOfBoxesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Passes slots in superclass parameter order. The 0 means no fields are observed.
     */
    private ActivitySuccessOfBoxesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (com.codegames.aparatview.AparatView) bindings[12],
                (com.codegames.aparatview.AparatView) bindings[13],
                (com.codegames.aparatview.AparatView) bindings[14]);
        // Construction throws ClassCastException unless the root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapBindings has placed it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup.
        setRootTag(root);
        // Called last, once fields are set. It sets the flag to 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit is assigned under the lock, serialized with executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Defers the pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so a pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
