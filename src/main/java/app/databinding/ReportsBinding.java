/*
 * Binds a reports screen whose 60 slots include a chart, a chip group, a refresh layout, three
 * lists and five cards. The screen has no included layouts and no expressions. mapBindings fills
 * the array from the id map plus slot 0, and the base constructor keeps a typed reference to every
 * slot. Unlike the other screens, this class declares no view fields of its own; it only clears
 * the tag on the inherited rootLayout. Its one piece of state is a dirty-flag word, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads, all under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.MyToolbar;
import app.databinding.ViewIds;

public class ReportsBinding extends ReportsBindingBase {
    /**
     * With no includes, every slot holds a plain view and none holds a nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> position in the mapped bindings array
    static {
        // Slot 0 has no id entry. The constructor passes bindings[0] to the base as a
        // ConstraintLayout.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.reportsRefresh, 2);
        sViewsWithIds.put(ViewIds.reportsScroll, 3);
        sViewsWithIds.put(ViewIds.reportsLayout4, 4);
        sViewsWithIds.put(ViewIds.reportsText5, 5);
        sViewsWithIds.put(ViewIds.reportsText6, 6);
        sViewsWithIds.put(ViewIds.reportsText7, 7);
        sViewsWithIds.put(ViewIds.reportsText8, 8);
        sViewsWithIds.put(ViewIds.reportsButton, 9);
        sViewsWithIds.put(ViewIds.reportsText10, 10);
        sViewsWithIds.put(ViewIds.reportsCard11, 11);
        sViewsWithIds.put(ViewIds.reportsText12, 12);
        sViewsWithIds.put(ViewIds.reportsText13, 13);
        sViewsWithIds.put(ViewIds.reportsText14, 14);
        sViewsWithIds.put(ViewIds.reportsText15, 15);
        sViewsWithIds.put(ViewIds.reportsText16, 16);
        sViewsWithIds.put(ViewIds.reportsText17, 17);
        sViewsWithIds.put(ViewIds.reportsText18, 18);
        sViewsWithIds.put(ViewIds.reportsText19, 19);
        sViewsWithIds.put(ViewIds.reportsText20, 20);
        sViewsWithIds.put(ViewIds.reportsLayout21, 21);
        sViewsWithIds.put(ViewIds.reportsText22, 22);
        sViewsWithIds.put(ViewIds.reportsImage, 23);
        sViewsWithIds.put(ViewIds.reportsText24, 24);
        // For example, reportsChart gets slot 25, and the constructor casts bindings[25] to the
        // chart library's LineChart.
        sViewsWithIds.put(ViewIds.reportsChart, 25);
        sViewsWithIds.put(ViewIds.reportsCard26, 26);
        sViewsWithIds.put(ViewIds.reportsText27, 27);
        sViewsWithIds.put(ViewIds.reportsText28, 28);
        sViewsWithIds.put(ViewIds.reportsText29, 29);
        sViewsWithIds.put(ViewIds.reportsLayout30, 30);
        // Slot 31 becomes the Material ChipGroup argument.
        sViewsWithIds.put(ViewIds.reportsChips, 31);
        sViewsWithIds.put(ViewIds.reportsText32, 32);
        sViewsWithIds.put(ViewIds.reportsText33, 33);
        sViewsWithIds.put(ViewIds.reportsText34, 34);
        sViewsWithIds.put(ViewIds.reportsText35, 35);
        sViewsWithIds.put(ViewIds.reportsText36, 36);
        sViewsWithIds.put(ViewIds.reportsList37, 37);
        sViewsWithIds.put(ViewIds.reportsText38, 38);
        sViewsWithIds.put(ViewIds.reportsCard39, 39);
        sViewsWithIds.put(ViewIds.reportsText40, 40);
        sViewsWithIds.put(ViewIds.reportsText41, 41);
        sViewsWithIds.put(ViewIds.reportsText42, 42);
        sViewsWithIds.put(ViewIds.reportsList43, 43);
        sViewsWithIds.put(ViewIds.reportsText44, 44);
        sViewsWithIds.put(ViewIds.reportsText45, 45);
        sViewsWithIds.put(ViewIds.reportsCard46, 46);
        sViewsWithIds.put(ViewIds.reportsList47, 47);
        sViewsWithIds.put(ViewIds.reportsText48, 48);
        sViewsWithIds.put(ViewIds.reportsCard49, 49);
        sViewsWithIds.put(ViewIds.reportsText50, 50);
        sViewsWithIds.put(ViewIds.reportsText51, 51);
        sViewsWithIds.put(ViewIds.reportsLayout52, 52);
        sViewsWithIds.put(ViewIds.reportsText53, 53);
        sViewsWithIds.put(ViewIds.reportsText54, 54);
        sViewsWithIds.put(ViewIds.containerLayout, 55);
        sViewsWithIds.put(ViewIds.reportsText56, 56);
        sViewsWithIds.put(ViewIds.reportsText57, 57);
        sViewsWithIds.put(ViewIds.reportsText58, 58);
        // progressBar takes the last slot, 59, which is why the array below has 60 slots.
        sViewsWithIds.put(ViewIds.progressBar, 59);
    }

    /**
     * Starting at -1 sets every bit, so the screen reports pending bindings before its first pass.
     */
    private long dirtyFlags = -1L;

    public ReportsBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 60 slots cover indices 0 to 59. Adding a view at slot 60 also needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, ReportsBinding.sIncludes, ReportsBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, because no expression values are written to
            // the views.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is the same one the writers in executeBindings and invalidateAll use, so a
            // flag set on another thread is seen here.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the whole screen stale.
            this.dirtyFlags = 1L;
        }
        // Requests a binding pass. While it is waiting, hasPendingBindings returns true.
        this.requestRebind();
    }

    private ReportsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so each slot number must
        // be checked against the parameter it feeds. A wrong cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (TextView) bindings[54], (TextView) bindings[58], (Button) bindings[9], (TextView) bindings[10], (TextView) bindings[53], (LineChart) bindings[25], (ConstraintLayout) bindings[0], (CardView) bindings[26], (CardView) bindings[39], (CardView) bindings[11], (CardView) bindings[49], (CardView) bindings[46], (ImageView) bindings[23], (LinearLayout) bindings[21], (LinearLayout) bindings[4], (LinearLayout) bindings[55], (LinearLayout) bindings[30], (ChipGroup) bindings[31], (LinearLayout) bindings[52], (ProgressBar) bindings[59], (RecyclerView) bindings[43], (RecyclerView) bindings[37], (RecyclerView) bindings[47], (NestedScrollView) bindings[3], (SwipeRefreshLayout) bindings[2], (MyToolbar) bindings[1], (TextView) bindings[48], (TextView) bindings[17], (TextView) bindings[24], (TextView) bindings[22], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[57], (TextView) bindings[56], (TextView) bindings[41], (TextView) bindings[32], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[45], (TextView) bindings[42], (TextView) bindings[40], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[38], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[36], (TextView) bindings[44], (TextView) bindings[5], (TextView) bindings[18], (TextView) bindings[35], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[51], (TextView) bindings[50], (TextView) bindings[20]);
        (this.rootLayout).setTag((Object) null);
        // rootLayout is inherited, so its tag is cleared only after super returns. setRootTag then
        // stores this binding on the root view.
        this.setRootTag(root);
        // Queues the first pass, which clears the initial all-bits flags.
        this.invalidateAll();
    }
}
