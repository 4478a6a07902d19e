/*
 * Holds typed references to fifteen views of a list screen: an app bar, a coordinator layout, a
 * toolbar, tabs with a view pager, a swipe-to-refresh container, two recycler views, two panels, a
 * button, an overlay, an image and two text views. It has only a constructor, so a subclass must
 * locate the views and pass them in. The final fields then keep those views for the binding's
 * lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.CustomSwipeToRefresh;
import ir.brireto.cashbox.customViews.cashbox.CashboxDetailToolbar;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final Button backButton;

  public final View overlay;

  public final ImageView logoImage;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final CoordinatorLayout coordinator;

  public final RecyclerView itemList;

  public final RecyclerView secondaryList;

  public final CustomSwipeToRefresh refreshLayout;

  public final TabLayout tabs;

  public final CashboxDetailToolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ViewPager pager;

  /**
   * Arguments are stored in declaration order with no checks, so a null view leaves a null field.
   * A view passed in the wrong position lands in the wrong field whenever the types still match;
   * otherwise the call does not compile.
   */
  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button backButton, View overlay, ImageView logoImage,
      LinearLayout leftPanel, LinearLayout rightPanel, CoordinatorLayout coordinator,
      RecyclerView itemList, RecyclerView secondaryList, CustomSwipeToRefresh refreshLayout,
      TabLayout tabs, CashboxDetailToolbar toolbar, TextView titleText, TextView subtitleText,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.overlay = overlay;
    this.logoImage = logoImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.coordinator = coordinator;
    this.itemList = itemList;
    this.secondaryList = secondaryList;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
  }
}
