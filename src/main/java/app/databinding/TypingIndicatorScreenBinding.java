/*
 * Maps a 19-view chat-style screen onto the fields of its superclass and keeps no view itself.
 * mapBindings places the eighteen ids from sViewsWithIds at slots 1 to 18 and fills slot 0 through
 * its binding tag. The private constructor passes all 19 slots up in the superclass parameter
 * order. It then clears the tag on inputLayout, registers the binding on the root and calls
 * invalidateAll. After that, mDirtyFlags is set by invalidateAll and cleared by executeBindings,
 * both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

public class TypingIndicatorScreenBinding extends ChatScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices run 1 to 18 with no gaps; slot 0 has no id here and is found through its tag.
        // Each index must stay below the 19 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.chatTopBar, 2);
        sViewsWithIds.put(R.id.chatTopBarContent, 3);
        sViewsWithIds.put(R.id.chatTopBarInfo, 4);
        sViewsWithIds.put(R.id.chatTopBarImage, 5);
        sViewsWithIds.put(R.id.chatTopBarText, 6);
        sViewsWithIds.put(R.id.inputIcon, 7);
        sViewsWithIds.put(R.id.inputBox, 8);
        sViewsWithIds.put(R.id.chatInputAction, 9);
        sViewsWithIds.put(R.id.inputEditText, 10);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 11);
        sViewsWithIds.put(R.id.chatRecyclerView, 12);
        sViewsWithIds.put(R.id.chatTypingDots, 13);
        sViewsWithIds.put(R.id.messageText, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
        sViewsWithIds.put(R.id.chatBottomBox, 16);
        sViewsWithIds.put(R.id.chatBottomIcon, 17);
        sViewsWithIds.put(R.id.chatBottomText, 18);
    }

    /**
     * -1 sets every bit, so a new binding reads as pending in hasPendingBindings until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public TypingIndicatorScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 19 slots cover indices 0 to 18. A new id at index 19 needs this raised to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared; no view property is written during a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // A non-zero value counts as pending, whether -1 from construction or 1 from
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0 under the lock; requestRebind runs after release.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TypingIndicatorScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // All 19 slots go up in the superclass order, starting with slots 16 and 0, not in index
        // order. Several arguments share a type (ConstraintLayout, ImageView, TextView), so a
        // swapped index still compiles but binds the wrong view. A wrong view class throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (TypingDots) bindings[13], (EditText) bindings[10], (ImageView) bindings[9], (ImageView) bindings[17], (ImageView) bindings[7], (ImageView) bindings[5], (RecyclerView) bindings[12], (SwipeRefreshLayout) bindings[11], (MyToolbar) bindings[1], (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[6], (View) bindings[15]);
        // Clears the tag on inputLayout, the only tag this constructor resets.
        this.inputLayout.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        this.invalidateAll();
    }
}
