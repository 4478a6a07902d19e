/*
 * Updates an input-form layout from two variables, text and enabled, by toggling view visibility
 * and loading an image. setText and setEnabled store the value, set a dirty bit, notify the
 * property change and request a rebind. executeBindings later copies and clears the bits under the
 * lock, then runs only the adapters whose bits are set. Text controls the icon (shown and loaded
 * when text is non-null) and the hint text and hint icon (shown when text is null); enabled
 * controls the error layout. The private constructor keeps slots 1, 2 and 4 in private fields
 * because the superclass has no fields for them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingAdapters;
import app.databinding.ViewIds;

public class EditFieldBinding extends InputFormBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only slots 5–9 come from view ids; mapBindings finds slots 0–4 through their binding tags
    // instead, which is why the array holds 10 slots.
    sViewsWithIds.put(ViewIds.editFieldLayout, 5);
    sViewsWithIds.put(ViewIds.editFieldInput1, 6);
    sViewsWithIds.put(ViewIds.editFieldInput2, 7);
    sViewsWithIds.put(ViewIds.editFieldContainer, 8);
    sViewsWithIds.put(ViewIds.editFieldButton, 9);
  }

  /**
   * Kept privately because the bindings write to it, while the superclass exposes no field for it;
   * the same holds for hintIcon and errorLayout.
   */
  private final TextView hintText;

  private final ImageView hintIcon;

  private final LinearLayout errorLayout;

  // 0x1: text, 0x2: enabled, 0x4: everything
  private long mDirtyFlags = -1;

  public EditFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      // Sets only the enabled bit, so the next pass updates the error layout and leaves the
      // text-driven views alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during the rebind sets fresh
      // bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String textGetValue = this.text;
    java.lang.Boolean enabledGetValue = this.enabled;
    boolean textNotNull = false;
    boolean textIsNull = false;
    boolean enabledUnboxed = false;

    // The mask 0x5 is text's bit 0x1 plus the full-refresh bit 0x4. After setText alone the flags
    // are 0x1, so this block runs and the 0x6 blocks are skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      // read text != null
      textNotNull = textGetValue != null;
      // read text == null
      textIsNull = textGetValue == null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // read safeUnbox(enabled)
      enabledUnboxed = ViewDataBinding.safeUnbox(enabledGetValue);
    }
    // Text null gives icon hidden and hint views shown; non-null text reverses both. loadImage
    // receives the text even when it is null.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setVisible(this.icon, textNotNull);
      BindingAdapters.loadImage(this.icon, textGetValue);
      BindingAdapters.setVisible(this.hintText, textIsNull);
      BindingAdapters.setVisible(this.hintIcon, textIsNull);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setVisible(this.errorLayout, enabledUnboxed);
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
        // 4 is the bit shared by both masks in executeBindings, so this forces every adapter to
        // run on the next pass.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  private EditFieldBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order of the casts must match the superclass constructor's parameters; the 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the binding tags left on these views after mapping, so the views no longer carry
    // them.
    this.icon.setTag(null);
    this.hintText = (android.widget.TextView) bindings[1];
    this.hintText.setTag(null);
    this.hintIcon = (android.widget.ImageView) bindings[2];
    this.hintIcon.setTag(null);
    this.errorLayout = (android.widget.LinearLayout) bindings[4];
    this.errorLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
