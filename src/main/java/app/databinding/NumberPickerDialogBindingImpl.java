/*
 * Builds the number picker dialog binding from an inflated root. mapBindings walks the view tree
 * and fills a ten-slot array using the id table. The private constructor then casts each slot into
 * a superclass field, and the dirty-flag methods track whether a rebind is pending. No data
 * variables are bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

import app.databinding.ViewIds;

public class NumberPickerDialogBindingImpl extends NumberPickerDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> index in the bindings array; index 0 is the root view
    static {
        sViewsWithIds.put(ViewIds.dialogTitleText, 1);
        sViewsWithIds.put(ViewIds.dialogIconImage, 2);
        sViewsWithIds.put(ViewIds.dialogDivider, 3);
        sViewsWithIds.put(ViewIds.dialogSecondPicker, 4);
        sViewsWithIds.put(ViewIds.dialogMinutePicker, 5);
        sViewsWithIds.put(ViewIds.dialogHourPicker, 6);
        sViewsWithIds.put(ViewIds.dialogConfirmButton, 7);
        sViewsWithIds.put(ViewIds.progressBar, 8);
        sViewsWithIds.put(ViewIds.dialogCancelButton, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so the binding counts as changed until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public NumberPickerDialogBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The size 10 is one slot for the root plus one for each of the nine ids in sViewsWithIds.
        // An id mapped to slot 10 or higher would fall outside an array of this size.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private NumberPickerDialogBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // Each slot is cast by the index its id received in the static table. For example,
        // dialogHourPicker was put at 6, so bindings[6] becomes hourPicker. A view whose class
        // differs from its cast throws ClassCastException here.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[9],
                (Button) bindings[7],
                (ImageView) bindings[2],
                (NumberPicker) bindings[6],
                (NumberPicker) bindings[5],
                (NumberPicker) bindings[4],
                (ProgressBar) bindings[8],
                (TextView) bindings[1],
                (View) bindings[3]
        );
        // The superclass has no field for the root, so this class keeps the ConstraintLayout from
        // slot 0 itself.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's plain tag now that mapBindings has finished walking the tree.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after all fields are assigned, setting the flags to 1 and calling requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // executeBindings, hasPendingBindings and invalidateAll share this lock, so a long value of mDirtyFlags is never seen half written.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting 1 rather than restoring -1 is enough, because hasPendingBindings only tests for
        // a nonzero value.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, so the lock is not held while the base class
        // schedules executeBindings.
        requestRebind();
    }
}
