/*
 * Binds the detail screen layout. The static id map gives each of 48 view ids a slot from 2 to 49
 * in the array that mapBindings fills from the inflated tree. The private constructor then casts
 * those slots in the superclass's parameter order. The root LinearLayout in slot 0 is kept in a
 * private field, and slot 1, which has no id entry, is reached through the inherited layout2
 * field. There are no bound variables, so the rebinding methods only set, clear and report a dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.MyToolbar;

public class DetailScreenBinding2 extends BaseDetailBinding2
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This value is assigned once the superclass constructor returns. It is then replaced with 1
     * by the invalidateAll call at the end of the constructor.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static
    {
        // Slots start at 2 because slot 0 is the root and slot 1 is not mapped by id. mapBindings
        // fills slot 1 from the view's binding tag instead.
        sViewsWithIds.put(AppResources.ViewIds.detail_divider, 2);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 3);
        sViewsWithIds.put(AppResources.ViewIds.swipe_refresh, 4);
        sViewsWithIds.put(AppResources.ViewIds.detail_scroll, 5);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_one, 6);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_seven, 7);
        sViewsWithIds.put(AppResources.ViewIds.detail_bottom_divider, 8);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_sixteen, 9);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_five, 10);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_nineteen, 11);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_two, 12);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_eighteen, 13);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_three, 14);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_three, 15);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_seventeen, 16);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_eleven, 17);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_seven, 18);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_eight, 19);
        sViewsWithIds.put(AppResources.ViewIds.detail_second_chips, 20);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_six, 21);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_eight, 22);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_eleven, 23);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_fourteen, 24);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_nine, 25);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twelve, 26);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_thirteen, 27);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_ten, 28);
        sViewsWithIds.put(AppResources.ViewIds.detail_second_input, 29);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_ten, 30);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_nine, 31);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_five, 32);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_two, 33);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_one, 34);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_one, 35);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_two, 36);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_fifteen, 37);
        sViewsWithIds.put(AppResources.ViewIds.detail_first_input, 38);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_six, 39);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_eight, 40);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_seven, 41);
        sViewsWithIds.put(AppResources.ViewIds.detail_first_chips, 42);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_three, 43);
        sViewsWithIds.put(AppResources.ViewIds.detail_row_four, 44);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty, 45);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_five, 46);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_six, 47);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_twenty_four, 48);
        sViewsWithIds.put(AppResources.ViewIds.detail_text_four, 49);
    }

    public DetailScreenBinding2(DataBindingComponent bindingComponent, View root)
    {
        // 50 is the highest slot, 49 for detail_text_four, plus one. Any slot at or past this size
        // would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    protected void executeBindings()
    {
        // The lock keeps this reset from interleaving with invalidateAll or hasPendingBindings on
        // another thread.
        synchronized(this)
        {
            dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }

        // The rebind is requested outside the lock. Until executeBindings runs, hasPendingBindings
        // returns true.
        this.requestRebind();
    }

    private DetailScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the superclass's order, not slot order. detail_text_one is slot 35
        // and is passed first. detail_divider, slot 2, is passed as a View right after the two
        // chip groups. bindings[8], detail_bottom_divider, goes last. A wrong cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (TextView)bindings[35], (TextView)bindings[36], (TextView)bindings[43], (TextView)bindings[49], (TextView)bindings[46], (TextView)bindings[47], (TextView)bindings[7], (TextView)bindings[40], (TextView)bindings[31], (TextView)bindings[30], (TextView)bindings[23], (TextView)bindings[26], (TextView)bindings[27], (TextView)bindings[24], (EditText)bindings[38], (EditText)bindings[29], (ChipGroup)bindings[42], (ChipGroup)bindings[20], (View)bindings[2], (LinearLayout)bindings[34], (LinearLayout)bindings[1], (LinearLayout)bindings[33], (LinearLayout)bindings[15], (LinearLayout)bindings[44], (LinearLayout)bindings[32], (LinearLayout)bindings[39], (LinearLayout)bindings[41], (LinearLayout)bindings[22], (LinearLayout)bindings[25], (LinearLayout)bindings[28], (LinearLayout)bindings[17], (NestedScrollView)bindings[5], (SwipeRefreshLayout)bindings[4], (MyToolbar)bindings[3], (TextView)bindings[37], (TextView)bindings[9], (TextView)bindings[16], (TextView)bindings[13], (TextView)bindings[11], (TextView)bindings[45], (TextView)bindings[6], (TextView)bindings[12], (TextView)bindings[14], (TextView)bindings[48], (TextView)bindings[10], (TextView)bindings[21], (TextView)bindings[18], (TextView)bindings[19], (View)bindings[8]);
        // The tags on slot 1 and on the root are cleared because mapBindings has already used them
        // to find those views. setRootTag then records this binding on root.
        this.layout2.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // invalidateAll comes last so that the first rebind is requested only after every field is
        // in place.
        this.invalidateAll();
    }
}
