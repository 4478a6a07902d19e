/*
 * Binds a typing-indicator layout to the fields of TypingIndicatorBinding: an indicator view, a
 * bubble, message and time texts, and a TypingDots view. mapBindings fills six slots with the root
 * at 0. The private constructor hands slots 1 to 5 to the superclass and keeps the root
 * LinearLayout. The dirty flag is the only state executeBindings touches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.TypingDots;

import app.res.ResourceIds;

public class TypingDotsBinding extends TypingIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(ResourceIds.indicator, 1);
        viewIdIndex.put(ResourceIds.bubble, 2);
        viewIdIndex.put(ResourceIds.messageText, 3);
        viewIdIndex.put(ResourceIds.timeText, 4);
        viewIdIndex.put(ResourceIds.typingDots, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public TypingDotsBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdIndex));
    }

    private TypingDotsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the TypingDots from slot 5 first, then bubble 2, indicator 1,
        // message 3 and time 4.
        super(bindingComponent, view, 0,
            (TypingDots) bindings[5],
            (LinearLayout) bindings[2],
            (View) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag ties this binding to the view.
        rootLayout.setTag(null);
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
