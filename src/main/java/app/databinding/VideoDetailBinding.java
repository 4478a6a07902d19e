/*
 * Concrete binding for a video detail layout, built on ActivityBinding. A static table maps view
 * ids to slots 1 through 32, and the public constructor has ViewDataBinding.mapBindings fill a
 * 33-slot array. The private constructor casts the slots into the superclass's positional
 * parameters and passes slot 0, the root, as one of its ConstraintLayouts. As in DetailBinding, no
 * variables are bound, and dirtyFlags alone tracks pending work under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.codegames.aparatview.AparatView;

import ir.brireto.cashbox.customViews.MyToolbar;

import app.res.ResourceIds;

public class VideoDetailBinding extends ActivityBinding {

    /**
     * Null: the layout declares no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with all 64 bits set, so hasPendingBindings() reports pending work even before the first invalidateAll(); executeBindings()
     * clears it to 0.
     */
    private long dirtyFlags = -1;

    // view id -> slot in the bound views array
    static {
        // Slots run from 1 to 32 without gaps. Slot 0 is left for the root, which the private
        // constructor reads as a ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.toolbar, 1);
        viewsWithIds.put(ResourceIds.scrollView, 2);
        viewsWithIds.put(ResourceIds.firstSection,3);
        viewsWithIds.put(ResourceIds.firstCaption,4);
        viewsWithIds.put(ResourceIds.secondSection,5);
        viewsWithIds.put(ResourceIds.secondCaption,6);
        viewsWithIds.put(ResourceIds.firstIcon,7);
        viewsWithIds.put(ResourceIds.thirdSection,8);
        viewsWithIds.put(ResourceIds.secondIcon,9);
        viewsWithIds.put(ResourceIds.thirdCaption,10);
        viewsWithIds.put(ResourceIds.fourthCaption,11);
        viewsWithIds.put(ResourceIds.firstOption,12);
        viewsWithIds.put(ResourceIds.fourthSection,13);
        viewsWithIds.put(ResourceIds.thirdIcon,14);
        viewsWithIds.put(ResourceIds.fifthCaption,15);
        viewsWithIds.put(ResourceIds.sixthCaption,16);
        viewsWithIds.put(ResourceIds.secondOption,17);
        viewsWithIds.put(ResourceIds.firstCard,18);
        viewsWithIds.put(ResourceIds.titleText,19);
        viewsWithIds.put(ResourceIds.fifthSection,20);
        viewsWithIds.put(ResourceIds.thirdOption,21);
        viewsWithIds.put(ResourceIds.seventhCaption,22);
        viewsWithIds.put(ResourceIds.dividerTop,23);
        viewsWithIds.put(ResourceIds.sixthSection,24);
        viewsWithIds.put(ResourceIds.fourthOption,25);
        viewsWithIds.put(ResourceIds.eighthCaption,26);
        viewsWithIds.put(ResourceIds.secondCard,27);
        viewsWithIds.put(ResourceIds.videoView,28);
        viewsWithIds.put(ResourceIds.ninthCaption,29);
        viewsWithIds.put(ResourceIds.eleventhLabel,30);
        viewsWithIds.put(ResourceIds.seventhSection,31);
        viewsWithIds.put(ResourceIds.footerButton,32);
    }

    public VideoDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // 33 is one past the highest slot, 32. A view that is not found leaves its slot null, and
        // the later casts pass null through.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 33, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // executeBindings(), hasPendingBindings() and invalidateAll() share this lock, so reads and writes of dirtyFlags stay consistent
        // across threads.
        synchronized (this) {
            // Only the flag is cleared; no view is written during this pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. The write happens under the lock, before
            // requestRebind() schedules executeBindings().
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private VideoDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are chosen by the static map, not by numeric order. The Button is slot 32
        // (footerButton), the four RadioButtons come from slots 17, 12, 25 and 21, and the last
        // argument is the video view in slot 28. A slot whose view has another type throws
        // ClassCastException here.
        super(dataBindingComponent, view, 0, (Button) objArr[32], (ConstraintLayout) objArr[24], (ConstraintLayout) objArr[20],
                (ConstraintLayout) objArr[0], (ConstraintLayout) objArr[31], (ConstraintLayout) objArr[13],
                (ConstraintLayout) objArr[8], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[3],
                (CardView) objArr[18],    (CardView) objArr[27], (ImageView) objArr[7], (ImageView) objArr[14],
                (ImageView) objArr[9], (NestedScrollView) objArr[2], (RadioButton) objArr[17],
                (RadioButton) objArr[12], (RadioButton) objArr[25], (RadioButton) objArr[21],
                (TextView) objArr[4], (TextView) objArr[6], (TextView) objArr[29], (TextView) objArr[19],
                (MyToolbar) objArr[1], (TextView) objArr[15], (TextView) objArr[16], (TextView) objArr[10],
                (TextView) objArr[11],  (TextView) objArr[26], (TextView) objArr[22], (TextView) objArr[30],
                (View) objArr[23], (AparatView) objArr[28]);
        // transferOption comes from ActivityBinding. Its tag is cleared, then setRootTag registers
        // this binding on the root view.
        this.transferOption.setTag((Object) null);
        this.setRootTag(view);
        // Marks bindings as pending and schedules the first pass.
        this.invalidateAll();
    }
}
