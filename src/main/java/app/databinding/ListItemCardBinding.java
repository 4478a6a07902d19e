/*
 * Abstract binding for a list-item card layout that holds fifteen public view fields. A subclass
 * supplies the views already cast, and the constructor stores each one unchanged after
 * ViewDataBinding records the root and field count. The static inflate methods inflate the card
 * layout and return whatever binding the data-binding runtime attaches to it, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ListItemCardBinding extends ViewDataBinding {

  public final ImageView avatarImage;
  public final CardView card;
  public final ImageView logoImage;
  public final LinearLayout contentLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final RelativeLayout leftPanel;
  public final RelativeLayout rightPanel;
  public final ImageView iconImage;
  public final TextView dateText;
  public final View divider;
  public final RelativeLayout footerPanel;
  public final TextView priceText;
  public final TextView statusText;
  public final TextView noteText;

  /**
   * Every view argument is stored as given, with no null check; localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected ListItemCardBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView avatarImage, CardView card, ImageView logoImage, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, RelativeLayout leftPanel,
      RelativeLayout rightPanel, ImageView iconImage, TextView dateText, View divider,
      RelativeLayout footerPanel, TextView priceText, TextView statusText, TextView noteText) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.card = card;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.iconImage = iconImage;
    this.dateText = dateText;
    this.divider = divider;
    this.footerPanel = footerPanel;
    this.priceText = priceText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  /**
   * Passes a null component on to inflateWithComponent; attachToRoot has the usual LayoutInflater
   * meaning of adding the new view to container.
   */
  public static ListItemCardBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, container, attachToRoot, null);
  }

  /**
   * inflateInternal inflates LayoutIds.listItemCard into container and returns the binding bound
   * to that layout; the cast fails if that binding is not a ListItemCardBinding.
   */
  public static ListItemCardBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup container, boolean attachToRoot, Object dataBindingComponent) {
    return (ListItemCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemCard,
        container, attachToRoot, dataBindingComponent);
  }

}
