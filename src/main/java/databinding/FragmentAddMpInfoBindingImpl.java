/*
 * Builds the typed binding for a fragment tree of 48 views plus the root. mapBindings walks the
 * inflated tree and fills a 49-slot array using the static id table. The private constructor casts
 * every slot into ProfileScreenBinding's constructor in slot order, attaches the binding to the
 * root and schedules the first pass. invalidateAll, hasPendingBindings and executeBindings then
 * move the single dirty flag between 1 and 0 under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ProfileScreenBinding;

/**
 * Binds layout fragment_add_mp_info: its views by id into the fields of ProfileScreenBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentAddMpInfoBindingImpl extends ProfileScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every id gets its own slot from 1 to 48; if two ids shared a slot, only one of their
        // views could occupy it. The highest slot, 48, plus one is the 49 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.tagGroup, 2);
        sViewsWithIds.put(R.id.infoRow1, 3);
        sViewsWithIds.put(R.id.infoRow2, 4);
        sViewsWithIds.put(R.id.infoRow3, 5);
        sViewsWithIds.put(R.id.infoRow4, 6);
        sViewsWithIds.put(R.id.infoRow5, 7);
        sViewsWithIds.put(R.id.infoRow6, 8);
        sViewsWithIds.put(R.id.infoRow7, 9);
        sViewsWithIds.put(R.id.infoRow8, 10);
        sViewsWithIds.put(R.id.infoRow9, 11);
        sViewsWithIds.put(R.id.infoRow10, 12);
        sViewsWithIds.put(R.id.infoRow11, 13);
        sViewsWithIds.put(R.id.infoRow12, 14);
        sViewsWithIds.put(R.id.infoRow13, 15);
        sViewsWithIds.put(R.id.firstNameInput, 16);
        sViewsWithIds.put(R.id.lastNameInput, 17);
        sViewsWithIds.put(R.id.iconOne, 18);
        sViewsWithIds.put(R.id.iconTwo, 19);
        sViewsWithIds.put(R.id.iconThree, 20);
        sViewsWithIds.put(R.id.iconFour, 21);
        sViewsWithIds.put(R.id.iconFive, 22);
        sViewsWithIds.put(R.id.iconSix, 23);
        sViewsWithIds.put(R.id.iconSeven, 24);
        sViewsWithIds.put(R.id.iconEight, 25);
        sViewsWithIds.put(R.id.avatarImage, 26);
        sViewsWithIds.put(R.id.actionsLayout, 27);
        sViewsWithIds.put(R.id.contentScroll, 28);
        sViewsWithIds.put(R.id.nameText, 29);
        sViewsWithIds.put(R.id.emailText, 30);
        sViewsWithIds.put(R.id.fieldText1, 31);
        sViewsWithIds.put(R.id.fieldText2, 32);
        sViewsWithIds.put(R.id.fieldText3, 33);
        sViewsWithIds.put(R.id.fieldText4, 34);
        sViewsWithIds.put(R.id.fieldText5, 35);
        sViewsWithIds.put(R.id.fieldText6, 36);
        sViewsWithIds.put(R.id.fieldText7, 37);
        sViewsWithIds.put(R.id.fieldText8, 38);
        sViewsWithIds.put(R.id.fieldText9, 39);
        sViewsWithIds.put(R.id.fieldText10, 40);
        sViewsWithIds.put(R.id.fieldText11, 41);
        sViewsWithIds.put(R.id.fieldText12, 42);
        sViewsWithIds.put(R.id.fieldText13, 43);
        sViewsWithIds.put(R.id.fieldText14, 44);
        sViewsWithIds.put(R.id.fieldText15, 45);
        sViewsWithIds.put(R.id.fieldText16, 46);
        sViewsWithIds.put(R.id.fieldText17, 47);
        sViewsWithIds.put(R.id.dividerLine, 48);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentAddMpInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 48 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private FragmentAddMpInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the slot table. R.id.tagGroup is slot 2 and arrives as a ChipGroup,
        // and R.id.avatarImage is slot 26 and arrives as a ShapeableImageView. R.id.dividerLine,
        // slot 48, is the only plain View. If the layout changes a view's type, the cast here
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (com.google.android.material.chip.ChipGroup) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (android.widget.EditText) bindings[16],
                (android.widget.EditText) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.widget.ImageView) bindings[22],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[24],
                (android.widget.ImageView) bindings[25],
                (com.google.android.material.imageview.ShapeableImageView) bindings[26],
                (android.widget.LinearLayout) bindings[27],
                (androidx.core.widget.NestedScrollView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.view.View) bindings[48]);
        // Slot 0 is the root view itself, and it must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's plain tag, so it is cleared here.
        this.mboundView0.setTag(null);
        // Keeps this binding on the root view so the library can return it when asked for the
        // binding of that view.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; 1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // requestRebind is outside the synchronized block, so the lock is held only for the flag
        // write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it, so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there are no values to push into views. Resetting the flag to 0
            // makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
