/*
 * Binds a panel made of a header text, three buttons and three divider views. The public
 * constructor walks the root view once with mapBindings, filling a 9-slot array whose indexes come
 * from viewIdMap, and the private constructor casts each slot for the parent class. With no layout
 * variables, dirtyFlags only records whether a rebind is pending, and invalidateAll at the end of
 * construction schedules the first, empty executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ButtonPanelBinding extends ButtonRowBinding {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
   * the ids fill slots 1 to 8.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.buttonPanel, 1);
    viewIdMap.put(ResourceIds.headerText, 2);
    viewIdMap.put(ResourceIds.firstDivider, 3);
    viewIdMap.put(ResourceIds.firstPanelButton, 4);
    viewIdMap.put(ResourceIds.secondDivider, 5);
    viewIdMap.put(ResourceIds.secondPanelButton, 6);
    viewIdMap.put(ResourceIds.thirdDivider, 7);
    viewIdMap.put(ResourceIds.thirdPanelButton, 8);
  }

  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction until
   * executeBindings clears it.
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

  public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the slot count: eight mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includesStub, viewIdMap));
  }

  private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[6],
         (Button) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[2],
         (View) bindings[3], (View) bindings[5],
         (View) bindings[7]);

    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's tag comes before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
