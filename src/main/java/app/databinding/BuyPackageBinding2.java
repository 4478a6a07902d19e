/*
 * Ties a purchase-screen layout to the view fields declared by BuyPackageBinding, with no data
 * expressions to evaluate. The public constructor has mapBindings walk the root view and fill a
 * 26-slot array. Each view whose id appears in sViewsWithIds goes to its mapped slot, and the root
 * goes to slot 0. The private constructor then casts each slot to the type the superclass expects.
 * Because nothing is bound, the dirty flag only records whether a rebind was requested:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class BuyPackageBinding2 extends BuyPackageBinding {
  /**
   * The layout includes no other layouts, so mapBindings receives null for includes.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; ids fill slots 1–25 and slot 0 is the
   * root, which is why the array size passed to mapBindings is 26.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.buyScrollView, 2);
    sViewsWithIds.put(ViewIds.buyCard, 3);
    sViewsWithIds.put(ViewIds.buyCardContent, 4);
    sViewsWithIds.put(ViewIds.buyCardText, 5);
    sViewsWithIds.put(ViewIds.divider2, 6);
    sViewsWithIds.put(ViewIds.buyFormLayout, 7);
    sViewsWithIds.put(ViewIds.buyFormTitle, 8);
    sViewsWithIds.put(ViewIds.buyInput1, 9);
    sViewsWithIds.put(ViewIds.divider3, 10);
    sViewsWithIds.put(ViewIds.buyInput2, 11);
    sViewsWithIds.put(ViewIds.divider4, 12);
    sViewsWithIds.put(ViewIds.buyValueText1, 13);
    sViewsWithIds.put(ViewIds.divider5, 14);
    sViewsWithIds.put(ViewIds.buyValueText2, 15);
    sViewsWithIds.put(ViewIds.divider6, 16);
    sViewsWithIds.put(ViewIds.buyValueText3, 17);
    sViewsWithIds.put(ViewIds.divider7, 18);
    sViewsWithIds.put(ViewIds.buyInput3, 19);
    sViewsWithIds.put(ViewIds.divider8, 20);
    sViewsWithIds.put(ViewIds.buyInput4, 21);
    sViewsWithIds.put(ViewIds.buyProgressBar, 22);
    sViewsWithIds.put(ViewIds.buyImage, 23);
    sViewsWithIds.put(ViewIds.buySecondaryButton, 24);
    sViewsWithIds.put(ViewIds.buyPrimaryButton, 25);
  }

  /**
   * Starting at -1 sets every bit, so a new binding reports pending work before its first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public BuyPackageBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view receives a value, so clearing the flag under the lock is all a rebind does.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reads the flag under the same lock the writers use, so a value set on another thread is
    // seen.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // requestRebind schedules executeBindings for later rather than running it here.
    requestRebind();
  }

  private BuyPackageBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields are tracked. Each index must match its sViewsWithIds
    // slot (for example bindings[25] holds the view with id buyPrimaryButton), or a view is cast
    // to the wrong type or passed in the wrong position.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[25]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.Button) bindings[24]
        , (android.widget.ProgressBar) bindings[22]
        , (android.widget.RelativeLayout) bindings[4]
        , (ir.brireto.cashbox.customViews.CustomScrollView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.EditText) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[21]
        , (ir.brireto.cashbox.customViews.BuyPackageToolbar) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[20]
        );
    // Clears the tag mapBindings used while locating views, so the view no longer carries a
    // binding tag.
    this.footerLayout.setTag(null);
    // Associates the root view with this binding so the binding can be found from the view later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings once construction is
    // complete.
    invalidateAll();
  }

}
