/*
 * Abstract binding for a main page built around an app bar, tabs, a pager, two lists, a
 * swipe-to-refresh view, a floating button and a plan sheet. It fills two groups of fields:
 * eighteen views that a subclass passes in already cast, and fifteen more that the constructor
 * finds itself with findViewById under the root. The constructor first lets ViewDataBinding record
 * the root and field count, then runs the lookups, then stores the passed views, so every field is
 * set when construction ends.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.CustomSwipeToRefresh;
import ir.brireto.cashbox.customViews.zenmetec.ZenmetecDetailToolbar;
import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class MainPageBinding extends ViewDataBinding {
  /**
   * Fields from appBar through pager are set from constructor arguments.
   */
  public final AppBarLayout appBar;

  public final Button actionButton;

  public final View overlay;

  public final FloatingActionButton fab;

  public final ImageView headerImage;

  public final View topDivider;

  public final View bottomDivider;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final CoordinatorLayout coordinator;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final CustomSwipeToRefresh swipeRefresh;

  public final TabLayout tabs;

  public final ZenmetecDetailToolbar zenmetecToolbar;

  public final TextView emptyText;

  public final TextView errorText;

  public final ViewPager pager;
    /**
     * Fields from toolbar through planFeaturesList are set by id lookup, not from arguments, so
     * each is null when no view under root carries that id.
     */
    public final ZenmetecDetailToolbar toolbar;
    public final FloatingActionButton coachButton;
    public final RecyclerView summaryList;
    public final ViewPager viewPager;
    public final LinearLayout contentRoot;
    public final LinearLayout supportContainer;
    public final LinearLayout inviteCardContainer;
    public final LinearLayout freeBanner;
    public final TextView freeBannerMemberText;
    public final TextView freeBannerManagerText;
    public final TextView freeBannerAction;
    public final LinearLayout planSheet;
    public final LinearLayout sheetOverlay;
    public final Button purchaseButton;
    public final RecyclerView planFeaturesList;

  /**
   * _localFieldCount goes to ViewDataBinding as given; the eighteen view arguments match the first
   * field group in declaration order.
   */
  protected MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button actionButton, View overlay, FloatingActionButton fab,
      ImageView headerImage, View topDivider, View bottomDivider, LinearLayout leftColumn,
      LinearLayout rightColumn, CoordinatorLayout coordinator, RecyclerView firstList,
      RecyclerView secondList, CustomSwipeToRefresh swipeRefresh, TabLayout tabs,
      ZenmetecDetailToolbar zenmetecToolbar, TextView emptyText, TextView errorText,
      ViewPager pager) {
    // super must run first, and the lookups below depend on _root, which the caller must supply
    // non-null.
    super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns the first matching view under _root, typed by generic inference, so
        // a view of another class under that id makes construction fail with a cast error.
        this.toolbar = _root.findViewById(ir.brireto.cashbox.R.id.toolbar);
        this.coachButton = _root.findViewById(ir.brireto.cashbox.R.id.coachButton);
        this.summaryList = _root.findViewById(ir.brireto.cashbox.R.id.summaryList);
        this.viewPager = _root.findViewById(ir.brireto.cashbox.R.id.viewPager);
        this.contentRoot = _root.findViewById(ir.brireto.cashbox.R.id.contentRoot);
        this.supportContainer = _root.findViewById(ir.brireto.cashbox.R.id.supportContainer);
        this.inviteCardContainer = _root.findViewById(ir.brireto.cashbox.R.id.inviteCardContainer);
        this.freeBanner = _root.findViewById(ir.brireto.cashbox.R.id.freeBanner);
        this.freeBannerMemberText = _root.findViewById(ir.brireto.cashbox.R.id.freeBannerMemberText);
        this.freeBannerManagerText = _root.findViewById(ir.brireto.cashbox.R.id.freeBannerManagerText);
        this.freeBannerAction = _root.findViewById(ir.brireto.cashbox.R.id.freeBannerAction);
        this.planSheet = _root.findViewById(ir.brireto.cashbox.R.id.planSheet);
        this.sheetOverlay = _root.findViewById(ir.brireto.cashbox.R.id.sheetOverlay);
        this.purchaseButton = _root.findViewById(ir.brireto.cashbox.R.id.purchaseButton);
        this.planFeaturesList = _root.findViewById(ir.brireto.cashbox.R.id.planFeaturesList);
    // The passed views are stored unchanged, with no null check.
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.overlay = overlay;
    this.fab = fab;
    this.headerImage = headerImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.coordinator = coordinator;
    this.firstList = firstList;
    this.secondList = secondList;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.zenmetecToolbar = zenmetecToolbar;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.pager = pager;
  }
}
