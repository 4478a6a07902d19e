/*
 * Connects the activity_add_box layout to the view fields of ActivityBinding. A static table gives
 * 33 view ids the slots 1 to 33. The public constructor has mapBindings fill a 34-slot array from
 * the root view, and the private one casts each slot to the type the superclass expects, in slot
 * order, with the root LinearLayout in slot 0. Since the layout has no variables, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit under the
 * binding's own lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ActivityBinding;

/**
 * Binds layout activity_add_box: its views by id into the fields of ActivityBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddBoxBindingImpl extends ActivityBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Shared by every instance. The value stored under each id is the index in the bindings
        // array where mapBindings puts that view.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id submitButton lands in bindings[1], which becomes the first
        // view argument of the superclass constructor.
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.zenmetecLayout, 2);
        sViewsWithIds.put(R.id.cashBoxLayout, 3);
        sViewsWithIds.put(R.id.transferOption, 4);
        sViewsWithIds.put(R.id.newCashBoxOption, 5);
        sViewsWithIds.put(R.id.detailsLayout, 6);
        sViewsWithIds.put(R.id.constraintLayout6, 7);
        sViewsWithIds.put(R.id.constraintLayout7, 8);
        sViewsWithIds.put(R.id.constraintLayout8, 9);
        sViewsWithIds.put(R.id.cardView1, 10);
        sViewsWithIds.put(R.id.cardView2, 11);
        sViewsWithIds.put(R.id.imageView1, 12);
        sViewsWithIds.put(R.id.imageView2, 13);
        sViewsWithIds.put(R.id.imageView3, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.zenmetecRadio, 16);
        sViewsWithIds.put(R.id.cashBoxRadio, 17);
        sViewsWithIds.put(R.id.transferRadio, 18);
        sViewsWithIds.put(R.id.newCashBoxRadio, 19);
        sViewsWithIds.put(R.id.zenmetecTitle, 20);
        sViewsWithIds.put(R.id.zenmetecDescription, 21);
        sViewsWithIds.put(R.id.cashBoxTitle, 22);
        sViewsWithIds.put(R.id.cashBoxDescription, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.transferText, 25);
        sViewsWithIds.put(R.id.newCashBoxText, 26);
        sViewsWithIds.put(R.id.supportText, 27);
        sViewsWithIds.put(R.id.scrollToSupportButton, 28);
        sViewsWithIds.put(R.id.textView9, 29);
        sViewsWithIds.put(R.id.textView10, 30);
        sViewsWithIds.put(R.id.textView11, 31);
        sViewsWithIds.put(R.id.dividerView, 32);
        // Slot 33 is the highest, which is why the array below has 34 entries; a new id needs the
        // size raised with it.
        sViewsWithIds.put(R.id.aparatView, 33);
    }

    /**
     * The layout's root, held separately because the superclass fields cover only slots 1 to 33.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree and fills each slot whose id is in sViewsWithIds. A
     * view that is not found leaves its slot null.
     */
    public ActivityAddBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 33 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityAddBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: a view of another type under one of these ids makes
        // construction fail with ClassCastException. The argument order must follow the slot
        // numbers.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.cardview.widget.CardView) bindings[10],
                (androidx.cardview.widget.CardView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[14],
                (androidx.core.widget.NestedScrollView) bindings[15],
                (android.widget.RadioButton) bindings[16],
                (android.widget.RadioButton) bindings[17],
                (android.widget.RadioButton) bindings[18],
                (android.widget.RadioButton) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.view.View) bindings[32],
                (com.codegames.aparatview.AparatView) bindings[33]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then stores this binding on the root so
        // it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and asks for a first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the lowest bit is used, since the layout has nothing else to track.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
