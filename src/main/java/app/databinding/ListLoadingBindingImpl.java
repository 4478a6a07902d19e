/*
 * Finds seven views and the root ConstraintLayout by id and passes them, cast, to
 * ListLoadingBinding in its parameter order. A dirty flag records pending rebinds. invalidateAll()
 * sets it and requests a rebind, and executeBindings() clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListLoadingBindingImpl extends ListLoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Seven ids take slots 1 to 7 and the root takes slot 0, hence the 8 passed to mapBindings().
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.content_layout, 1);
    sViewsWithIds.put(AppResources.ViewIds.icon_image, 2);
    sViewsWithIds.put(AppResources.ViewIds.item_list, 3);
    sViewsWithIds.put(AppResources.ViewIds.container, 4);
    sViewsWithIds.put(AppResources.ViewIds.cancel_button, 5);
    sViewsWithIds.put(AppResources.ViewIds.retry_button, 6);
    sViewsWithIds.put(AppResources.ViewIds.progress_bar, 7);
  }

  public ListLoadingBindingImpl(DataBindingComponent component, View root) {
    // mapBindings() runs in the this() argument because the views must be found before super(),
    // and super() has to come first.
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
  }

  private ListLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers decide the fields: container (4) becomes topLayout, content_layout (1) becomes
    // contentLayout and icon_image (2) becomes emptyImage.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (Button) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[7]
        , (RecyclerView) bindings[3]
        );
    // Slot 0 is the root. The superclass has no field for it, so it is held here.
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
