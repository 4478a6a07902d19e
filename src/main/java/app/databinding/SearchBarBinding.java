/*
 * Binds a small search section holding header, label, hint and secondary texts, an input and a
 * primary button inside a linear-layout root. The public constructor maps the six child views into
 * a 7-slot array, the private constructor casts them for the parent, and the root is kept in
 * rootLayout. Construction ends with invalidateAll, leaving a pending pass that executeBindings
 * only clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class SearchBarBinding extends ItemDetailBinding {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Ids fill slots 1 to 6; slot 0 is the root linear layout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.headerText, 1);
    viewIdMap.put(ResourceIds.labelText, 2);
    viewIdMap.put(ResourceIds.searchInput, 3);
    viewIdMap.put(ResourceIds.hintText, 4);
    viewIdMap.put(ResourceIds.primaryButton, 5);
    viewIdMap.put(ResourceIds.secondaryText, 6);
  }

  private final LinearLayout rootLayout;

  /**
   * -1 marks the binding as pending until the first bind pass runs.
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

  public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots: six ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includesStub, viewIdMap));
  }

  private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The parent takes the views in nearly reverse slot order: slot 6 is first and slot 1, the
    // header text, is last.
    super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5],
         (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[2],
         (TextView) bindings[1]
     );

    this.rootLayout = (LinearLayout) bindings[0];
    // The root tag must be cleared before setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
