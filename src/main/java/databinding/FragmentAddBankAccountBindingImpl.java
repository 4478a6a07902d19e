/*
 * Builds the typed binding for a form fragment's view tree. The tree holds a button, six
 * constraint containers, two masked edit texts, two image views, a scroll view, a progress bar, a
 * list, thirteen text views and three plain views. mapBindings fills a 31-slot array from the
 * static table, and the private constructor casts each slot, in order, into MaskedFormBinding's
 * constructor. Afterwards the binding is attached to its root and a first pass is scheduled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MaskedFormBinding;

/**
 * Binds layout fragment_add_bank_account: its views by id into the fields of MaskedFormBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentAddBankAccountBindingImpl extends MaskedFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers double as argument positions: slot 1 is the first view argument and slot 30
        // the last. The top slot, 30, plus one gives the array length of 31 requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.formSection1, 2);
        sViewsWithIds.put(R.id.formSection2, 3);
        sViewsWithIds.put(R.id.formSection3, 4);
        sViewsWithIds.put(R.id.formSection4, 5);
        sViewsWithIds.put(R.id.formSection5, 6);
        sViewsWithIds.put(R.id.formSection6, 7);
        sViewsWithIds.put(R.id.phoneInput, 8);
        sViewsWithIds.put(R.id.dateInput, 9);
        sViewsWithIds.put(R.id.logoImage, 10);
        sViewsWithIds.put(R.id.ibanHelpButton, 11);
        sViewsWithIds.put(R.id.scrollContainer, 12);
        sViewsWithIds.put(R.id.loadingProgress, 13);
        sViewsWithIds.put(R.id.itemList, 14);
        sViewsWithIds.put(R.id.fieldLabel1, 15);
        sViewsWithIds.put(R.id.fieldLabel2, 16);
        sViewsWithIds.put(R.id.fieldLabel3, 17);
        sViewsWithIds.put(R.id.fieldLabel4, 18);
        sViewsWithIds.put(R.id.fieldLabel5, 19);
        sViewsWithIds.put(R.id.fieldLabel6, 20);
        sViewsWithIds.put(R.id.fieldLabel7, 21);
        sViewsWithIds.put(R.id.fieldLabel8, 22);
        sViewsWithIds.put(R.id.fieldLabel9, 23);
        sViewsWithIds.put(R.id.fieldLabel10, 24);
        sViewsWithIds.put(R.id.fieldLabel11, 25);
        sViewsWithIds.put(R.id.fieldLabel12, 26);
        sViewsWithIds.put(R.id.fieldLabel13, 27);
        sViewsWithIds.put(R.id.divider1, 28);
        sViewsWithIds.put(R.id.divider2, 29);
        sViewsWithIds.put(R.id.divider3, 30);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentAddBankAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 30 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentAddBankAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.phoneInput and R.id.dateInput are slots 8 and 9, so bindings[8] and
        // bindings[9] are cast to the masked edit text type. Reordering the table without
        // reordering these casts would hand views to the wrong parameters or fail the cast.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (com.arefbhrn.usefulcustomviews.maskededittext.MaskedEditText) bindings[8],
                (com.arefbhrn.usefulcustomviews.maskededittext.MaskedEditText) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (androidx.core.widget.NestedScrollView) bindings[12],
                (android.widget.ProgressBar) bindings[13],
                (androidx.recyclerview.widget.RecyclerView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.view.View) bindings[28],
                (android.view.View) bindings[29],
                (android.view.View) bindings[30]);
        // Slot 0 holds the root itself, so this layout's root must be a LinearLayout or the cast
        // fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how the library later finds a binding
        // from its view.
        setRootTag(root);
        // Replaces the initial -1 with 1 and asks for a rebind, so the first pass runs when the
        // library's scheduled rebind fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the lock covers only the flag
        // write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is non-zero from construction until executeBindings runs. After that, this
            // returns true again only after invalidateAll.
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
