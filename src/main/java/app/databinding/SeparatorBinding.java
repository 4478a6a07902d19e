/*
 * Wraps a single separator view built from the separator layout. The four-argument inflate()
 * creates the binding itself as an anonymous subclass whose root and separator are the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SeparatorBinding extends ViewDataBinding {
  public final View separator;

  protected SeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
  }

  /**
   * Calls getDefaultComponent(), then delegates with a null component.
   */
  public static SeparatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static SeparatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // separator has no data-binding mapper entry: the layout's root is the separator.
    View view = inflater.inflate(AppResources.Layouts.separator, root, false);
    // Inflating with attachToRoot false returns the separator itself rather than root, so the view
    // is added here by hand. A null root leaves it detached even when attachToRoot is true.
    if (attachToRoot && root != null) root.addView(view);
    return new SeparatorBinding(component, view, 0, view) {
    };
  }
}
