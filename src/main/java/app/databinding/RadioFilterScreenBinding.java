/*
 * Wires a 27-view screen with two radio groups to the fields of its superclass. The public
 * constructor gives sViewsWithIds to mapBindings, which fills slots 2 to 26 by id; slots 0 and 1
 * have no id entry and come from their tags. The private constructor sends all 27 slots up, then
 * clears the tags of constraintContainer and filterLayout. It then registers the binding on the
 * root and calls invalidateAll. The three overrides only read or write mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.R;
import ir.brireto.cashbox.customViews.MyToolbar;

public class RadioFilterScreenBinding extends MainScreenBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Mapped indices start at 2 because slots 0 and 1 are filled by tag. Each index must be
        // unique and below 27.
        sViewsWithIds.put(R.id.filterTopSpacer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.filterCoordinator, 4);
        sViewsWithIds.put(R.id.filterAppBar, 5);
        sViewsWithIds.put(R.id.filterTitleText, 6);
        sViewsWithIds.put(R.id.inputBox, 7);
        sViewsWithIds.put(R.id.inputIcon, 8);
        sViewsWithIds.put(R.id.inputEditText, 9);
        sViewsWithIds.put(R.id.filterFirstScroll, 10);
        sViewsWithIds.put(R.id.filterFirstGroup, 11);
        sViewsWithIds.put(R.id.filterFirstOption1, 12);
        sViewsWithIds.put(R.id.filterFirstOption2, 13);
        sViewsWithIds.put(R.id.filterFirstOption3, 14);
        sViewsWithIds.put(R.id.filterFirstOption4, 15);
        sViewsWithIds.put(R.id.filterSecondScroll, 16);
        sViewsWithIds.put(R.id.filterSecondGroup, 17);
        sViewsWithIds.put(R.id.filterSecondOption1, 18);
        sViewsWithIds.put(R.id.filterSecondOption2, 19);
        sViewsWithIds.put(R.id.filterSecondOption3, 20);
        sViewsWithIds.put(R.id.filterSecondOption4, 21);
        sViewsWithIds.put(R.id.filterSecondOption5, 22);
        sViewsWithIds.put(R.id.filterDivider, 23);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 24);
        sViewsWithIds.put(R.id.filterRecyclerView, 25);
        sViewsWithIds.put(R.id.messageText, 26);
    }

    /**
     * All 64 bits are set, so hasPendingBindings reports pending work on a new binding until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public RadioFilterScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 27 slots cover indices 0 to 26. A new id at index 27 needs this raised to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every flag without touching any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so both the initial -1 and the 1 written by invalidateAll read as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, and it is written under the lock. requestRebind is called after the lock is
            // released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private RadioFilterScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the superclass parameter order. The second radio group's buttons go up
        // as slots 19, 22, 21, 20, 18, while the first group's go in order 12 to 15. The second
        // group and its scroll view come before the first. Swapped arguments of the same type
        // still compile and bind the wrong view.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (CoordinatorLayout) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[7], (EditText) bindings[9], (ImageView) bindings[8], (View) bindings[2], (LinearLayout) bindings[1], (RadioButton) bindings[19], (RadioButton) bindings[22], (RadioButton) bindings[21], (RadioButton) bindings[20], (RadioButton) bindings[18], (RadioButton) bindings[12], (RadioButton) bindings[13], (RadioButton) bindings[14], (RadioButton) bindings[15], (RecyclerView) bindings[25], (RadioGroup) bindings[17], (RadioGroup) bindings[11], (HorizontalScrollView) bindings[16], (HorizontalScrollView) bindings[10], (SwipeRefreshLayout) bindings[24], (MyToolbar) bindings[3], (TextView) bindings[6], (TextView) bindings[26], (View) bindings[23]);
        // Resets the tags of the two superclass views before the binding is registered on the
        // root.
        this.constraintContainer.setTag((Object) null);
        this.filterLayout.setTag((Object) null);
        this.setRootTag(root);
        // Turns the -1 into 1 and schedules the first pass.
        this.invalidateAll();
    }
}
