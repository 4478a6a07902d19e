/*
 * Finds fourteen views by id, plus the root, and passes them cast to their widget types into
 * PackageScrollBinding's constructor. The layout has no data variables, so the dirty flag only
 * records whether a rebind was requested. The constructor ends with invalidateAll(), which sets
 * the flag and calls requestRebind(), and executeBindings() clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;
import ir.brireto.cashbox.customViews.CustomScrollView;

public class BuyPackageBindingImpl extends PackageScrollBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings() returns true until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Fourteen ids take slots 1 to 14. mapBindings() is asked for 15 slots so that slot 0 can hold
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
    sViewsWithIds.put(AppResources.ViewIds.scroll_view, 2);
    sViewsWithIds.put(AppResources.ViewIds.package_card, 3);
    sViewsWithIds.put(AppResources.ViewIds.card_layout, 4);
    sViewsWithIds.put(AppResources.ViewIds.divider, 5);
    sViewsWithIds.put(AppResources.ViewIds.package_title, 6);
    sViewsWithIds.put(AppResources.ViewIds.input_layout, 7);
    sViewsWithIds.put(AppResources.ViewIds.input_label, 8);
    sViewsWithIds.put(AppResources.ViewIds.input_divider, 9);
    sViewsWithIds.put(AppResources.ViewIds.input_edit, 10);
    sViewsWithIds.put(AppResources.ViewIds.icon_image, 11);
    sViewsWithIds.put(AppResources.ViewIds.confirm_button, 12);
    sViewsWithIds.put(AppResources.ViewIds.primary_button, 13);
    sViewsWithIds.put(AppResources.ViewIds.purchase_progress, 14);
  }

  public BuyPackageBindingImpl(DataBindingComponent component, View root) {
    // mapBindings() runs in the this() argument because the views must exist before super() is
    // called, and nothing may come before super().
    this(component, root, ViewDataBinding.mapBindings(component, root, 15, sIncludes, sViewsWithIds));
  }

  private BuyPackageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order. primary_button is slot 13
    // but comes first, and slot 0, the root, is passed ninth as a ConstraintLayout.
    super(bindingComponent, root, 0
        , (Button) bindings[13]
        , (CardView) bindings[3]
        , (Button) bindings[12]
        , (RelativeLayout) bindings[4]
        , (CustomScrollView) bindings[2]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[14]
        , (TextView) bindings[6]
        , (EditText) bindings[10]
        , (BuyPackageToolbar) bindings[1]
        , (View) bindings[5]
        , (View) bindings[9]
        );
    // footerLayout is set by the superclass constructor. Its plain tag is cleared before
    // setRootTag() stores this binding on root.
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Clearing to 0 makes hasPendingBindings() return false until invalidateAll() sets the flag again.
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
