/*
 * Concrete binding for a layout of 39 views. A static table assigns each of 38 view ids a slot,
 * and the public constructor asks mapBindings to fill an array of that size from the inflated
 * view. The private constructor casts each slot and hands it to DetailScreenBinding positionally,
 * then clears the root card's tag, attaches the binding to the view and requests a first pass. No
 * variables are bound, so dirtyFlags only records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ProfileBinding extends DetailScreenBinding {

    /**
     * Null means the layout declares no included layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The key is the view id and the value is the slot in the bindings array. Slots run from 1 to
     * 38 with none repeated; slot 0 is left for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(AppResources.ViewIds.detailHeaderLayout, 1);
        viewIds.put(AppResources.ViewIds.detailHeaderImage, 2);
        viewIds.put(AppResources.ViewIds.detailAvatarBackground, 3);
        viewIds.put(AppResources.ViewIds.detailAvatarImage, 4);
        // primaryText and secondaryText are the same id constants that ItemCardBinding maps to
        // slots 3 and 4. Slot numbers are per layout, and here they are 5 and 11.
        viewIds.put(AppResources.ViewIds.primaryText, 5);
        viewIds.put(AppResources.ViewIds.detailSubtitleText, 6);
        viewIds.put(AppResources.ViewIds.detailDivider, 7);
        viewIds.put(AppResources.ViewIds.detailInfoLabel, 8);
        viewIds.put(AppResources.ViewIds.detailInfoValue, 9);
        viewIds.put(AppResources.ViewIds.detailStatusText, 10);
        viewIds.put(AppResources.ViewIds.secondaryText, 11);
        viewIds.put(AppResources.ViewIds.detailDescriptionText, 12);
        viewIds.put(AppResources.ViewIds.detailRowLabel, 13);
        viewIds.put(AppResources.ViewIds.detailRowValue, 14);
        viewIds.put(AppResources.ViewIds.detailRowDivider, 15);
        viewIds.put(AppResources.ViewIds.detailNoteText, 16);
        viewIds.put(AppResources.ViewIds.detailNoteDivider, 17);
        viewIds.put(AppResources.ViewIds.detailFooterText, 18);
        viewIds.put(AppResources.ViewIds.detailExtraGroup, 19);
        viewIds.put(AppResources.ViewIds.detailExtraLayout, 20);
        viewIds.put(AppResources.ViewIds.detailExtraIcon, 21);
        viewIds.put(AppResources.ViewIds.detailExtraText, 22);
        viewIds.put(AppResources.ViewIds.detailExtraDivider, 23);
        viewIds.put(AppResources.ViewIds.detailOptionText, 24);
        viewIds.put(AppResources.ViewIds.detailOptionGroup, 25);
        viewIds.put(AppResources.ViewIds.detailOptionLayout, 26);
        viewIds.put(AppResources.ViewIds.detailOptionIcon, 27);
        viewIds.put(AppResources.ViewIds.detailOptionLabel, 28);
        viewIds.put(AppResources.ViewIds.detailPrimaryButton, 29);
        viewIds.put(AppResources.ViewIds.detailActionLayout, 30);
        viewIds.put(AppResources.ViewIds.detailActionText, 31);
        viewIds.put(AppResources.ViewIds.detailSecondaryButton, 32);
        viewIds.put(AppResources.ViewIds.detailBottomLayout, 33);
        viewIds.put(AppResources.ViewIds.detailBottomIcon, 34);
        viewIds.put(AppResources.ViewIds.detailBottomText, 35);
        viewIds.put(AppResources.ViewIds.detailLabelsLayout, 36);
        viewIds.put(AppResources.ViewIds.detailStartLabel, 37);
        viewIds.put(AppResources.ViewIds.detailEndLabel, 38);
    }

    /**
     * The dirtyFlags to keep track of the dirty elements in the layout.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor for the ProfileBinding class.
     *
     * @param bindingComponent The DataBindingComponent used for data binding.
     * @param view             The root view of the layout.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View view) {
        // 39 is one more than the 38 ids above, with slot 0 for the root. If an id is added to
        // viewIds, this count must grow with it, or the new slot falls outside the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 39, includes, viewIds));
    }

    /**
     * Executes the bindings, which here only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        // This lock is shared with hasPendingBindings and invalidateAll, so a reset cannot
        // interleave with a concurrent invalidation.
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    /**
     * @return true if the layout has any pending bindings, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        // Example: after construction, invalidateAll leaves 1, so this returns true; once
        // executeBindings has run, the value is 0 and this returns false.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks the layout as dirty, meaning that all the bindings are in a pending state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero matters, so 1L and the initial -1L both mean pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * This method constructs a ProfileBinding instance.
     *
     * @param bindingComponent the binding component for data binding
     * @param view             the view
     * @param bindings         an array of bindings
     */
    private ProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow DetailScreenBinding's parameter order, not slot order. The two Buttons
        // come from slots 29 and 32, the root card from slot 0, and slot 4 is cast to
        // ShapeableImageView. Each cast must match the view the layout holds under that id, or
        // construction throws ClassCastException. Many neighbours share a type, so a wrong slot
        // index among the TextViews compiles and runs but binds the wrong view.
        super(bindingComponent, view, 0
                , (Button) bindings[29]
                , (Button) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[36]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[30]
                , (Group) bindings[25]
                , (Group) bindings[19]
                , (ImageView) bindings[34]
                , (ShapeableImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[27]
                , (ImageView) bindings[21]
                , (ImageView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[35]
                , (TextView) bindings[28]
                , (TextView) bindings[24]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[31]
                , (View) bindings[15]
                , (View) bindings[7]
                , (View) bindings[17]
                , (View) bindings[23]
        );
        // Has to follow super(...), which assigns cardHeader. The tag is cleared before setRootTag
        // ties this binding to the view, and invalidateAll then schedules the first pass.
        this.cardHeader.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
