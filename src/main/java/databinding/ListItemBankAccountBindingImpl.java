/*
 * Binds list_item_bank_account to CompactBankAccountBinding: the public constructor has
 * mapBindings fill a fourteen-slot array with the root and thirteen views found by id, and the
 * private constructor casts slots 1 to 13 to the superclass's view types and keeps the
 * LinearLayout root from slot 0. A dirty flag under the instance lock marks a rebind as pending
 * from construction until executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.CompactBankAccountBinding;

/**
 * Binds layout list_item_bank_account: its views by id into the fields of CompactBankAccountBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ListItemBankAccountBindingImpl extends CompactBankAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must line up with a bindings[n] cast in the private constructor; for example,
        // holderText at 9 is the ninth view argument, a TextView.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.bankLogo, 2);
        sViewsWithIds.put(R.id.selectButton, 3);
        sViewsWithIds.put(R.id.hiddenIcon, 4);
        sViewsWithIds.put(R.id.cardLayout, 5);
        sViewsWithIds.put(R.id.accountLayout, 6);
        sViewsWithIds.put(R.id.defaultBadge, 7);
        sViewsWithIds.put(R.id.hiddenLabel, 8);
        sViewsWithIds.put(R.id.holderText, 9);
        sViewsWithIds.put(R.id.numberText, 10);
        sViewsWithIds.put(R.id.accountText9, 11);
        sViewsWithIds.put(R.id.leftIcon, 12);
        sViewsWithIds.put(R.id.rightIcon, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ListItemBankAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 13 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ListItemBankAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 5 are cast to AppCompatImageView and slot 7 to a plain View, so the views
        // with those ids must be of those classes or their subclasses, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.view.View) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[13]);
        // The root is read back from slot 0 and kept as a LinearLayout field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so the answer reflects the latest invalidateAll or
        // pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes; bankLogo, the texts and the icons are left as they are.
            mDirtyFlags = 0;
        }
    }
}
