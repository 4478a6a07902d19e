/*
 * Binds a form layout with a title, a DotsLoader, three EditText inputs, two rows and several
 * texts to the fields of LoaderFormBinding. mapBindings returns fifteen slots, the root at 0 and
 * the ids at 1 to 14. The private constructor passes slots 1 to 14 to the superclass in its
 * parameter order and keeps slot 0 as the root LinearLayout. Dirty state is a single flag that
 * invalidateAll sets and executeBindings clears; no data values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.DotsLoader;

import app.res.ResourceIds;

public class DotsLoaderFormBinding extends LoaderFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids map to slots in layout order: title 1, loader 2, the three inputs 6 to 8, bottom text
     * 14.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIdIndex.put(ResourceIds.title, 1);
        viewIdIndex.put(ResourceIds.dotsLoader, 2);
        viewIdIndex.put(ResourceIds.promptText, 3);
        viewIdIndex.put(ResourceIds.detailText, 4);
        viewIdIndex.put(ResourceIds.inputsLayout, 5);
        viewIdIndex.put(ResourceIds.startInput, 6);
        viewIdIndex.put(ResourceIds.middleInput, 7);
        viewIdIndex.put(ResourceIds.endInput, 8);
        viewIdIndex.put(ResourceIds.footerText, 9);
        viewIdIndex.put(ResourceIds.upperRow, 10);
        viewIdIndex.put(ResourceIds.upperRowText, 11);
        viewIdIndex.put(ResourceIds.lowerRow, 12);
        viewIdIndex.put(ResourceIds.lowerRowText, 13);
        viewIdIndex.put(ResourceIds.bottomText, 14);
    }

    public DotsLoaderFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includedLayouts, viewIdIndex));
    }

    private DotsLoaderFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass order starts with the bottom text (slot 14) and ends with the title (slot
        // 1); a new view needs its cast placed where its superclass parameter sits, not by slot
        // number.
        super(bindingComponent, view, 0, (TextView) bindings[14],
            (TextView) bindings[11], (TextView) bindings[13], (DotsLoader) bindings[2],
            (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8],
            (LinearLayout) bindings[5], (LinearLayout) bindings[10], (LinearLayout) bindings[12],
            (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings used, then setRootTag associates this binding with
        // the inflated view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // The lock pairs with hasPendingBindings and invalidateAll, which read and write the
            // same flag.
            dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
