/*
 * Finds the eleven views of activity_login that carry ids and passes them, cast to their widget
 * types, to the InputFormBinding2 constructor, so callers reach them through that class's fields
 * instead of looking them up. Construction happens in two steps: mapBindings fills a twelve-slot
 * array using the id table in the static block, then the private constructor casts each slot, tags
 * the root with this binding and marks it dirty. After that, each pass only moves mDirtyFlags
 * between 1 and 0 while holding the object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.InputFormBinding2;

/**
 * Binds layout activity_login: its views by id into the fields of InputFormBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityLoginBindingImpl extends InputFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because there are no included layouts, so mapBindings resolves only the ids listed
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the index in the bindings array where mapBindings stores the view with
        // that id. The private constructor reads the same numbers back, so if a slot changes here
        // it must change there too.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.inputField, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.hintText, 10);
        sViewsWithIds.put(R.id.errorText, 11);
    }

    /**
     * Holds the root LinearLayout only so its tag can be cleared; the root is not handed to the
     * superclass.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 11 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable local fields are watched, so no property
        // change can mark this binding dirty.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.ImageButton) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag runs after the root's tag is cleared and stores this binding on the root view
        // so it can be found from the view. invalidateAll comes last and schedules the first pass
        // once every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because there are no variables. requestRebind then schedules
            // executeBindings rather than running it here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so it
            // sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass. After it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
