/*
 * Binds a number-picker layout's views to the fields of NumberPickerBinding without any
 * expressions. mapBindings fills an 8-slot array from the ids in sViewsWithIds and puts the root
 * at slot 0. The private constructor casts each slot for the superclass and keeps the root
 * RelativeLayout in its own field. The dirty flag only records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class NumberPickerBinding2 extends NumberPickerBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1–7 come from these ids and slot 0 is the root, hence 8 in the mapBindings call.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.pickerTitle, 1);
    sViewsWithIds.put(ViewIds.divider1, 2);
    sViewsWithIds.put(ViewIds.pickerContainer, 3);
    sViewsWithIds.put(ViewIds.pickerInput, 4);
    sViewsWithIds.put(ViewIds.numberPicker, 5);
    sViewsWithIds.put(ViewIds.pickerSeparator, 6);
    sViewsWithIds.put(ViewIds.submitButton, 7);
  }

  private final RelativeLayout rootLayout;

  /**
   * -1 makes the binding report pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public NumberPickerBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty and, through requestRebind, schedules executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private NumberPickerBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must match sViewsWithIds (bindings[5] is numberPicker); 0 means no observable
    // fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.view.View) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (ir.brireto.cashbox.customViews.CustomNumberPicker) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the binding tag on the root, then registers the root and schedules the first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
