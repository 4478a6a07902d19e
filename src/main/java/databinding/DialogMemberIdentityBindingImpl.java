/*
 * Builds the member identity dialog's binding. mapBindings fills a 15-slot array from the inflated
 * tree, and the private constructor casts slots 1 to 14 into the superclass fields while keeping
 * slot 0, the root LinearLayout, for itself. Construction then tags the root and marks the binding
 * dirty. The dirty flag is the only state that invalidateAll, hasPendingBindings and
 * executeBindings share, and each reads or writes it under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.LoaderFormBinding;

/**
 * Binds layout dialog_member_identity: its views by id into the fields of LoaderFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogMemberIdentityBindingImpl extends LoaderFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so mapBindings gets null here and creates no child
        // bindings.
        sIncludes = null;
        // Keys are view resource ids and values are each view's slot in the bindings array; a slot
        // here must match the index cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstLabel, 1);
        sViewsWithIds.put(R.id.secondLabel, 2);
        sViewsWithIds.put(R.id.thirdLabel, 3);
        sViewsWithIds.put(R.id.loader, 4);
        sViewsWithIds.put(R.id.firstInput, 5);
        sViewsWithIds.put(R.id.secondInput, 6);
        sViewsWithIds.put(R.id.thirdInput, 7);
        sViewsWithIds.put(R.id.firstPanel, 8);
        sViewsWithIds.put(R.id.secondPanel, 9);
        sViewsWithIds.put(R.id.thirdPanel, 10);
        sViewsWithIds.put(R.id.fourthLabel, 11);
        sViewsWithIds.put(R.id.fifthLabel, 12);
        sViewsWithIds.put(R.id.sixthLabel, 13);
        sViewsWithIds.put(R.id.seventhLabel, 14);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * The length 15 is the highest slot, 14, plus one; adding a view id needs both a slot here and
     * a larger length.
     */
    public DialogMemberIdentityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 14 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DialogMemberIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is ViewDataBinding's count of observable fields, and there are none; a view whose
        // class differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (ir.brireto.cashbox.customViews.DotsLoader) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.EditText) bindings[6],
                (android.widget.EditText) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Runs after every field is set, so a pass is requested only once the binding is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty bit; the layout has no variables to give other bits to.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the starting -1 and 0x1L report a pending pass.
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
