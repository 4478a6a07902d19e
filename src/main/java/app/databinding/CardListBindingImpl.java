/*
 * Concrete binding for the card layout, with no bindable variables. The static block maps nine
 * view IDs to slots 1 to 9. The public constructor has ViewDataBinding.mapBindings walk the root
 * into a ten-slot array, and the private constructor casts the slots into the base class fields.
 * dirtyFlags is the only state and is guarded by the instance lock: construction and invalidateAll
 * set it nonzero, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CardListBindingImpl extends CardListBinding6 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.cardImage, 1);
        viewsWithIds.put(AppResources.ViewIds.cardTitle, 2);
        viewsWithIds.put(AppResources.ViewIds.cardSubtitle, 3);
        viewsWithIds.put(AppResources.ViewIds.cardDescription, 4);
        viewsWithIds.put(AppResources.ViewIds.cardNote, 5);
        viewsWithIds.put(AppResources.ViewIds.cardRecycler, 6);
        viewsWithIds.put(AppResources.ViewIds.buttonsLayout, 7);
        viewsWithIds.put(AppResources.ViewIds.cardFirstButton, 8);
        viewsWithIds.put(AppResources.ViewIds.cardSecondButton, 9);
    }

    public CardListBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing else to update, so a rebind pass only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private CardListBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Slot 0 is the root and becomes footerLayout. The other slots follow the ID table: the
        // view with ID cardDescription lands in slot 4 and is stored as priceText, and cardTitle
        // in slot 2 becomes titleText.
        super(dataBindingComponent, root, 0, (Button) objArr[8], (Button) objArr[9], (ConstraintLayout) objArr[7], (ConstraintLayout) objArr[0], (ImageView) objArr[1], (RecyclerView) objArr[6], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[5]);
        dirtyFlags = -1L;
        footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
