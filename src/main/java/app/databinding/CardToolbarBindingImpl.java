/*
 * Locates the eleven card-and-toolbar views plus the root ConstraintLayout by id, casts them, and
 * hands them to the superclass in its parameter order. A single dirty flag tracks pending rebinds.
 * It starts at -1, invalidateAll() sets it to 1 and asks for a rebind, and executeBindings()
 * resets it to 0. The layout binds no variables, so no view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public class CardToolbarBindingImpl extends CardToolbarBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Eleven ids fill slots 1 to 11. Slot 0 is the root, which is why mapBindings() is asked for
    // 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
    sViewsWithIds.put(AppResources.ViewIds.icon_image, 2);
    sViewsWithIds.put(AppResources.ViewIds.card, 3);
    sViewsWithIds.put(AppResources.ViewIds.action_text, 4);
    sViewsWithIds.put(AppResources.ViewIds.title_text, 5);
    sViewsWithIds.put(AppResources.ViewIds.divider, 6);
    sViewsWithIds.put(AppResources.ViewIds.subtitle_text, 7);
    sViewsWithIds.put(AppResources.ViewIds.value_text, 8);
    sViewsWithIds.put(AppResources.ViewIds.container, 9);
    sViewsWithIds.put(AppResources.ViewIds.secondary_button, 10);
    sViewsWithIds.put(AppResources.ViewIds.primary_button, 11);
  }

  public CardToolbarBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
  }

  private CardToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order comes from the superclass constructor. primary_button is slot 11 and secondary_button
    // is slot 10, so the first two arguments are bindings[11] and then bindings[10].
    super(bindingComponent, root, 0
        , (Button) bindings[11]
        , (Button) bindings[10]
        , (CardView) bindings[3]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[2]
        , (MyToolbar) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (View) bindings[6]
        );
    // Slot 0 is the root view. It is kept here because CardToolbarBinding2 has no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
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
