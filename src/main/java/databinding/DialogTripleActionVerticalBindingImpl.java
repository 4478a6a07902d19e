/*
 * Maps ten identified views of a dialog with three buttons onto a typed binding. mapBindings fills
 * an 11-slot array from the id table in one walk, and the private constructor casts each slot and
 * passes the views to the base class in index order. Construction ends with invalidateAll, so the
 * binding starts with one pending pass that executeBindings later clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ThreeButtonDialogBinding;

/**
 * Binds layout dialog_triple_action_vertical: its views by id into the fields of ThreeButtonDialogBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogTripleActionVerticalBindingImpl extends ThreeButtonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the button names: secondButton is slot 1 and firstButton is
        // slot 2. The base class's first Button argument therefore holds secondButton.
        sViewsWithIds.put(R.id.secondButton, 1);
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.secondButtonGroup, 4);
        sViewsWithIds.put(R.id.firstButtonGroup, 5);
        sViewsWithIds.put(R.id.thirdButtonGroup, 6);
        sViewsWithIds.put(R.id.dialogMessage, 7);
        // The three divider ids take slots 8, 9 and 10 and become the last three View arguments.
        // Slot order, not the id name, decides which field each one lands in.
        sViewsWithIds.put(R.id.middleDivider, 8);
        sViewsWithIds.put(R.id.topDivider, 9);
        sViewsWithIds.put(R.id.buttonDivider, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogTripleActionVerticalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 10 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogTripleActionVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (androidx.constraintlayout.widget.Group) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[8],
                (android.view.View) bindings[9],
                (android.view.View) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Any nonzero flag means the rebind requested by invalidateAll has not run yet.
            if (mDirtyFlags != 0) {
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
