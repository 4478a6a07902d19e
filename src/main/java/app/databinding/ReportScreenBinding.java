/*
 * Binds a report screen with two bar charts, card sections, radio buttons and groups, lists, a
 * swipe-to-refresh container and many labels. mapBindings walks the inflated tree into an 86-slot
 * array using the 85 entries in sViewsWithIds. The constructor hands every slot, 0 included, to
 * ReportBinding exactly once. Unlike the other bindings here it has no root field of its own, so
 * the tag is cleared through the inherited contentLayout field. dirtyFlags follows the usual
 * cycle: invalidateAll marks it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import app.databinding.ViewIds;
import ir.brireto.cashbox.customViews.MyToolbar;

public class ReportScreenBinding extends ReportBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 85 in sequence; the ID-to-slot pairing decides which superclass parameter each
    // view reaches, so reordering entries changes which field receives which view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.Mv, 1);
    sViewsWithIds.put(ViewIds.pu, 2);
    sViewsWithIds.put(ViewIds.gt, 3);
    sViewsWithIds.put(ViewIds.Oy, 4);
    sViewsWithIds.put(ViewIds.Dm, 5);
    sViewsWithIds.put(ViewIds.X9, 6);
    sViewsWithIds.put(ViewIds.gK, 7);
    sViewsWithIds.put(ViewIds.fK, 8);
    sViewsWithIds.put(ViewIds.en, 9);
    sViewsWithIds.put(ViewIds.eK, 10);
    sViewsWithIds.put(ViewIds.dn, 11);
    // N, O, M and P take slots 12 to 15; the constructor passes them first, in the order M, N, O,
    // P (slots 14, 12, 13, 15).
    sViewsWithIds.put(ViewIds.N, 12);
    sViewsWithIds.put(ViewIds.O, 13);
    sViewsWithIds.put(ViewIds.M, 14);
    sViewsWithIds.put(ViewIds.P, 15);
    sViewsWithIds.put(ViewIds.y9, 16);
    sViewsWithIds.put(ViewIds.HG, 17);
    sViewsWithIds.put(ViewIds.Aj, 18);
    sViewsWithIds.put(ViewIds.ZM, 19);
    sViewsWithIds.put(ViewIds.aN, 20);
    sViewsWithIds.put(ViewIds.bx, 21);
    sViewsWithIds.put(ViewIds.cx, 22);
    sViewsWithIds.put(ViewIds.Ds, 23);
    sViewsWithIds.put(ViewIds.YC, 24);
    sViewsWithIds.put(ViewIds.DL, 25);
    sViewsWithIds.put(ViewIds.Cs, 26);
    sViewsWithIds.put(ViewIds.OA, 27);
    sViewsWithIds.put(ViewIds.PA, 28);
    sViewsWithIds.put(ViewIds.G9, 29);
    sViewsWithIds.put(ViewIds.HF, 30);
    sViewsWithIds.put(ViewIds.xv, 31);
    sViewsWithIds.put(ViewIds.nH, 32);
    sViewsWithIds.put(ViewIds.mH, 33);
    sViewsWithIds.put(ViewIds.Hw, 34);
    sViewsWithIds.put(ViewIds.Gw, 35);
    sViewsWithIds.put(ViewIds.sG, 36);
    sViewsWithIds.put(ViewIds.TF, 37);
    sViewsWithIds.put(ViewIds.B9, 38);
    sViewsWithIds.put(ViewIds.rs, 39);
    sViewsWithIds.put(ViewIds.oq, 40);
    sViewsWithIds.put(ViewIds.mq, 41);
    sViewsWithIds.put(ViewIds.nq, 42);
    sViewsWithIds.put(ViewIds.JE, 43);
    sViewsWithIds.put(ViewIds.w5, 44);
    sViewsWithIds.put(ViewIds.zy, 45);
    sViewsWithIds.put(ViewIds.Hj, 46);
    sViewsWithIds.put(ViewIds.v5, 47);
    sViewsWithIds.put(ViewIds.O9, 48);
    sViewsWithIds.put(ViewIds.lF, 49);
    sViewsWithIds.put(ViewIds.pF, 50);
    sViewsWithIds.put(ViewIds.qs, 51);
    sViewsWithIds.put(ViewIds.lq, 52);
    sViewsWithIds.put(ViewIds.hq, 53);
    sViewsWithIds.put(ViewIds.kq, 54);
    sViewsWithIds.put(ViewIds.jq, 55);
    sViewsWithIds.put(ViewIds.iq, 56);
    sViewsWithIds.put(ViewIds.wr, 57);
    sViewsWithIds.put(ViewIds.oF, 58);
    sViewsWithIds.put(ViewIds.Y9, 59);
    sViewsWithIds.put(ViewIds.ws, 60);
    sViewsWithIds.put(ViewIds.Iq, 61);
    sViewsWithIds.put(ViewIds.Jq, 62);
    sViewsWithIds.put(ViewIds.Hq, 63);
    sViewsWithIds.put(ViewIds.Kq, 64);
    sViewsWithIds.put(ViewIds.Ir, 65);
    sViewsWithIds.put(ViewIds.kK, 66);
    sViewsWithIds.put(ViewIds.S9, 67);
    sViewsWithIds.put(ViewIds.ts, 68);
    sViewsWithIds.put(ViewIds.pq, 69);
    sViewsWithIds.put(ViewIds.qq, 70);
    sViewsWithIds.put(ViewIds.rq, 71);
    sViewsWithIds.put(ViewIds.Ar, 72);
    sViewsWithIds.put(ViewIds.JH, 73);
    sViewsWithIds.put(ViewIds.J9, 74);
    sViewsWithIds.put(ViewIds.uC, 75);
    sViewsWithIds.put(ViewIds.eL, 76);
    sViewsWithIds.put(ViewIds.dL, 77);
    sViewsWithIds.put(ViewIds.Ex, 78);
    sViewsWithIds.put(ViewIds.LC, 79);
    sViewsWithIds.put(ViewIds.tC, 80);
    sViewsWithIds.put(ViewIds.RH, 81);
    sViewsWithIds.put(ViewIds.NC, 82);
    // jr and MC reuse the same IDs as ChatInputBinding, where they are slots 5 and 7; here they
    // are slots 83 and 84, with matching types RecyclerView and TextView.
    sViewsWithIds.put(ViewIds.jr, 83);
    sViewsWithIds.put(ViewIds.MC, 84);
    // Xp, the ProgressBar, is the last entry, so the array size below must be at least 86.
    sViewsWithIds.put(ViewIds.Xp, 85);
  }

  /**
   * Holds -1 only until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;

  public ReportScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 86 is the highest slot (85) plus slot 0; this array also carries the root into the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
  }

  private ReportScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Every slot from 0 to 85 appears exactly once in this call. Slot 0 is passed as a
    // ConstraintLayout, and the BarCharts come from slots 47 and 44. The fifteen RadioButtons and
    // four RadioGroups come from slots scattered between 39 and 71. Each cast throws
    // ClassCastException if the inflated view at that slot has a different type, so a layout
    // change that swaps view types must be mirrored here.
    super(bindingComponent, root, 0, (TextView) bindings[14], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[15], (BarChart) bindings[47],
        (BarChart) bindings[44], (ConstraintLayout) bindings[0], (CardView) bindings[16],
        (CardView) bindings[38], (CardView) bindings[29], (CardView) bindings[74],
        (CardView) bindings[48], (CardView) bindings[67], (CardView) bindings[6],
        (CardView) bindings[59], (LinearLayout) bindings[18], (LinearLayout) bindings[46],
        (LinearLayout) bindings[5], (LinearLayout) bindings[11], (LinearLayout) bindings[9],
        (ProgressBar) bindings[85], (RadioButton) bindings[53], (RadioButton) bindings[56],
        (RadioButton) bindings[55], (RadioButton) bindings[54], (RadioButton) bindings[52],
        (RadioButton) bindings[41], (RadioButton) bindings[42], (RadioButton) bindings[40],
        (RadioButton) bindings[69], (RadioButton) bindings[70], (RadioButton) bindings[71],
        (RadioButton) bindings[63], (RadioButton) bindings[61], (RadioButton) bindings[62],
        (RadioButton) bindings[64], (RecyclerView) bindings[83], (RecyclerView) bindings[57],
        (RecyclerView) bindings[72], (RecyclerView) bindings[65], (RadioGroup) bindings[51],
        (RadioGroup) bindings[39], (RadioGroup) bindings[68], (RadioGroup) bindings[60],
        (LinearLayout) bindings[26], (LinearLayout) bindings[23],
        (NestedScrollView) bindings[3], (SwipeRefreshLayout) bindings[2],
        (LinearLayout) bindings[31], (MyToolbar) bindings[1], (TextView) bindings[35],
        (TextView) bindings[34], (TextView) bindings[21], (TextView) bindings[22],
        (TextView) bindings[78], (TextView) bindings[45], (TextView) bindings[4],
        (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[80],
        (TextView) bindings[75], (TextView) bindings[79], (TextView) bindings[84],
        (TextView) bindings[82], (TextView) bindings[24], (TextView) bindings[43],
        (TextView) bindings[49], (TextView) bindings[58], (TextView) bindings[50],
        (TextView) bindings[30], (TextView) bindings[37], (TextView) bindings[36],
        (TextView) bindings[17], (TextView) bindings[33], (TextView) bindings[32],
        (TextView) bindings[73], (TextView) bindings[81], (TextView) bindings[10],
        (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[66],
        (TextView) bindings[77], (TextView) bindings[76], (TextView) bindings[25],
        (View) bindings[19], (View) bindings[20]);
    // contentLayout is inherited from ReportBinding; clearing its tag here stands in for the local
    // root field the other bindings use.
    this.contentLayout.setTag(null);
    // Registers this binding on the root view passed in, which may differ from contentLayout as a
    // Java object even when both come from the same tree.
    setRootTag(root);
    // Runs after the superclass has stored every view, so the rebind it requests sees fully set
    // fields.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No binding expressions are evaluated; resetting to 0 is what makes hasPendingBindings
        // return false afterwards.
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
    // Called outside the synchronized block so the lock on this binding is not held while the
    // rebind is requested.
    requestRebind();
  }
}
