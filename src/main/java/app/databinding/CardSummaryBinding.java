/*
 * Concrete binding for a card layout whose root is a CardView. mapBindings fills nine slots, and
 * the private constructor hands them to CardInfoBinding in that class's parameter order. It keeps
 * no root field of its own, because the root in slot 0 is stored as the inherited card. Only a
 * dirty flag is tracked; executeBindings clears it and binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CardSummaryBinding extends CardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.amountText, 1);
        viewIdIndex.put(ResourceIds.subtitleText, 2);
        viewIdIndex.put(ResourceIds.dateText, 3);
        viewIdIndex.put(ResourceIds.feeText, 4);
        viewIdIndex.put(ResourceIds.container, 5);
        viewIdIndex.put(ResourceIds.divider, 6);
        viewIdIndex.put(ResourceIds.titleText, 7);
        viewIdIndex.put(ResourceIds.statusText, 8);
    }

    private long dirtyFlags = -1L;

    public CardSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots are the root plus the eight ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdIndex));
    }

    private CardSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 (container) goes first and slot 0 (the root card) second, matching
        // CardInfoBinding's constructor rather than slot order.
        super(bindingComponent, view, 0,
            (LinearLayout) bindings[5],
            (CardView) bindings[0],
            (TextView) bindings[7],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[8],
            (TextView) bindings[4],
            (View) bindings[6]
        );
        // card holds the root from slot 0, so this clears the root's mapping tag before setRootTag
        // links the binding to it.
        card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the flag is nonzero; once executeBindings sets it to 0, this
            // returns false until invalidateAll runs again.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
