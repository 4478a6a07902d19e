/*
 * Binds a two-input form layout to the fields of CodeEntryBinding, with nothing to evaluate.
 * mapBindings fills an 8-slot array, placing the ids in sViewsWithIds at slots 1–7 and the root at
 * slot 0. The private constructor casts those slots for the superclass and keeps the root
 * RelativeLayout privately. The dirty flag only tracks pending rebinds: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class SimpleFormBinding extends CodeEntryBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Seven ids fill slots 1–7 and the root takes slot 0, so 8 is passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.formTitle, 1);
    sViewsWithIds.put(ViewIds.formContainer, 2);
    sViewsWithIds.put(ViewIds.formLabel1, 3);
    sViewsWithIds.put(ViewIds.formInput1, 4);
    sViewsWithIds.put(ViewIds.formLabel2, 5);
    sViewsWithIds.put(ViewIds.formInput2, 6);
    sViewsWithIds.put(ViewIds.submitButton, 7);
  }

  private final RelativeLayout rootLayout;

  /**
   * -1 marks a new binding as pending before its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public SimpleFormBinding(DataBindingComponent bindingComponent, View root) {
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
        // Any nonzero value marks the binding dirty; requestRebind schedules the pass that clears
        // it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private SimpleFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index matches its id's slot (for example bindings[4] is formInput1); the order follows
    // the superclass constructor.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's binding tag, then registers the root and schedules the first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
