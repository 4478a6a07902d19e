/*
 * Finds the ten summary views plus the root ConstraintLayout by id and passes them, cast, to
 * ItemSummaryBinding. The slot numbers in the id table decide which view lands in which field, so
 * several ids feed fields with other names. The dirty flag works the same way: invalidateAll()
 * sets it, and executeBindings() clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSummaryBindingImpl extends ItemSummaryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Ten ids use slots 1 to 10 and slot 0 holds the root, so mapBindings() is asked for 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.date_text, 1);
    sViewsWithIds.put(AppResources.ViewIds.summary_divider, 2);
    sViewsWithIds.put(AppResources.ViewIds.status_text, 3);
    sViewsWithIds.put(AppResources.ViewIds.info_text, 4);
    sViewsWithIds.put(AppResources.ViewIds.header_layout, 5);
    sViewsWithIds.put(AppResources.ViewIds.item_title, 6);
    sViewsWithIds.put(AppResources.ViewIds.item_icon, 7);
    sViewsWithIds.put(AppResources.ViewIds.item_content, 8);
    sViewsWithIds.put(AppResources.ViewIds.amount_text, 9);
    sViewsWithIds.put(AppResources.ViewIds.logo_image, 10);
  }

  public ItemSummaryBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Mapping by slot: header_layout (5) goes to headerLayout, item_content (8) to contentLayout,
    // item_title (6) to titleText and info_text (4) to subtitleText.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[7]
        , (ImageView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    // The root is held only here, since the superclass has no field for it.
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
