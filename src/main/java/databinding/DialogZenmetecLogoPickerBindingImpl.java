/*
 * Builds the typed binding for a dialog view tree holding two buttons, three image views and two
 * plain views. The static slot table feeds mapBindings, and the private constructor casts the
 * resulting array into ImageButtonsBinding's arguments in slot order. It then registers the
 * binding on its root and schedules the first pass. The three overrides keep one dirty flag under
 * the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ImageButtonsBinding;

/**
 * Binds layout dialog_zenmetec_logo_picker: its views by id into the fields of ImageButtonsBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogZenmetecLogoPickerBindingImpl extends ImageButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 7, so mapBindings is asked below for an array of 8. Adding a view
        // means a new slot, a larger count and a new constructor argument in the same position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftButton, 1);
        sViewsWithIds.put(R.id.rightButton, 2);
        sViewsWithIds.put(R.id.leftIcon, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.centerIcon, 5);
        sViewsWithIds.put(R.id.topDivider, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogZenmetecLogoPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogZenmetecLogoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last two slots, topDivider at 6 and bottomDivider at 7, are cast only to View, so
        // any view type in the layout fits them. Every other slot needs its exact widget type.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.view.View) bindings[6],
                (android.view.View) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 in place of the initial -1 is enough, since hasPendingBindings
            // only tests for non-zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
