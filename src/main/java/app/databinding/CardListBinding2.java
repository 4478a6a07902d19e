/*
 * Binds a list-item layout whose LinearLayout root holds a CardView, images, icons, a divider and
 * text views. The public constructor asks mapBindings for a 12-slot array, with the root in slot 0
 * and the eleven ids in slots 1–11. The private constructor casts each slot to the type the
 * CompactBankAccountBinding constructor expects. Dirty tracking is a single flag: invalidateAll
 * sets it to 1, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardListBinding2 extends CompactBankAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.accountText1, 1);
        sViewsWithIds.put(AppResources.ViewIds.accountCard, 2);
        sViewsWithIds.put(AppResources.ViewIds.accountLayout, 3);
        sViewsWithIds.put(AppResources.ViewIds.accountImage4, 4);
        sViewsWithIds.put(AppResources.ViewIds.accountImage5, 5);
        sViewsWithIds.put(AppResources.ViewIds.accountIcon6, 6);
        sViewsWithIds.put(AppResources.ViewIds.labelText, 7);
        sViewsWithIds.put(AppResources.ViewIds.accountIcon8, 8);
        sViewsWithIds.put(AppResources.ViewIds.accountText9, 9);
        sViewsWithIds.put(AppResources.ViewIds.accountDivider, 10);
        sViewsWithIds.put(AppResources.ViewIds.accountText11, 11);
    }
    // views
    private final LinearLayout rootLayout;

    public CardListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 8 are cast to AppCompatImageView, while slots 4 and 5 are plain ImageView.
        // If the layout's view at one of those ids is of another class, the cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (ImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (View) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the inflation tag on the root once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * The field starts at -1, but field initializers run before the constructor body, so the
     * invalidateAll call there replaces it with 1.
     */
    private long mDirtyFlags = -1L;
}
