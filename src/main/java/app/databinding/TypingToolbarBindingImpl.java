/*
 * Concrete binding for a toolbar layout with a typing indicator, built on BaseTypingBinding, with
 * no bindable variables. Seven IDs map to slots 2 to 8 of a nine-slot array. Slot 0, the root
 * ConstraintLayout, and slot 1, a LinearLayout, are filled by mapBindings without a table entry.
 * The private constructor casts the slots for the base constructor and clears the tags of the root
 * and the base class's messageLayout. It ends with invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

public class TypingToolbarBindingImpl extends BaseTypingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts nonzero so a fresh binding reports pending work before its first rebind pass.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ViewIds.typingFirstView, 2);
        viewsWithIds.put(AppResources.ViewIds.typingSecondView, 3);
        viewsWithIds.put(AppResources.ViewIds.typingThirdView, 4);
        viewsWithIds.put(AppResources.ViewIds.toolbar, 5);
        viewsWithIds.put(AppResources.ViewIds.typingDots, 6);
        viewsWithIds.put(AppResources.ViewIds.typingText, 7);
        viewsWithIds.put(AppResources.ViewIds.actionButton, 8);
    }

    public TypingToolbarBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private TypingToolbarBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // A view whose type differs from its cast throws ClassCastException here; for example, a
        // slot 6 view that is not a TypingDots.
        super(dataBindingComponent, root, 0, (Button) objArr[8], (TypingDots) objArr[6], (View) objArr[2], (View) objArr[3], (View) objArr[4], (LinearLayout) objArr[1], (MyToolbar) objArr[5], (TextView) objArr[7]);
        messageLayout.setTag(null);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
