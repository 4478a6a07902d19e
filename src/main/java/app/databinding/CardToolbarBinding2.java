/*
 * Holds typed references to eleven views of a card layout with a toolbar: two buttons, a card, a
 * container, an icon, the toolbar, four text views and a divider. The fields are final and set
 * once in the constructor, which a subclass calls after locating the views. Each reference
 * therefore points to the same view for the binding's whole lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class CardToolbarBinding2 extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final CardView card;

  public final ConstraintLayout container;

  public final ImageView iconImage;

  public final MyToolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView actionText;

  public final View divider;

  /**
   * Passes the first three arguments to ViewDataBinding and copies each view as given, so a null
   * argument stays null.
   */
  protected CardToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, CardView card, ConstraintLayout container,
      ImageView iconImage, MyToolbar toolbar, TextView titleText, TextView subtitleText,
      TextView valueText, TextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.card = card;
    this.container = container;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionText = actionText;
    this.divider = divider;
  }
}
