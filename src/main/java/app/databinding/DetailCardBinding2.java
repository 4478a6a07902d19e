/*
 * Binds a detail card of ten child views (title, three label/value texts, header, content, footer,
 * image) under a root constraint layout. The public constructor collects the views into an 11-slot
 * array through viewIdMap and the private one casts them in the parent's parameter order. Root
 * tagging and the first invalidateAll happen only once every view field is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class DetailCardBinding2 extends ItemCardBinding2 {

  private static final ViewDataBinding.IncludedLayouts includesStub = null;
  /**
   * Ids go to slots 1 to 10; slot 0 holds the root, which is passed to the parent as its second
   * view argument.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.detailTitle, 1);
    viewIdMap.put(ResourceIds.headerText, 2);
    viewIdMap.put(ResourceIds.detailFirstLabel, 3);
    viewIdMap.put(ResourceIds.detailFirstValue, 4);
    viewIdMap.put(ResourceIds.detailSecondValue, 5);
    viewIdMap.put(ResourceIds.detailSecondLabel, 6);
    viewIdMap.put(ResourceIds.detailThirdValue, 7);
    viewIdMap.put(ResourceIds.detailContent, 8);
    viewIdMap.put(ResourceIds.detailFooter, 9);
    viewIdMap.put(ResourceIds.detailImage, 10);
  }

  /**
   * Begins at -1 so a bind counts as pending until executeBindings resets it to 0.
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

  public DetailCardBinding2(DataBindingComponent bindingComponent, View root) {
    // 11 slots: ten mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includesStub, viewIdMap));
  }

  private DetailCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Arguments follow the parent's parameter order, not slot order: the content layout in slot 8
    // comes first and the root in slot 0 second.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
         (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[10],
         (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3],
         (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5],
         (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7],
         (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2]
     );

    // The root is reached through the inherited detailLayout field, as this class declares no root
    // field of its own.
    this.detailLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

}
