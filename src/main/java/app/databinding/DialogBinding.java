/*
 * Binds a dialog-style screen whose root is a ConstraintLayout. mapBindings walks the inflated
 * tree into a fourteen-slot array by sViewsWithIds; slots 1 to 13 each go once to
 * ListScreenBinding4, and slot 0 is kept as the root. The dirtyFlags cycle matches the other
 * bindings: invalidateAll marks and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import ir.brireto.cashbox.customViews.MyToolbar;

public class DialogBinding extends ListScreenBinding4 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each class has its own table, so the same ID can sit in different slots: Xp is slot 3 here
    // but slot 30 in FormBinding4, though both cast it to ProgressBar.
    sViewsWithIds.put(ViewIds.Mv, 1);
    sViewsWithIds.put(ViewIds.pr, 2);
    sViewsWithIds.put(ViewIds.Xp, 3);
    sViewsWithIds.put(ViewIds.L9, 4);
    sViewsWithIds.put(ViewIds.A7, 5);
    sViewsWithIds.put(ViewIds.Dy, 6);
    sViewsWithIds.put(ViewIds.By, 7);
    sViewsWithIds.put(ViewIds.QM, 8);
    sViewsWithIds.put(ViewIds.tK, 9);
    sViewsWithIds.put(ViewIds.qK, 10);
    sViewsWithIds.put(ViewIds.J6, 11);
    sViewsWithIds.put(ViewIds.Q2, 12);
    sViewsWithIds.put(ViewIds.F3, 13);
  }

  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 is the highest slot (13) plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; bindings[8] goes in as a
    // plain View, so any view type with that ID fits, while every other cast throws
    // ClassCastException if the layout's view type differs.
    super(bindingComponent, root, 0, (Button) bindings[12], (Button) bindings[13],
        (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[5],
        (CardView) bindings[4], (ProgressBar) bindings[3],
        (RecyclerView) bindings[2], (MyToolbar) bindings[1], (TextView) bindings[7],
        (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[9], (View) bindings[8]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the rebind is requested only after every field, including rootLayout, has been
    // set.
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
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
