/*
 * Finds the button-group views by id and exposes them through the superclass fields, with a dirty
 * flag that tells the binding framework whether a rebind is pending. The public constructor maps
 * the view tree into an array, and the private one casts each slot to its field. Then the flag
 * cycle starts: invalidateAll() sets the flag and calls requestRebind(), and executeBindings()
 * clears it. The layout binds no variables, so executeBindings() changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonGroupBindingImpl extends ButtonGroupBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so eight
    // ids need nine slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.icon_image, 1);
    sViewsWithIds.put(AppResources.ViewIds.message_text, 2);
    sViewsWithIds.put(AppResources.ViewIds.top_divider, 3);
    sViewsWithIds.put(AppResources.ViewIds.right_button, 4);
    sViewsWithIds.put(AppResources.ViewIds.right_group, 5);
    sViewsWithIds.put(AppResources.ViewIds.bottom_divider, 6);
    sViewsWithIds.put(AppResources.ViewIds.left_button, 7);
    sViewsWithIds.put(AppResources.ViewIds.left_group, 8);
  }

  public ButtonGroupBindingImpl(DataBindingComponent component, View root) {
    // mapBindings() runs inside the this() argument because the views must be found before
    // super(), and nothing may come before super().
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
  }

  private ButtonGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the id table: left_button is slot 7, so leftButton gets bindings[7]. A wrong
    // index either throws ClassCastException or stores the wrong view.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (Button) bindings[4]
        , (Group) bindings[8]
        , (Group) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 makes hasPendingBindings() report nothing pending.
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

}
