/*
 * Concrete binding for this layout. It maps 22 view ids to slot numbers and lets
 * ViewDataBinding.mapBindings collect the inflated views into an array by those slots. The private
 * constructor then casts the slots to their types and passes them up to ChatRoomBinding. No
 * variables or expressions are bound, so executeBindings only clears a dirty flag. That flag,
 * together with invalidateAll and hasPendingBindings, tracks whether a binding pass is still owed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class ChatRoomBindingImpl extends ChatRoomBinding {

    /**
     * No included sub-layouts are declared for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 22, and slot 0 is
     * reserved for the root, which is why the array length passed below is 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.scrollView, 2);
        sViewsWithIds.put(AppResources.ResourceIds.iconImage, 3);
        sViewsWithIds.put(AppResources.ResourceIds.titleText, 4);
        sViewsWithIds.put(AppResources.ResourceIds.statusText, 5);
        sViewsWithIds.put(AppResources.ResourceIds.priceText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.enableSwitch, 7);
        sViewsWithIds.put(AppResources.ResourceIds.subtitleText, 8);
        sViewsWithIds.put(AppResources.ResourceIds.amountText, 9);
        sViewsWithIds.put(AppResources.ResourceIds.dateText, 10);
        sViewsWithIds.put(AppResources.ResourceIds.custom, 11);
        sViewsWithIds.put(AppResources.ResourceIds.divider, 12);
        sViewsWithIds.put(AppResources.ResourceIds.labelText, 13);
        sViewsWithIds.put(AppResources.ResourceIds.valueText, 14);
        sViewsWithIds.put(AppResources.ResourceIds.notifySwitch, 15);
        sViewsWithIds.put(AppResources.ResourceIds.title, 16);
        sViewsWithIds.put(AppResources.ResourceIds.progressBar, 17);
        sViewsWithIds.put(AppResources.ResourceIds.avatarImage, 18);
        sViewsWithIds.put(AppResources.ResourceIds.startGuideline, 19);
        sViewsWithIds.put(AppResources.ResourceIds.endGuideline, 20);
        sViewsWithIds.put(AppResources.ResourceIds.footerText, 21);
        sViewsWithIds.put(AppResources.ResourceIds.submitButton, 22);
    }


    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit set of work still owed. It starts at -1 (all bits set), becomes 1 in the constructor
     * through invalidateAll, and becomes 0 after executeBindings. Any nonzero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before super, and a Java constructor can only do that inside the
        // this(...) argument list, hence the two-step constructor. For example, 22 mapped ids plus
        // the root give an array of 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }


    /**
     * Each cast takes the view that mapBindings stored at the slot number sViewsWithIds gives for
     * its id. The argument order must match ChatRoomBinding's constructor parameter by parameter.
     * A slot whose id is absent from the layout stays null.
     */
    private ChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[22]
                , (Guideline) bindings[20]
                , (Guideline) bindings[19]
                , (ImageView) bindings[3]
                , (ImageView) bindings[11]
                , (ImageView) bindings[18]
                , (NestedScrollView) bindings[2]
                , (ProgressBar) bindings[17]
                , (SwitchCompat) bindings[15]
                , (SwitchCompat) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (MyToolbar) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (View) bindings[5]
                , (View) bindings[12]
                , (View) bindings[21]
                , (View) bindings[10]
        );
        // Slot 0 holds the root. Its tag is cleared after mapping, and setRootTag then attaches
        // this binding to root, so DataBindingUtil can later find the binding from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass just clears the flags under the same lock that
        // invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so a flag written from another thread is seen. For example,
            // right after construction the flag is 1, so this returns true until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written inside the lock, but requestRebind is called outside it, so
            // scheduling the pass does not hold this object's monitor.
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

}
