/*
 * Turns an inflated form layout into a typed binding with texts, three inputs, six check boxes, a
 * list, row layouts, a button and several plain views. mapBindings fills a 48-slot array by
 * matching view ids under the root against the static table. The private constructor casts every
 * slot in order into the superclass fields and attaches the binding to the root. A dirty flag,
 * shared under the instance lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.PaymentFormBinding2;

/**
 * Binds layout view_loan_grant_pick: its views by id into the fields of PaymentFormBinding2. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ViewLoanGrantPickBindingImpl extends PaymentFormBinding2 {

    /**
     * Null, meaning the layout contributes no included layouts and no slots are set aside for
     * them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id's slot is the index of the constructor argument it becomes, so the table and the
     * casts must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 37 follow id name order rather than screen order, and slots 38 to 47 form a
        // second group.
        sViewsWithIds.put(R.id.amountText, 1);
        sViewsWithIds.put(R.id.balanceText, 2);
        sViewsWithIds.put(R.id.cancelText, 3);
        sViewsWithIds.put(R.id.captionText, 4);
        sViewsWithIds.put(R.id.codeInput, 5);
        sViewsWithIds.put(R.id.confirmText, 6);
        sViewsWithIds.put(R.id.detailText, 7);
        sViewsWithIds.put(R.id.discountText, 8);
        sViewsWithIds.put(R.id.errorText, 9);
        sViewsWithIds.put(R.id.feeText, 10);
        sViewsWithIds.put(R.id.fifthOption, 11);
        // firstOption takes slot 12 while fifthOption takes 11, so the check boxes reach the
        // superclass in slot order (fifth, first, fourth, second, sixth, third) rather than by
        // name.
        sViewsWithIds.put(R.id.firstOption, 12);
        sViewsWithIds.put(R.id.footerText, 13);
        sViewsWithIds.put(R.id.fourthOption, 14);
        sViewsWithIds.put(R.id.headerText, 15);
        sViewsWithIds.put(R.id.infoText, 16);
        sViewsWithIds.put(R.id.itemsList, 17);
        sViewsWithIds.put(R.id.methodGroup, 18);
        sViewsWithIds.put(R.id.mismatchText, 19);
        sViewsWithIds.put(R.id.nameInput, 20);
        sViewsWithIds.put(R.id.noticeText, 21);
        sViewsWithIds.put(R.id.outOfOrderText, 22);
        sViewsWithIds.put(R.id.payText, 23);
        sViewsWithIds.put(R.id.phoneInput, 24);
        sViewsWithIds.put(R.id.priceText, 25);
        sViewsWithIds.put(R.id.rowOneLayout, 26);
        sViewsWithIds.put(R.id.scheduleLayout, 27);
        sViewsWithIds.put(R.id.secondOption, 28);
        sViewsWithIds.put(R.id.sixthOption, 29);
        sViewsWithIds.put(R.id.subheaderText, 30);
        sViewsWithIds.put(R.id.submitButton, 31);
        sViewsWithIds.put(R.id.taxText, 32);
        sViewsWithIds.put(R.id.thirdOption, 33);
        sViewsWithIds.put(R.id.titleText, 34);
        sViewsWithIds.put(R.id.totalAmountText, 35);
        sViewsWithIds.put(R.id.totalText, 36);
        sViewsWithIds.put(R.id.warningText, 37);
        sViewsWithIds.put(R.id.categoryGroup, 38);
        sViewsWithIds.put(R.id.loadingDots, 39);
        sViewsWithIds.put(R.id.rowEightLayout, 40);
        sViewsWithIds.put(R.id.rowFiveLayout, 41);
        sViewsWithIds.put(R.id.rowFourLayout, 42);
        sViewsWithIds.put(R.id.rowSevenLayout, 43);
        sViewsWithIds.put(R.id.rowSixLayout, 44);
        sViewsWithIds.put(R.id.rowThreeLayout, 45);
        sViewsWithIds.put(R.id.rowTwoLayout, 46);
        sViewsWithIds.put(R.id.tagGroup, 47);
    }

    /**
     * The root from slot 0; only its tag is touched here.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * 48 is the top slot, 47, plus one; an added id needs this count raised.
     */
    public ViewLoanGrantPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 47 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ViewLoanGrantPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked. For example, R.id.codeInput in slot 5
        // arrives as an EditText, and itemsList in slot 17 as a RecyclerView. A slot holding a
        // view of another type throws ClassCastException, and an id not found under the root
        // leaves its slot null.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.EditText) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.CheckBox) bindings[11],
                (android.widget.CheckBox) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.CheckBox) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.view.View) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.EditText) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.EditText) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.LinearLayout) bindings[26],
                (android.widget.LinearLayout) bindings[27],
                (android.widget.CheckBox) bindings[28],
                (android.widget.CheckBox) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.Button) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.CheckBox) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.view.View) bindings[38],
                (android.view.View) bindings[39],
                (android.widget.LinearLayout) bindings[40],
                (android.widget.LinearLayout) bindings[41],
                (android.widget.LinearLayout) bindings[42],
                (android.widget.LinearLayout) bindings[43],
                (android.widget.LinearLayout) bindings[44],
                (android.widget.LinearLayout) bindings[45],
                (android.widget.LinearLayout) bindings[46],
                (android.view.View) bindings[47]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain tag left on the root from inflation; the binding itself is attached by
        // setRootTag next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; the flag goes from -1 to 1, and both read as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the read and the clear, so the three calls see one
        // consistent flag.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invoked after leaving the lock; when the pass runs is the base class's choice.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views because the layout has no variables; a repeated pass
            // changes nothing more.
            mDirtyFlags = 0;
        }
    }
}
