/*
 * Connects the activity_payment_response view tree to a binding object. The static table gives
 * each view id a slot, the public constructor has mapBindings fill a 26-entry array from the root,
 * and the private constructor casts slots 1 to 25 and passes them to the OptionsGridBinding
 * constructor. A long dirty flag, read and written under the instance lock, ties invalidateAll,
 * hasPendingBindings and executeBindings together. invalidateAll sets the flag and
 * hasPendingBindings reports it, while a binding pass clears it. Construction ends by calling
 * invalidateAll, so a new binding reports pending work until its first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.OptionsGridBinding;

/**
 * Binds layout activity_payment_response: its views by id into the fields of OptionsGridBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityPaymentResponseBindingImpl extends OptionsGridBinding {

    /**
     * Stays null because the layout has no include tags, so mapBindings has no nested layouts to
     * bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings. Each slot number must equal the index the private
     * constructor casts: R.id.firstLabel is put at 16 and bindings[16] is cast to TextView. A
     * mismatch would throw ClassCastException during construction.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.fourthButton, 4);
        sViewsWithIds.put(R.id.firstRow, 5);
        sViewsWithIds.put(R.id.secondRow, 6);
        sViewsWithIds.put(R.id.thirdRow, 7);
        sViewsWithIds.put(R.id.fourthRow, 8);
        sViewsWithIds.put(R.id.firstGroup, 9);
        sViewsWithIds.put(R.id.secondGroup, 10);
        sViewsWithIds.put(R.id.startGuideline, 11);
        sViewsWithIds.put(R.id.endGuideline, 12);
        // Slots 13 to 15 are cast to ImageView, and slots 16 to 25 to TextView, in the positional
        // order passed to the superclass.
        sViewsWithIds.put(R.id.firstIcon, 13);
        sViewsWithIds.put(R.id.secondIcon, 14);
        sViewsWithIds.put(R.id.thirdIcon, 15);
        sViewsWithIds.put(R.id.firstLabel, 16);
        sViewsWithIds.put(R.id.secondLabel, 17);
        sViewsWithIds.put(R.id.thirdLabel, 18);
        sViewsWithIds.put(R.id.fourthLabel, 19);
        sViewsWithIds.put(R.id.fifthLabel, 20);
        sViewsWithIds.put(R.id.sixthLabel, 21);
        sViewsWithIds.put(R.id.seventhLabel, 22);
        sViewsWithIds.put(R.id.eighthLabel, 23);
        sViewsWithIds.put(R.id.ninthLabel, 24);
        sViewsWithIds.put(R.id.tenthLabel, 25);
    }

    /**
     * Root view from slot 0, held in this class rather than passed to the superclass.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Array size 26 is the 25 id slots plus index 0 for the root.
     */
    public ActivityPaymentResponseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 25 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * The literal 0 is the count of observed fields, and none are observed here. The casts must
     * follow the superclass constructor's parameter order.
     */
    private ActivityPaymentResponseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.Group) bindings[9],
                (androidx.constraintlayout.widget.Group) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25]);
        // The cast requires the layout's root to be a LinearLayout, or construction fails here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs after every field is assigned. It replaces the all-ones initial value with 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since only one bit is tracked. The lock keeps this write from
        // interleaving with executeBindings zeroing it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings for later instead of
        // binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, which is right after construction or invalidateAll. It
        // becomes false once a pass has run and nothing has re-marked the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables to apply, so a pass only zeroes the flag. Zeroing it ends
        // hasPendingBindings returning true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
