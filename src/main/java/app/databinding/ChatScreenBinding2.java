/*
 * Binds the chat screen layout. mapBindings collects the screen's views into an array by slot, and
 * the private constructor hands them to the superclass, which exposes them as typed fields. The
 * layout has no bound variables, so executeBindings only clears the dirty flag. invalidateAll sets
 * that flag and asks the runtime to rebind, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

public class ChatScreenBinding2 extends BaseListBinding2
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left out because it holds the
     * root layout, so the 16 ids take slots 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static
    {
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.swipe_refresh, 2);
        sViewsWithIds.put(AppResources.ViewIds.chat_row_four, 3);
        sViewsWithIds.put(AppResources.ViewIds.chat_row_one, 4);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_seven, 5);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_three, 6);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_eight, 7);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_four, 8);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_five, 9);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_six, 10);
        sViewsWithIds.put(AppResources.ViewIds.chat_list, 11);
        sViewsWithIds.put(AppResources.ViewIds.chat_row_two, 12);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_one, 13);
        sViewsWithIds.put(AppResources.ViewIds.chat_row_three, 14);
        sViewsWithIds.put(AppResources.ViewIds.chat_text_two, 15);
        sViewsWithIds.put(AppResources.ViewIds.chat_typing_dots, 16);
    }

    public ChatScreenBinding2(DataBindingComponent bindingComponent, View root)
    {
        // 17 is the array size: the largest slot, 16 for chat_typing_dots, plus one for slot 0.
        // Adding an id with a slot past 16 requires raising this count, or the slot falls outside
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        // The flag is read and written only under this object's lock, so a check in
        // hasPendingBindings cannot see a half-finished reset.
        synchronized(this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        // requestRebind runs after the lock is released and with the flag already at 1, so
        // hasPendingBindings reports true until the scheduled executeBindings clears it.
        requestRebind();
    }

    private ChatScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast follows the slot map. For example, chat_text_one is slot 13, so bindings[13]
        // becomes the first TextView argument. If the layout's view has a different type, the cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView)bindings[13], (TextView)bindings[15], (ConstraintLayout)bindings[0], (LinearLayout) bindings[4], (TypingDots)bindings[16], (LinearLayout)bindings[12], (LinearLayout)bindings[14], (LinearLayout)bindings[3], (RecyclerView)bindings[11], (SwipeRefreshLayout)bindings[2], (MyToolbar)bindings[1], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[5], (TextView)bindings[7]);
        // The -1 is replaced with 1 by invalidateAll at the end of this constructor. Between those
        // two steps, clearing the root's tag and calling setRootTag attach this binding to the
        // root view.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
