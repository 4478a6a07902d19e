/*
 * Binds a toolbar form with no data variables. It holds four ConstraintLayout sections, three
 * EditText inputs, ten TextViews, a divider, an icon, a Guideline, a button, a LinearLayout and a
 * ProgressBar. The constructor fills a 25-slot array and passes all 25 views, the root included,
 * to MainLayoutBinding. It then clears the tag on progressLayout, marks root with this binding and
 * requests the first pass, which only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public class ToolbarFormBinding2 extends MainLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 24 each hold one id. Slot 0, the root, is passed to MainLayoutBinding as well, so
     * this class keeps no view field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.formGuideline, 2);
        sViewsWithIds.put(AppResources.ResourceIds.iconImage, 3);
        sViewsWithIds.put(AppResources.ResourceIds.formFirstSection, 4);
        sViewsWithIds.put(AppResources.ResourceIds.formFirstInput, 5);
        sViewsWithIds.put(AppResources.ResourceIds.formFirstText, 6);
        sViewsWithIds.put(AppResources.ResourceIds.formDivider, 7);
        sViewsWithIds.put(AppResources.ResourceIds.formSecondText, 8);
        sViewsWithIds.put(AppResources.ResourceIds.formThirdText, 9);
        sViewsWithIds.put(AppResources.ResourceIds.formSecondSection, 10);
        sViewsWithIds.put(AppResources.ResourceIds.formSecondInput, 11);
        sViewsWithIds.put(AppResources.ResourceIds.formFourthText, 12);
        sViewsWithIds.put(AppResources.ResourceIds.formFifthText, 13);
        sViewsWithIds.put(AppResources.ResourceIds.formThirdSection, 14);
        sViewsWithIds.put(AppResources.ResourceIds.formThirdInput, 15);
        sViewsWithIds.put(AppResources.ResourceIds.formSixthText, 16);
        sViewsWithIds.put(AppResources.ResourceIds.formSeventhText, 17);
        sViewsWithIds.put(AppResources.ResourceIds.formFourthSection, 18);
        sViewsWithIds.put(AppResources.ResourceIds.formEighthText, 19);
        sViewsWithIds.put(AppResources.ResourceIds.formNinthText, 20);
        sViewsWithIds.put(AppResources.ResourceIds.formTenthText, 21);
        sViewsWithIds.put(AppResources.ResourceIds.formButton, 22);
        sViewsWithIds.put(AppResources.ResourceIds.formBottomLayout, 23);
        sViewsWithIds.put(AppResources.ResourceIds.progressBar, 24);
    }
    /**
     * The flag starts with every bit set, so the binding reads as pending until the first
     * executeBindings. The constructor's invalidateAll leaves only bit 0 set.
     */
    private long mDirtyFlags = -1L;

    public ToolbarFormBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 25 slots: 24 ids and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ToolbarFormBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The first argument is formButton's slot 22. The root ConstraintLayout from slot 0 is the
        // twelfth, between the LinearLayout from slot 23 and the ProgressBar from slot 24. Order
        // follows MainLayoutBinding's parameters, so the ten TextViews, starting with slot 13
        // before 12, must keep this sequence. Swapping two of them still compiles but binds the
        // wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[24]
            , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[7]
        );
        // This class has no root field of its own, so the tag reset goes through progressLayout, a
        // field inherited from MainLayoutBinding.
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is nonzero from construction until the first pass, and again after each
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so the scheduled pass finds work to clear.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
