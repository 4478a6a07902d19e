/*
 * Binds a scrolling list screen whose root is a ConstraintLayout, with a toolbar, a
 * NestedScrollView, a RecyclerView, a button, a progress bar and many labels. mapBindings fills an
 * eighteen-slot array from sViewsWithIds. The constructor passes slots 1 to 17 to
 * ScrollScreenBinding, each once, and keeps slot 0 as the root. The dirtyFlags cycle matches the
 * other bindings: invalidateAll marks it, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import ir.brireto.cashbox.customViews.MyToolbar;

public class ListScreenBinding5 extends ScrollScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Mv is slot 1 and becomes the MyToolbar, as in DialogBinding and ReportScreenBinding; Zz is
    // slot 4 here but slot 2 in FormBinding4, and it is a TextView in both.
    sViewsWithIds.put(ViewIds.Mv, 1);
    sViewsWithIds.put(ViewIds.Ls, 2);
    sViewsWithIds.put(ViewIds.Sl, 3);
    sViewsWithIds.put(ViewIds.Zz, 4);
    sViewsWithIds.put(ViewIds.MJ, 5);
    sViewsWithIds.put(ViewIds.jy, 6);
    sViewsWithIds.put(ViewIds.Py, 7);
    sViewsWithIds.put(ViewIds.Es, 8);
    sViewsWithIds.put(ViewIds.HH, 9);
    sViewsWithIds.put(ViewIds.dJ, 10);
    sViewsWithIds.put(ViewIds.Bs, 11);
    sViewsWithIds.put(ViewIds.kx, 12);
    sViewsWithIds.put(ViewIds.IH, 13);
    sViewsWithIds.put(ViewIds.xr, 14);
    sViewsWithIds.put(ViewIds.kH, 15);
    sViewsWithIds.put(ViewIds.H2, 16);
    sViewsWithIds.put(ViewIds.Yp, 17);
  }

  /**
   * Starts at -1 so the binding counts as pending before the constructor's invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ListScreenBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 18 is the highest slot (17) plus slot 0 for the root; slots beyond the array size cannot be
    // stored.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ListScreenBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes arguments in its own order, so slot numbers jump around: bindings[16]
    // is the Button, bindings[2] is the NestedScrollView, and bindings[1] is the toolbar. A cast
    // that does not match the inflated view's type throws ClassCastException during construction.
    super(bindingComponent, root, 0, (Button) bindings[16], (LinearLayout) bindings[3],
        (ProgressBar) bindings[17], (RecyclerView) bindings[14], (LinearLayout) bindings[11],
        (LinearLayout) bindings[8], (NestedScrollView) bindings[2],
        (MyToolbar) bindings[1], (TextView) bindings[12], (TextView) bindings[6],
        (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[15],
        (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[10],
        (TextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must follow the field setup above, because the rebind it requests may run as soon as the
    // binding's owner lets it.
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
        // Any nonzero value counts as pending, including the initial -1 and the 1 set by
        // invalidateAll.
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
