/*
 * Finds 24 views of an inflated layout by resource id, passes them as typed references to the
 * ToolbarAnimationBinding constructor, and keeps the LinearLayout root. The static id-to-slot
 * table drives mapBindings. The array it returns feeds the private constructor in slot order, so
 * each cast must match the type of the view in that slot. A single dirty flag tracks whether a
 * binding pass is owed: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without touching any view. All access to the flag is synchronized
 * on the instance.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ToolbarAnimationBinding;

/**
 * Binds layout activity_auto_draw: its views by id into the fields of ToolbarAnimationBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAutoDrawBindingImpl extends ToolbarAnimationBinding {

    /**
     * Null, so mapBindings gets no included-layout table and fills every slot from sViewsWithIds
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are indexes into the bindings array. For example,
     * R.id.toolbar maps to 17, so the toolbar arrives as bindings[17] and is cast to MyToolbar. A
     * put with a key already present replaces the old value, so two equal ids would leave one slot
     * null.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.firstLayout, 3);
        sViewsWithIds.put(R.id.secondLayout, 4);
        sViewsWithIds.put(R.id.thirdLayout, 5);
        sViewsWithIds.put(R.id.fourthLayout, 6);
        sViewsWithIds.put(R.id.firstCard, 7);
        sViewsWithIds.put(R.id.secondCard, 8);
        sViewsWithIds.put(R.id.inputText, 9);
        sViewsWithIds.put(R.id.firstImage, 10);
        sViewsWithIds.put(R.id.secondImage, 11);
        sViewsWithIds.put(R.id.animationView, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.firstList, 14);
        sViewsWithIds.put(R.id.secondList, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.primaryText, 18);
        sViewsWithIds.put(R.id.secondaryText, 19);
        sViewsWithIds.put(R.id.thirdText, 20);
        sViewsWithIds.put(R.id.fourthText, 21);
        sViewsWithIds.put(R.id.fifthText, 22);
        sViewsWithIds.put(R.id.sixthText, 23);
        sViewsWithIds.put(R.id.divider, 24);
    }

    /**
     * Root view taken from slot 0; it is kept so the constructor can clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The array size must be at least the largest slot in sViewsWithIds plus one; 24 + 1 gives 25.
     */
    public ActivityAutoDrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 24 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Hands slots 1 to 24 to the superclass in order; the third argument 0 is the count of
     * observable fields, since nothing is observed. A slot whose id is absent from the inflated
     * tree is passed on as null, and a view of another type makes its cast throw
     * ClassCastException.
     */
    private ActivityAutoDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.cardview.widget.CardView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[8],
                (android.widget.EditText) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (com.airbnb.lottie.LottieAnimationView) bindings[12],
                (android.widget.ProgressBar) bindings[13],
                (androidx.recyclerview.widget.RecyclerView) bindings[14],
                (androidx.recyclerview.widget.RecyclerView) bindings[15],
                (android.widget.TextView) bindings[16],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.view.View) bindings[24]);
        // The cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done the root's tag is cleared, and setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as the other two methods, so a flag written here is seen by a pass on
        // another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; with no variables there are no view setters to run.
            mDirtyFlags = 0;
        }
    }
}
