/*
 * Holds final references to a chip group, an empty-state view, a recycler view and a
 * swipe-to-refresh layout. A subclass sets them once through the protected constructor, after
 * ViewDataBinding receives the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  // fields
  @NonNull public final ChipGroup chipGroup;
  @NonNull public final View emptyView;
  @NonNull public final NonFadableScrollbarsRecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout refreshLayout;

  protected RefreshListBinding3(@Nullable Object bindingComponent, @NonNull View root,
                                int localFieldCount,
                                @NonNull ChipGroup chipGroup,
                                @NonNull View emptyView,
                                @NonNull NonFadableScrollbarsRecyclerView recyclerView,
                                @NonNull SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    // fields
    this.chipGroup = chipGroup;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
