/*
 * Turns an inflated activity_mp_exit_requests_list tree into typed fields: mapBindings fills a
 * 20-slot array from the id table, and the private constructor casts slots 1 to 19 into
 * ChatScreenBinding and keeps slot 0, the LinearLayout root. Construction ends with invalidateAll,
 * which schedules the first pass. The dirty flag is shared by invalidateAll, hasPendingBindings
 * and executeBindings. A pass has no variables to bind and only zeroes the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ChatScreenBinding;

/**
 * Binds layout activity_mp_exit_requests_list: its views by id into the fields of ChatScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMpExitRequestsListBindingImpl extends ChatScreenBinding {

    /**
     * This layout has no include tags, so mapBindings gets null and inflates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.inputLayout, 2);
        sViewsWithIds.put(R.id.listLayout, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.composerLayout, 5);
        sViewsWithIds.put(R.id.overlayLayout, 6);
        sViewsWithIds.put(R.id.typingIndicator, 7);
        sViewsWithIds.put(R.id.messageInput, 8);
        sViewsWithIds.put(R.id.attachIcon, 9);
        sViewsWithIds.put(R.id.emojiIcon, 10);
        sViewsWithIds.put(R.id.sendIcon, 11);
        sViewsWithIds.put(R.id.micIcon, 12);
        sViewsWithIds.put(R.id.messagesList, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.statusText, 17);
        sViewsWithIds.put(R.id.dateText, 18);
        sViewsWithIds.put(R.id.divider, 19);
    }

    /**
     * Holds slot 0, kept here rather than handed to the superclass; the constructor only clears
     * its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityMpExitRequestsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 19 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityMpExitRequestsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows slot order 1 to 19. Swapping two same-typed entries, such as two
        // of the six ConstraintLayouts, would still compile yet bind the wrong view.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[7],
                (android.widget.EditText) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (androidx.recyclerview.widget.RecyclerView) bindings[13],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.view.View) bindings[19]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized because Java does not guarantee that a write to a long is atomic across
            // threads without it.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the scheduled pass takes the lock again itself to clear the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Zero flags mean the last pass has run and nothing was invalidated since.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
