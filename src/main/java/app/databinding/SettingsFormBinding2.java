/*
 * Binds a settings form with two buttons, an input, an image, a switch, a progress bar, four text
 * views and two plain views, all held by the superclass, plus a private root ConstraintLayout. The
 * id map gives each view a slot, and the private constructor casts the slots in the superclass's
 * order. invalidateAll then schedules the first rebind, and executeBindings only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsFormBinding2 extends BaseLoginBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(AppResources.ViewIds.settings_text_four, 1);
        sViewsWithIds.put(AppResources.ViewIds.settings_image, 2);
        sViewsWithIds.put(AppResources.ViewIds.divider_view, 3);
        sViewsWithIds.put(AppResources.ViewIds.settings_layout, 4);
        sViewsWithIds.put(AppResources.ViewIds.settings_input, 5);
        sViewsWithIds.put(AppResources.ViewIds.settings_text_three, 6);
        sViewsWithIds.put(AppResources.ViewIds.settings_separator, 7);
        sViewsWithIds.put(AppResources.ViewIds.settings_text_one, 8);
        sViewsWithIds.put(AppResources.ViewIds.settings_text_two, 9);
        sViewsWithIds.put(AppResources.ViewIds.settings_switch, 10);
        sViewsWithIds.put(AppResources.ViewIds.settings_second_button, 11);
        sViewsWithIds.put(AppResources.ViewIds.progress_bar, 12);
        sViewsWithIds.put(AppResources.ViewIds.settings_first_button, 13);
    }

    public SettingsFormBinding2(DataBindingComponent bindingComponent, View root)
    {
        // 14 is the highest slot, 13 for settings_first_button, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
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
        // The rebind request is made after the lock is released. Until the rebind runs,
        // hasPendingBindings returns true.
        requestRebind();
    }

    private SettingsFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 13, settings_first_button, is passed before slot 11, settings_second_button. Both
        // are Buttons, so only this call keeps them in the right order, not the compiler. The two
        // trailing plain Views, slots 7 and 3, rely on their order in the same way.
        super(bindingComponent, root, 0, (Button)bindings[13], (Button)bindings[11], (ConstraintLayout)bindings[4], (EditText)bindings[5], (ImageView)bindings[2], (ProgressBar)bindings[12], (SwitchCompat)bindings[10], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[1], (View)bindings[7], (View)bindings[3]);

        // Slot 0 is the root. Its tag is cleared, and setRootTag links this binding to root before
        // invalidateAll runs.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
