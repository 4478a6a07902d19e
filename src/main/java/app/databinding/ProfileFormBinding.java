/*
 * Maps a 48-view layout onto the superclass's fields without keeping any view itself. The public
 * constructor gives the 47 ids in sViewsWithIds to mapBindings. That call fills slots 1 to 47 by
 * id and slot 0 by binding tag. The private constructor passes every slot up, clears the tag on
 * infoRow12, registers itself on the root and calls invalidateAll. The remaining methods only
 * manage mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import app.R;

public class ProfileFormBinding extends ProfileScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices run from 1 to 47 with no gaps or repeats. Slot 0 has no id entry and is found by
        // mapBindings through its tag.
        sViewsWithIds.put(R.id.profileScrollView, 1);
        sViewsWithIds.put(R.id.profileContent, 2);
        sViewsWithIds.put(R.id.profileTopSection, 3);
        sViewsWithIds.put(R.id.profileHeaderSection, 4);
        sViewsWithIds.put(R.id.profileHeaderText, 5);
        sViewsWithIds.put(R.id.profileHeaderIcon, 6);
        sViewsWithIds.put(R.id.profileFirstRow, 7);
        sViewsWithIds.put(R.id.profileFirstRowText, 8);
        sViewsWithIds.put(R.id.profileSecondRow, 9);
        sViewsWithIds.put(R.id.profileSecondRowText, 10);
        sViewsWithIds.put(R.id.profileSecondRowIcon, 11);
        sViewsWithIds.put(R.id.profileSecondRowValue, 12);
        sViewsWithIds.put(R.id.profileEditLabel, 13);
        sViewsWithIds.put(R.id.profileFirstEditText, 14);
        sViewsWithIds.put(R.id.profileFirstEditHint, 15);
        sViewsWithIds.put(R.id.profileChipSection, 16);
        sViewsWithIds.put(R.id.profileChipTitle, 17);
        sViewsWithIds.put(R.id.profileChipSubtitle, 18);
        sViewsWithIds.put(R.id.profileChipHint, 19);
        sViewsWithIds.put(R.id.profileChipGroup, 20);
        sViewsWithIds.put(R.id.profileChipMessage, 21);
        sViewsWithIds.put(R.id.profileInputLayout, 22);
        sViewsWithIds.put(R.id.profileInputLabel, 23);
        sViewsWithIds.put(R.id.profileSecondEditText, 24);
        sViewsWithIds.put(R.id.profileThirdRow, 25);
        sViewsWithIds.put(R.id.profileFourthRow, 26);
        sViewsWithIds.put(R.id.profileFourthRowText, 27);
        sViewsWithIds.put(R.id.profileFourthRowIcon, 28);
        sViewsWithIds.put(R.id.profileFifthRow, 29);
        sViewsWithIds.put(R.id.profileFifthRowText, 30);
        sViewsWithIds.put(R.id.profileSixthRow, 31);
        sViewsWithIds.put(R.id.profileSixthRowText, 32);
        sViewsWithIds.put(R.id.profileSixthRowIcon, 33);
        sViewsWithIds.put(R.id.profileSixthRowValue, 34);
        sViewsWithIds.put(R.id.profileRoundImageTitle, 35);
        sViewsWithIds.put(R.id.profileRoundImage, 36);
        sViewsWithIds.put(R.id.profileFirstImage, 37);
        sViewsWithIds.put(R.id.profileSecondImage, 38);
        sViewsWithIds.put(R.id.profileThirdImage, 39);
        sViewsWithIds.put(R.id.profileFooterRow, 40);
        sViewsWithIds.put(R.id.profileFooterText, 41);
        sViewsWithIds.put(R.id.profileFooterIcon, 42);
        sViewsWithIds.put(R.id.bottomDivider, 43);
        sViewsWithIds.put(R.id.profileBottomText, 44);
        sViewsWithIds.put(R.id.profileBottomHint, 45);
        sViewsWithIds.put(R.id.profileButtonBar, 46);
        sViewsWithIds.put(R.id.profileActionButton, 47);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 48 covers slots 0 to 47. A new id at index 48 needs this raised to 49.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without writing any view property, so a pass leaves the views as
            // they were inflated.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set under the lock; requestRebind is called after release.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ProfileFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // All 48 slots go to the superclass in its parameter order rather than index order; for
        // example, slot 0 is the fourteenth view argument and slot 1 the twenty-eighth. The many
        // TextView arguments share a type, so a swapped index compiles and binds the wrong view. A
        // view of the wrong class throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[47], (ChipGroup) bindings[20], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[46], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (EditText) bindings[24], (EditText) bindings[14], (ImageView) bindings[42], (ImageView) bindings[6], (ImageView) bindings[11], (ImageView) bindings[28], (ImageView) bindings[33], (ImageView) bindings[37], (ImageView) bindings[38], (ImageView) bindings[39], (ShapeableImageView) bindings[36], (LinearLayout) bindings[22], (NestedScrollView) bindings[1], (TextView) bindings[5], (TextView) bindings[35], (TextView) bindings[41], (TextView) bindings[44], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[23], (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[45], (View) bindings[43]);
        // Clears the tag on infoRow12, the only view tag this constructor resets.
        infoRow12.setTag((Object) null);
        // Registers this binding on the root view so it can be found from that view.
        this.setRootTag(root);
        // Overwrites the initial -1 with 1 and schedules the first pass.
        this.invalidateAll();
    }
}
