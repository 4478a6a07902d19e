/*
 * Binds a layout whose root is a LinearLayout and which has 33 identified child views but declares
 * no variables, so binding only tracks a dirty flag. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill a 34-slot array, with slot 0 for the root and
 * slots 1 to 33 numbered as in sViewsWithIds. The private constructor casts those slots into the
 * superclass constructor, keeps the root and ends with invalidateAll. After that, executeBindings
 * only clears the flag, hasPendingBindings reports it, and invalidateAll sets it again and asks
 * for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.TypingDots;

public class DetailsScreenBindingImpl extends ChipListBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is not used here because it
     * is filled with the root, which the private constructor reads as container.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.borderTop, 1);
        sViewsWithIds.put(R.id.box1, 2);
        sViewsWithIds.put(R.id.box1Image, 3);
        sViewsWithIds.put(R.id.box1Input, 4);
        sViewsWithIds.put(R.id.box1InputTitle, 5);
        sViewsWithIds.put(R.id.box1Soon, 6);
        sViewsWithIds.put(R.id.box1Text, 7);
        sViewsWithIds.put(R.id.box1Title, 8);
        sViewsWithIds.put(R.id.box2, 9);
        sViewsWithIds.put(R.id.box2Image, 10);
        sViewsWithIds.put(R.id.box2Input, 11);
        sViewsWithIds.put(R.id.box2InputTitle, 12);
        sViewsWithIds.put(R.id.box2Soon, 13);
        sViewsWithIds.put(R.id.box2Text, 14);
        sViewsWithIds.put(R.id.box2Title, 15);
        sViewsWithIds.put(R.id.box3, 16);
        sViewsWithIds.put(R.id.box3Image, 17);
        sViewsWithIds.put(R.id.box3Input, 18);
        sViewsWithIds.put(R.id.box3InputTitle, 19);
        sViewsWithIds.put(R.id.box3Soon, 20);
        sViewsWithIds.put(R.id.box3Text, 21);
        sViewsWithIds.put(R.id.box3Title, 22);
        sViewsWithIds.put(R.id.box4, 23);
        sViewsWithIds.put(R.id.box4Image, 24);
        sViewsWithIds.put(R.id.box4Input, 25);
        sViewsWithIds.put(R.id.box4InputTitle, 26);
        sViewsWithIds.put(R.id.box4Soon, 27);
        sViewsWithIds.put(R.id.box4Text, 28);
        sViewsWithIds.put(R.id.box4Title, 29);
        sViewsWithIds.put(R.id.btnSubmitting, 30);
        sViewsWithIds.put(R.id.chipLayout, 31);
        sViewsWithIds.put(R.id.doTryDoText, 32);
        sViewsWithIds.put(R.id.doTryDoTitle, 33);
    }

    /**
     * Starts at -1 so every bit is set and a fresh binding counts as pending; invalidateAll
     * narrows it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DetailsScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 sizes the array: one slot for the root plus the 33 numbered slots from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables or expressions to apply, so executing bindings only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the single flag bit before requestRebind keeps hasPendingBindings true until
            // the scheduled executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @NonNull
    private final LinearLayout container;

    private DetailsScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // Each argument takes its slot number from sViewsWithIds; for example, objects[16] is the
        // view with id R.id.box3. The argument order must match the superclass constructor's
        // parameter list, not the slot order.
        super(bindingComponent, root, 0
                , (TextView) objects[16]
                , (TextView) objects[15]
                , (TextView) objects[12]
                , (TextView) objects[14]
                , (ImageView) objects[5]
                , (TextView) objects[10]
                , (TextView) objects[29]
                , (TextView) objects[30]
                , (TextView) objects[31]
                , (TypingDots) objects[1]
                , (ChipGroup) objects[28]
                , (LinearLayout) objects[22]
                , (LinearLayout) objects[20]
                , (LinearLayout) objects[3]
                , (LinearLayout) objects[17]
                , (LinearLayout) objects[8]
                , (LinearLayout) objects[11]
                , (LinearLayout) objects[6]
                , (LinearLayout) objects[2]
                , (TextView) objects[27]
                , (TextView) objects[26]
                , (TextView) objects[21]
                , (TextView) objects[13]
                , (TextView) objects[4]
                , (TextView) objects[19]
                , (TextView) objects[18]
                , (TextView) objects[9]
                , (TextView) objects[7]
                , (TextView) objects[33]
                , (TextView) objects[32]
                , (View) objects[24]
                , (View) objects[23]
                , (View) objects[25]
                );
        this.container = (LinearLayout) objects[0];
        // Slot 0 is the root itself; it is kept as container and its tag is cleared once it is
        // held here.
        this.container.setTag(null);

        // Ties this binding to the root view before invalidateAll requests the first rebind.
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

}
