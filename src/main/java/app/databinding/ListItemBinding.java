/*
 * Holds typed references to a list row's views (a root layout, an icon, three text views and a
 * separator) and builds them from the list_item layout through static inflate() methods. The
 * three-argument overload passes its arguments on to the four-argument one. That overload calls
 * ViewDataBinding.inflateInternal() and casts its result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final View separator;

  /**
   * Stores the views as given, after handing the first three arguments to ViewDataBinding. The
   * root layout is kept as a field like the other views.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView subtitleText,
      TextView valueText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.separator = separator;
  }

  /**
   * Delegates with a null component. Only this overload calls getDefaultComponent() first.
   */
  public static ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * root and attachToRoot are passed through unchanged. The cast throws at runtime if inflateInternal() yields
   * another binding type.
   */
  public static ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true and a non-null root, the row is added to root during inflation. With
    // false, root only supplies layout params and the caller adds the view.
    return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.list_item, root,
        attachToRoot, component);
  }
}
