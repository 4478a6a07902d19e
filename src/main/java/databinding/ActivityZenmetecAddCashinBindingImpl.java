/*
 * Finds the views of the cash-in form layout and passes them, typed, to EditFormBinding.
 * mapBindings fills a 20-slot array, with the root in slot 0 and the 19 listed ids in slots 1 to
 * 19. The root is not kept in a field of this class: it goes to the base constructor in the middle
 * of the argument list, and the constructor then clears the tag of the base field rootLayout. A
 * shared dirty flag, guarded by the object's lock, records whether a pass is pending. Because the
 * layout has no variables, executeBindings does nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.EditFormBinding;

/**
 * Binds layout activity_zenmetec_add_cashin: its views by id into the fields of EditFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityZenmetecAddCashinBindingImpl extends EditFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Nineteen ids map to slots 1 to 19. The 20 given to mapBindings is that highest slot plus one
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.formLayout, 4);
        sViewsWithIds.put(R.id.firstInput, 5);
        sViewsWithIds.put(R.id.secondInput, 6);
        sViewsWithIds.put(R.id.firstGroup, 7);
        sViewsWithIds.put(R.id.secondGroup, 8);
        sViewsWithIds.put(R.id.firstIcon, 9);
        sViewsWithIds.put(R.id.secondIcon, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.firstLabel, 13);
        sViewsWithIds.put(R.id.secondLabel, 14);
        sViewsWithIds.put(R.id.thirdLabel, 15);
        sViewsWithIds.put(R.id.fourthLabel, 16);
        sViewsWithIds.put(R.id.firstDivider, 17);
        sViewsWithIds.put(R.id.secondDivider, 18);
        sViewsWithIds.put(R.id.thirdDivider, 19);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityZenmetecAddCashinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 19 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityZenmetecAddCashinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor and not the slot order. The root from
        // slot 0 is the eleventh view argument, placed between the second icon (slot 10) and the
        // progress bar (slot 11). Moving it would hand a ConstraintLayout to the wrong parameter.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.EditText) bindings[6],
                (androidx.constraintlayout.widget.Group) bindings[7],
                (androidx.constraintlayout.widget.Group) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.ProgressBar) bindings[11],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.view.View) bindings[17],
                (android.view.View) bindings[18],
                (android.view.View) bindings[19]);
        // rootLayout is a field of the base binding. Its tag is cleared before setRootTag tags
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the 0x1 left by the constructor's invalidateAll,
                // means a pass is still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
