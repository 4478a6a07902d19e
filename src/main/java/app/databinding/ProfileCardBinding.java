/*
 * Binds a profile card layout whose root is a CardView holding panels, images and text views. The
 * public constructor gathers the fourteen child views into a 15-slot array through viewIdMap, and
 * the private constructor casts each slot into the order the parent class expects. This class adds
 * no variables of its own, so executeBindings only clears the flag that hasPendingBindings reads
 * and invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ProfileCardBinding extends ListItemCardBinding {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Fourteen ids take slots 1 to 14 in no layout order; slot 0 is the card itself.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.leftPanel, 1);
    viewIdMap.put(ResourceIds.divider, 2);
    viewIdMap.put(ResourceIds.titleText, 3);
    viewIdMap.put(ResourceIds.statusText, 4);
    viewIdMap.put(ResourceIds.footerPanel, 5);
    viewIdMap.put(ResourceIds.priceText, 6);
    viewIdMap.put(ResourceIds.subtitleText, 7);
    viewIdMap.put(ResourceIds.contentLayout, 8);
    viewIdMap.put(ResourceIds.logoImage, 9);
    viewIdMap.put(ResourceIds.avatarImage, 10);
    viewIdMap.put(ResourceIds.rightPanel, 11);
    viewIdMap.put(ResourceIds.iconImage, 12);
    viewIdMap.put(ResourceIds.dateText, 13);
    viewIdMap.put(ResourceIds.noteText, 14);
  }

  /**
   * -1 keeps hasPendingBindings true from construction until the first executeBindings pass.
   */
  private long dirtyFlags = -1L;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Sets the flag under the lock before requestRebind, so a concurrent hasPendingBindings sees
    // the pending state.
    synchronized (this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
    // 15 slots: fourteen ids plus the root card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includesStub, viewIdMap));
  }

  private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Slot order and argument order differ: the avatar image in slot 10 comes first, the root card
    // in slot 0 second, and the note text in slot 14 last.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[10],
         (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[9],
         (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[3],
         (android.widget.TextView) bindings[7], (android.widget.RelativeLayout) bindings[1],
         (android.widget.RelativeLayout) bindings[11], (android.widget.ImageView) bindings[12],
         (android.widget.TextView) bindings[13], (android.view.View) bindings[2],
         (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[6],
         (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[14]
     );

    // The root card is reached through the inherited card field, which the parent receives from
    // slot 0.
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
