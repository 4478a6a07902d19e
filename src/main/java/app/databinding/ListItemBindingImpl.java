/*
 * Finds a list row's five id-tagged views plus its root and passes them, cast, to ListItemBinding.
 * It uses the same dirty-flag cycle, and executeBindings() only clears the flag because the layout
 * binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBindingImpl extends ListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Five ids fill slots 1 to 5. Slot 0 is the root, so mapBindings() asks for 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.name_text, 1);
    sViewsWithIds.put(AppResources.ViewIds.amount_text, 2);
    sViewsWithIds.put(AppResources.ViewIds.item_image, 3);
    sViewsWithIds.put(AppResources.ViewIds.detail_text, 4);
    sViewsWithIds.put(AppResources.ViewIds.separator, 5);
  }

  public ListItemBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 goes to the rootLayout field. name_text (1) feeds titleText, amount_text (2) feeds
    // valueText, item_image (3) feeds iconImage and detail_text (4) feeds subtitleText.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (View) bindings[5]
        );
    // rootLayout is the superclass field filled from slot 0, so no separate root field is needed
    // here.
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
