/*
 * Concrete binding for the number picker layout. Sixteen view ids map to slots 1 to 16, and
 * mapBindings fills an array of 17 with the root in slot 0. The private constructor casts the
 * slots into NumberPickerBinding3's fields. Unlike the other bindings here, it keeps no separate
 * root field: slot 0 goes up as bottomPanel, and that field is the one whose tag gets cleared.
 * executeBindings binds nothing and only clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomNumberPicker;

public class NumberPickerBindingImpl extends NumberPickerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the indexes read in the constructor below.
        sViewsWithIds.put(AppResources.ResourceIds.topPanel, 1);
        sViewsWithIds.put(AppResources.ResourceIds.middlePanel, 2);
        sViewsWithIds.put(AppResources.ResourceIds.bottomPanel, 3);
        sViewsWithIds.put(AppResources.ResourceIds.cancelButton, 4);
        sViewsWithIds.put(AppResources.ResourceIds.smallerButton, 5);
        sViewsWithIds.put(AppResources.ResourceIds.okButton, 6);
        sViewsWithIds.put(AppResources.ResourceIds.number_picker, 7);
        sViewsWithIds.put(AppResources.ResourceIds.largerButton, 8);
        sViewsWithIds.put(AppResources.ResourceIds.inputText, 9);
        sViewsWithIds.put(AppResources.ResourceIds.separator, 10);
        sViewsWithIds.put(AppResources.ResourceIds.leftLinearLayout, 11);
        sViewsWithIds.put(AppResources.ResourceIds.rightLinearLayout, 12);
        sViewsWithIds.put(AppResources.ResourceIds.nextButton, 13);
        sViewsWithIds.put(AppResources.ResourceIds.firstLinearLayout, 14);
        sViewsWithIds.put(AppResources.ResourceIds.separatorLine, 15);
        sViewsWithIds.put(AppResources.ResourceIds.secondLinearLayout, 16);
    }

    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public NumberPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = 16 mapped ids plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }


    private NumberPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the parent constructor's order. bindings[0], the root
        // RelativeLayout, is passed as bottomPanel.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (Button) bindings[16]
                , (View) bindings[15]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[1]
                , (CustomNumberPicker) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]);
        // bottomPanel is slot 0, the root. This clears the root's mapping tag before setRootTag
        // attaches this binding to root.
        this.bottomPanel.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after construction mDirtyFlags is 1, so this returns true until the
            // scheduled executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

}
