/*
 * Wires a screen whose layout holds one included layout into MessageBinding. Through sIncludes,
 * mapBindings puts the binding of the view_page_header include into slot 11, while ids fill slots
 * 1 to 10. The constructor hands both to the superclass and registers messageView as a contained
 * binding. Each step is forwarded to that child: invalidateAll also invalidates it,
 * hasPendingBindings also asks it, and executeBindings runs its pass after clearing this binding's
 * own bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.MessageBinding;

/**
 * Binds layout activity_easy_payment: its views by id into the fields of MessageBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityEasyPaymentBindingImpl extends MessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 12 matches the slot count. setIncludes(0, ...) places the include under the root
        // (slot 0) and its binding in slot 11, after the ten id slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"view_page_header"}, new int[] {11}, new int[] {R.layout.view_page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.typingIndicator, 4);
        sViewsWithIds.put(R.id.leftBubble, 5);
        sViewsWithIds.put(R.id.rightBubble, 6);
        sViewsWithIds.put(R.id.messageList, 7);
        sViewsWithIds.put(R.id.senderText, 8);
        sViewsWithIds.put(R.id.dateText, 9);
        sViewsWithIds.put(R.id.statusText, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public ActivityEasyPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 11 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityEasyPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's, not slot order. Slot 11, the include's binding cast
        // to IconTextBinding, comes between slots 6 and 7.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (ir.brireto.cashbox.customViews.TypingDots) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (app.databinding.IconTextBinding) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes messageView a child of this binding, so its rebind requests go through this
        // binding's scheduling.
        setContainedBinding(this.messageView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so the next pass rebinds it as well.
        messageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's own dirty bits count as pending work for this binding.
        if (messageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pass as part of this one.
        executeBindingsOn(messageView);
    }
}
