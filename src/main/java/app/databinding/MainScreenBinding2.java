/*
 * Connects a main-screen layout's views to the fields of ToolbarBaseBinding, evaluating no binding
 * expressions. The public constructor has mapBindings walk the root and fill a 31-slot array.
 * Views whose ids are listed in sViewsWithIds land in slots 1–30, and the root lands in slot 0.
 * The private constructor casts those slots into the superclass's parameters and keeps the root in
 * a private field. The only binding state is a dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class MainScreenBinding2 extends ToolbarBaseBinding {
  /**
   * No included layouts, so mapBindings receives null here.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the bindings array; the highest slot is 30, so with the root at
   * 0 the array needs 31 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.headerImage, 2);
    sViewsWithIds.put(ViewIds.headerText1, 3);
    sViewsWithIds.put(ViewIds.headerText2, 4);
    sViewsWithIds.put(ViewIds.headerText3, 5);
    sViewsWithIds.put(ViewIds.headerText4, 6);
    sViewsWithIds.put(ViewIds.headerText5, 7);
    sViewsWithIds.put(ViewIds.headerIcon, 8);
    sViewsWithIds.put(ViewIds.divider1, 9);
    sViewsWithIds.put(ViewIds.row1Layout, 10);
    sViewsWithIds.put(ViewIds.row1Icon, 11);
    sViewsWithIds.put(ViewIds.row1Text, 12);
    sViewsWithIds.put(ViewIds.row1EndIcon, 13);
    sViewsWithIds.put(ViewIds.row2Layout, 14);
    sViewsWithIds.put(ViewIds.row2Icon, 15);
    sViewsWithIds.put(ViewIds.row2Text, 16);
    sViewsWithIds.put(ViewIds.row2EndIcon, 17);
    sViewsWithIds.put(ViewIds.row3Layout, 18);
    sViewsWithIds.put(ViewIds.row3Icon, 19);
    sViewsWithIds.put(ViewIds.row3Text, 20);
    sViewsWithIds.put(ViewIds.row3EndIcon, 21);
    sViewsWithIds.put(ViewIds.divider4, 22);
    sViewsWithIds.put(ViewIds.row4Layout, 23);
    sViewsWithIds.put(ViewIds.row4Icon, 24);
    sViewsWithIds.put(ViewIds.row4Text, 25);
    sViewsWithIds.put(ViewIds.row4EndIcon, 26);
    sViewsWithIds.put(ViewIds.rowsGroup, 27);
    sViewsWithIds.put(ViewIds.guideline2, 28);
    sViewsWithIds.put(ViewIds.guideline1, 29);
    sViewsWithIds.put(ViewIds.mainButton, 30);
  }

  /**
   * Kept privately because the superclass takes no parameter for slot 0, the root
   * ConstraintLayout.
   */
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so a fresh binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public MainScreenBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing bound, clearing the flag under the lock is the whole rebind.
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
    // The flag is read under the same lock its writers use.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the binding dirty; requestRebind then schedules executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private MainScreenBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields. Each index must match the id's slot in
    // sViewsWithIds: for example bindings[30] is mainButton and bindings[1] is the toolbar. The
    // argument order follows the superclass constructor rather than slot order, so the two
    // guidelines arrive as slot 29 and then slot 28.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.Group) bindings[27]
        , (androidx.constraintlayout.widget.Guideline) bindings[29]
        , (androidx.constraintlayout.widget.Guideline) bindings[28]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[25]
        , (ir.brireto.cashbox.customViews.MyToolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[22]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag mapBindings used to locate the root layout.
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    // Schedules the first rebind once every field is assigned.
    invalidateAll();
  }

}
