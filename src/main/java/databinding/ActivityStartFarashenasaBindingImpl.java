/*
 * Binds the activity_start_farashenasa layout into an InputFormBinding. Unlike its sibling
 * bindings, it passes slot 0, a RelativeLayout, to the superclass, and refers to it afterwards
 * through the inherited rootLayout field. setEnabled and setText store a value in an inherited
 * field, OR bit 0x1 into the dirty flag and request a rebind. invalidateAll sets that bit
 * outright, and executeBindings zeroes it under the instance lock. hasPendingBindings reports
 * whether the bit is still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.InputFormBinding;

/**
 * Binds layout activity_start_farashenasa: its views by id into the fields of InputFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityStartFarashenasaBindingImpl extends InputFormBinding {

    /**
     * Null; the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six ids mapped to slots 1 to 6, matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.firstInput, 2);
        sViewsWithIds.put(R.id.secondInput, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.formLayout, 5);
        sViewsWithIds.put(R.id.footerLayout, 6);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Size 7 is the six id slots plus the root at index 0.
     */
    public ActivityStartFarashenasaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 6 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityStartFarashenasaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root cast comes last in the argument list, after slots 1 to 6. The 0 is the count of
        // observed fields.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[0]);
        // rootLayout is set by the superclass from bindings[0]; its plain tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from all ones to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // The field write happens before the lock is taken; only the flag update is synchronized.
        this.enabled = enabled;
        synchronized (this) {
            // ORs in the one bit, so a flag already set by another caller stays set.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setText(String text) {
        // Stored the same way as setEnabled, and it marks the same single bit.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x1 outright; with one bit, this equals ORing it in.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any setter call until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass ends by zeroing the flag, which clears what both setters and invalidateAll
            // set.
            mDirtyFlags = 0;
        }
    }
}
