/*
 * Binds a form screen whose root is a ConstraintLayout, holding two MaskedEditText inputs, a list,
 * a progress bar and many labels. mapBindings walks the inflated tree into a 31-slot array using
 * sViewsWithIds. The constructor hands slots 1 to 30 to MaskedFormBinding, each exactly once, and
 * keeps slot 0 as the root. dirtyFlags then cycles as in the other bindings: invalidateAll marks
 * it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arefbhrn.usefulcustomviews.maskededittext.MaskedEditText;

import app.databinding.ViewIds;

public class FormBinding4 extends MaskedFormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirty entries, slots 1 to 30; the last, Xp, is the ProgressBar, the same type it gets in
    // DialogBinding and ReportScreenBinding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.No, 1);
    sViewsWithIds.put(ViewIds.Zz, 2);
    sViewsWithIds.put(ViewIds.a9, 3);
    sViewsWithIds.put(ViewIds.IM, 4);
    sViewsWithIds.put(ViewIds.XK, 5);
    sViewsWithIds.put(ViewIds.aL, 6);
    sViewsWithIds.put(ViewIds.N6, 7);
    sViewsWithIds.put(ViewIds.O6, 8);
    sViewsWithIds.put(ViewIds.fb, 9);
    sViewsWithIds.put(ViewIds.Ye, 10);
    sViewsWithIds.put(ViewIds.DM, 11);
    sViewsWithIds.put(ViewIds.cy, 12);
    sViewsWithIds.put(ViewIds.ay, 13);
    sViewsWithIds.put(ViewIds.Fu, 14);
    sViewsWithIds.put(ViewIds.r8, 15);
    sViewsWithIds.put(ViewIds.gI, 16);
    sViewsWithIds.put(ViewIds.Jg, 17);
    sViewsWithIds.put(ViewIds.E8, 18);
    sViewsWithIds.put(ViewIds.D8, 19);
    sViewsWithIds.put(ViewIds.Ub, 20);
    sViewsWithIds.put(ViewIds.mv, 21);
    sViewsWithIds.put(ViewIds.EM, 22);
    sViewsWithIds.put(ViewIds.XI, 23);
    sViewsWithIds.put(ViewIds.YI, 24);
    sViewsWithIds.put(ViewIds.ZI, 25);
    sViewsWithIds.put(ViewIds.WI, 26);
    sViewsWithIds.put(ViewIds.Ou, 27);
    sViewsWithIds.put(ViewIds.Qq, 28);
    sViewsWithIds.put(ViewIds.H3, 29);
    sViewsWithIds.put(ViewIds.Xp, 30);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 1.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public FormBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 31 covers slots 1 to 30 plus slot 0 for the root; adding an entry with slot 31 requires
    // raising this size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private FormBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of order: bindings[29], the Button, comes first, and bindings[1], the
    // NestedScrollView, is the twelfth argument. A view whose real type differs from its cast
    // throws ClassCastException here before any field is set.
    super(bindingComponent, root, 0, (Button) bindings[29], (ConstraintLayout) bindings[7],
        (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[15],
        (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[18],
        (ConstraintLayout) bindings[3], (MaskedEditText) bindings[9],
        (MaskedEditText) bindings[20], (ImageView) bindings[10], (ImageView) bindings[17],
        (NestedScrollView) bindings[1], (ProgressBar) bindings[30],
        (RecyclerView) bindings[28], (TextView) bindings[14], (TextView) bindings[27],
        (TextView) bindings[21], (TextView) bindings[13], (TextView) bindings[12],
        (TextView) bindings[2], (TextView) bindings[16], (TextView) bindings[26],
        (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25],
        (TextView) bindings[5], (TextView) bindings[6], (View) bindings[11], (View) bindings[22],
        (View) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root view's tag once mapping is done.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Called last, so dirtyFlags goes from -1 to 1 and a rebind is scheduled only once
    // construction is complete.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The layout declares no binding expressions, so clearing the flags is all a rebind has to
        // do.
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
