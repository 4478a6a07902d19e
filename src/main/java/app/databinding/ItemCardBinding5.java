/*
 * Binds a small card layout: mapBindings fills a five-slot array, the views in slots 2, 4, 1 and 3
 * go to ImageListBinding as ImageView, RecyclerView, TextView and plain View, and the
 * ConstraintLayout at slot 0 stays here as the root. dirtyFlags follows the same mark, rebind and
 * clear cycle as the other bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class ItemCardBinding5 extends ImageListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.Zx, 1);
    sViewsWithIds.put(ViewIds.sf, 2);
    sViewsWithIds.put(ViewIds.MM, 3);
    sViewsWithIds.put(ViewIds.br, 4);
  }

  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ItemCardBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 is the four ID'd slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCardBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[4],
        (TextView) bindings[1], (View) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag now that mapBindings has placed every view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is set inside the lock, but requestRebind is called after the lock is released, so
    // the lock is never held while the rebind is being scheduled.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
