/*
 * Binds a screen with a toolbar, a banner image, a list and a bottom button under a root
 * constraint layout. The public constructor maps the four child ids into a 5-slot array, the
 * private constructor passes them to the parent in its parameter order and keeps the root itself,
 * and construction ends with an invalidateAll. executeBindings, hasPendingBindings and
 * invalidateAll share dirtyFlags under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ToolbarListBinding2 extends ToolbarBindingBase {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Slots 1 to 4; slot 0 stays free for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.toolbar, 1);
    viewIdMap.put(ResourceIds.bannerImage, 2);
    viewIdMap.put(ResourceIds.itemsList, 3);
    viewIdMap.put(ResourceIds.bottomButton, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * -1 keeps the binding pending until the first executeBindings.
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
    synchronized (this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public ToolbarListBinding2(DataBindingComponent bindingComponent,
      View root) {
    // 5 slots: four ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includesStub, viewIdMap
    ));
  }

  private ToolbarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Parent order: button (slot 4), image (2), list (3), toolbar (1).
    super(bindingComponent, root, 0, (android.widget.Button) bindings[4],
         (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3],
         (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
     );

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag ties this binding to it, and the first pass is
    // requested after that.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
