/*
 * Maps a dialog with twenty-one identified views onto a typed binding. The static id table tells
 * mapBindings which slot of a 22-entry array each view it finds goes to, and the private
 * constructor casts every slot to its declared type and passes the views to the base class in
 * order. The invalidateAll call at construction leaves the dirty flag at 1 and asks for a rebind.
 * The executeBindings pass that follows clears the flag, and hasPendingBindings reports that
 * state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.SocialDialogBinding;

/**
 * Binds layout dialog_social_media: its views by id into the fields of SocialDialogBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class DialogSocialMediaBindingImpl extends SocialDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Table order is not layout order: baleButton takes slot 1, while titleText takes 20 and
        // firstGroup takes 21. The constructor reads slots by these numbers, not by any position
        // in the view tree.
        sViewsWithIds.put(R.id.baleButton, 1);
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
        sViewsWithIds.put(R.id.thirdButton, 4);
        sViewsWithIds.put(R.id.secondGroup, 5);
        sViewsWithIds.put(R.id.thirdGroup, 6);
        sViewsWithIds.put(R.id.socialItem8, 7);
        sViewsWithIds.put(R.id.socialIcon15, 8);
        sViewsWithIds.put(R.id.socialIcon18, 9);
        sViewsWithIds.put(R.id.socialIcon3, 10);
        sViewsWithIds.put(R.id.socialIcon6, 11);
        sViewsWithIds.put(R.id.socialIcon12, 12);
        sViewsWithIds.put(R.id.socialIcon9, 13);
        sViewsWithIds.put(R.id.socialText16, 14);
        sViewsWithIds.put(R.id.socialText19, 15);
        sViewsWithIds.put(R.id.socialText4, 16);
        sViewsWithIds.put(R.id.socialText7, 17);
        sViewsWithIds.put(R.id.socialText13, 18);
        sViewsWithIds.put(R.id.socialText10, 19);
        sViewsWithIds.put(R.id.titleText, 20);
        // firstGroup's slot 21 is cast only to View as the last argument, so this id may name a
        // view of any class.
        sViewsWithIds.put(R.id.firstGroup, 21);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public DialogSocialMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 21 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DialogSocialMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 7 must be ConstraintLayouts and slots 8 to 13 ShapeableImageViews. A view of
        // another class at those ids makes the cast throw while the dialog is being bound.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (com.google.android.material.imageview.ShapeableImageView) bindings[8],
                (com.google.android.material.imageview.ShapeableImageView) bindings[9],
                (com.google.android.material.imageview.ShapeableImageView) bindings[10],
                (com.google.android.material.imageview.ShapeableImageView) bindings[11],
                (com.google.android.material.imageview.ShapeableImageView) bindings[12],
                (com.google.android.material.imageview.ShapeableImageView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.view.View) bindings[21]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag still holds -1 from its initializer; this call narrows it to 1 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The write happens under the same lock as the read in hasPendingBindings and the
            // reset in executeBindings, so callers on any thread see a consistent flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
