/*
 * Binds a list screen made of a search area (a container, box, icon and field), a filter area (a
 * container and icon), and a swipe-refresh layout that wraps a results list. A single mapBindings
 * pass fills a 9-slot array, and the private constructor casts the slots in the parent's parameter
 * order, with the root passed first. Each of the three overridden methods works only on
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class RefreshListBinding2 extends ListRefreshBinding {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Ids take slots 1 to 8; slot 0 stays free for the root constraint layout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.searchContainer, 1);
    viewIdMap.put(ResourceIds.filterContainer, 2);
    viewIdMap.put(ResourceIds.filterIcon, 3);
    viewIdMap.put(ResourceIds.searchBox, 4);
    viewIdMap.put(ResourceIds.searchIcon, 5);
    viewIdMap.put(ResourceIds.searchField, 6);
    viewIdMap.put(ResourceIds.swipeLayout, 7);
    viewIdMap.put(ResourceIds.resultsList, 8);
  }

  /**
   * -1 means pending until executeBindings stores 0.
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
    // requestRebind schedules the bind pass instead of running executeBindings at once.
    requestRebind();
  }

  public RefreshListBinding2(DataBindingComponent bindingComponent,
      View root) {
    // 9 slots: eight ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includesStub, viewIdMap));
  }

  private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Four of the arguments are constraint layouts from slots 0, 4, 2 and 1, in that order; a
    // change to the parent's parameter list must keep this mapping.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
         (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
         (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.EditText) bindings[6],
         (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[3],
         (androidx.recyclerview.widget.RecyclerView) bindings[8],
         (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
     );

    // The root is reached through the inherited headerLayout field.
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
