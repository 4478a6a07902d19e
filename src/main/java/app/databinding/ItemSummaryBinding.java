/*
 * Holds typed references to ten views of a summary item layout and offers static inflate() methods
 * that build the binding from the item_summary layout. Both overloads reach
 * ViewDataBinding.inflateInternal(), which inflates the layout and returns the binding built for
 * its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  /**
   * statusText is typed as AppCompatTextView, so the view passed in must be that class or a
   * subclass of it.
   */
  public final AppCompatTextView statusText;

  public final TextView dateText;

  public final View divider;

  /**
   * Forwards the first three arguments to ViewDataBinding and stores each view unchanged.
   * Subclasses supply the views, so no field is looked up again later.
   */
  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconImage,
      ImageView logoImage, TextView titleText, TextView subtitleText, TextView amountText,
      AppCompatTextView statusText, TextView dateText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.divider = divider;
  }

  /**
   * Only this overload calls getDefaultComponent() before delegating. It passes a null component to the other
   * overload.
   */
  public static ItemSummaryBinding inflate(LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and false for attaching. The cast throws ClassCastException if inflateInternal()
   * returns anything other than an ItemSummaryBinding.
   */
  public static ItemSummaryBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the new root is not attached to any view group and gets no layout
    // params from one. The caller must add getRoot() itself.
    return (ItemSummaryBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.item_summary,
        null, false, component);
  }
}
