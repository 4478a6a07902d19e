/*
 * Finds eight views plus the root ConstraintLayout by id and hands them, cast, to
 * CalendarToolbarBinding. The views are nested constraint layouts, a calendar view, a progress
 * bar, a recycler view, the toolbar and a header text. The layout has no data variables, so the
 * dirty flag only records that a rebind was requested: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.brireto.cashbox.customViews.MyToolbar;

public class PersianCalendarBinding extends CalendarToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Eight ids fill slots 1 to 8 with the root at slot 0, which is why mapBindings() is asked for
    // 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
    sViewsWithIds.put(AppResources.ViewIds.main_layout, 2);
    sViewsWithIds.put(AppResources.ViewIds.top_bar_layout, 3);
    sViewsWithIds.put(AppResources.ViewIds.header_text, 4);
    sViewsWithIds.put(AppResources.ViewIds.calendar_container, 5);
    sViewsWithIds.put(AppResources.ViewIds.calendar_view, 6);
    sViewsWithIds.put(AppResources.ViewIds.list, 7);
    sViewsWithIds.put(AppResources.ViewIds.loading_progress, 8);
  }

  public PersianCalendarBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
  }

  private PersianCalendarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root at slot 0 is passed fourth, after main_layout (2), top_bar_layout (3) and
    // calendar_container (5). The calendar view is slot 6 and the list is slot 7.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (PersianCalendarView) bindings[6]
        , (ProgressBar) bindings[8]
        , (RecyclerView) bindings[7]
        , (MyToolbar) bindings[1]
        , (TextView) bindings[4]
        );
    // calendarLayout is set by the superclass constructor. Its plain tag is cleared before
    // setRootTag() stores this binding on root.
    this.calendarLayout.setTag(null);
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
