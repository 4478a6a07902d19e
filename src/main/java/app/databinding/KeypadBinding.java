/*
 * Concrete binding for a panel with a title, five option buttons, dividers and four constraint
 * groups, mapping seventeen view slots into a BaseButtonGroupBinding. Construction runs
 * mapBindings over the root, casts each slot to its widget type and passes it up, clears the
 * root's tag, ties the root to this binding and calls invalidateAll last. Afterwards dirtyFlags,
 * guarded by the instance lock, is 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ResourceIds;

public class KeypadBinding extends BaseButtonGroupBinding {
    private static final IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout5;
    
    /**
     * The constructor's invalidateAll replaces -1 with 1, so the starting value is never seen once
     * construction ends.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Only clears the flags; no view is changed here.
     */
    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            dirtyFlags = 0;
        }
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        // Indices run 1 to 16 without gaps because slot 0 is left for the root layout; a new view
        // needs index 17 and a matching rise in the array count below.
        viewsWithIds.put(ResourceIds.keypadContent, 1);
        viewsWithIds.put(ResourceIds.titleLabel, 2);
        viewsWithIds.put(ResourceIds.topDivider, 3);
        viewsWithIds.put(ResourceIds.firstOptionButton, 4);
        viewsWithIds.put(ResourceIds.firstOptionDivider, 5);
        viewsWithIds.put(ResourceIds.firstOptionGroup, 6);
        viewsWithIds.put(ResourceIds.secondOptionButton, 7);
        viewsWithIds.put(ResourceIds.secondOptionDivider, 8);
        viewsWithIds.put(ResourceIds.secondOptionGroup, 9);
        viewsWithIds.put(ResourceIds.thirdOptionButton, 10);
        viewsWithIds.put(ResourceIds.thirdOptionDivider, 11);
        viewsWithIds.put(ResourceIds.thirdOptionGroup, 12);
        viewsWithIds.put(ResourceIds.fourthOptionButton, 13);
        viewsWithIds.put(ResourceIds.fourthOptionDivider, 14);
        viewsWithIds.put(ResourceIds.fourthOptionGroup, 15);
        viewsWithIds.put(ResourceIds.fifthOptionButton, 16);
    }
    
    public KeypadBinding(DataBindingComponent bindingComponent, View root)
    {
        // 17 is the array length, one past the highest index 16 in viewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private KeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the superclass parameter order, not slot order: the fifth option button
        // from slot 16 comes first, then slots 4, 13, 10 and 7, so thirdOptionButton from slot 10
        // is the fourth Button argument. Moving a cast hands a superclass field the wrong view,
        // and a type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[11]
            , (View) bindings[14]
            );
        // Slot 0 holds the root RelativeLayout; its tag is cleared before setRootTag ties the root
        // view to this binding.
        this.rootLayout5 = (RelativeLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
