/*
 * Concrete binding for a payment-summary layout built on ButtonGroupBinding3. mapBindings collects
 * twenty-three views, the private constructor casts twenty-two of them into the parent's fields by
 * position, and it keeps the root RelativeLayout itself. dirtyFlags, guarded by the instance lock,
 * tracks pending rebinds. executeBindings binds no values; it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class PaymentSummaryBindingImpl extends ButtonGroupBinding3 {
    /**
     * Null because the layout has no included layouts to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending: -1 during construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long dirtyFlags;
    /**
     * The root RelativeLayout from slot 0 is kept here because no parent constructor argument
     * takes it.
     */
    private final RelativeLayout rootLayout8;

    public PaymentSummaryBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Twenty-three slots: index 0 is the root, and 1 to 22 are the ids registered in the
        // static block.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Locked read, consistent with the locked writes in invalidateAll and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag before requesting the rebind, so the pending state is visible before the
     * rebind runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Only clears the flag, since the layout has no bound expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private PaymentSummaryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments are picked by slot, not in index order. The first is objArr[19], the sixth
        // option button; the third Group argument is objArr[18], the fifth option group. Every
        // cast must agree with the slot numbers in the static block.
        super(dataBindingComponent, view, 0,  (Button) objArr[19],  (Button) objArr[22],  (Button) objArr[13],  (Button) objArr[16],  (Button) objArr[7],  (Button) objArr[10],  (Button) objArr[4],  (ConstraintLayout) objArr[1],  (Group) objArr[21],  (Group) objArr[15],  (Group) objArr[18],  (Group) objArr[9],  (Group) objArr[12],  (Group) objArr[6],  (TextView) objArr[2],  (View) objArr[3],  (View) objArr[5],  (View) objArr[8],  (View) objArr[14],  (View) objArr[20],  (View) objArr[11],  (View) objArr[17]);
        this.dirtyFlags = -1;
        // Slot 0 is always the root view that mapBindings was given.
        this.rootLayout8 = (RelativeLayout) objArr[0];
        // Clears the root's tag so it no longer carries the layout tag that data binding reads
        // during inflation; setRootTag then stores this binding on the view.
        this.rootLayout8.setTag(null);
        setRootTag(view);
        // Moves dirtyFlags from -1 to 1 and schedules the first bind.
        invalidateAll();
    }

    // view id -> index in the bound views array
    static {
        // Slots 1 to 3 are the content, title and divider. From slot 4 on, each option takes three
        // slots (button, divider, group), so the fourth option occupies 13 to 15.
        sViewsWithIds.put(ViewIds.paymentSummaryContent, 1);
        sViewsWithIds.put(ViewIds.paymentSummaryTitle, 2);
        sViewsWithIds.put(ViewIds.paymentSummaryDivider, 3);
        sViewsWithIds.put(ViewIds.firstOptionButton, 4);
        sViewsWithIds.put(ViewIds.firstOptionDivider, 5);
        sViewsWithIds.put(ViewIds.firstOptionGroup, 6);
        sViewsWithIds.put(ViewIds.secondOptionButton, 7);
        sViewsWithIds.put(ViewIds.secondOptionDivider, 8);
        sViewsWithIds.put(ViewIds.secondOptionGroup, 9);
        sViewsWithIds.put(ViewIds.thirdOptionButton, 10);
        sViewsWithIds.put(ViewIds.thirdOptionDivider, 11);
        sViewsWithIds.put(ViewIds.thirdOptionGroup, 12);
        sViewsWithIds.put(ViewIds.fourthOptionButton, 13);
        sViewsWithIds.put(ViewIds.fourthOptionDivider, 14);
        sViewsWithIds.put(ViewIds.fourthOptionGroup, 15);
        sViewsWithIds.put(ViewIds.fifthOptionButton, 16);
        sViewsWithIds.put(ViewIds.fifthOptionDivider, 17);
        sViewsWithIds.put(ViewIds.fifthOptionGroup, 18);
        sViewsWithIds.put(ViewIds.sixthOptionButton, 19);
        sViewsWithIds.put(ViewIds.sixthOptionDivider, 20);
        sViewsWithIds.put(ViewIds.sixthOptionGroup, 21);
        // The seventh option ends the table with only a button, in slot 22; with the root at 0
        // this fills all twenty-three slots.
        sViewsWithIds.put(ViewIds.seventhOptionButton, 22);
    }
}
