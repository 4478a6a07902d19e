/*
 * Declares the view references for an expandable card layout: a card, an expandable container, a
 * content layout, an icon, a menu button and five text views. A subclass supplies them from the
 * mapped views of the inflated layout. Callers obtain an instance through the static inflate
 * methods. The three-argument form forwards to the four-argument form with a null component, and
 * that form inflates LayoutIds.expandableCard through ViewDataBinding.inflateInternal and casts
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import appresources.LayoutIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableCardBinding extends ViewDataBinding {
  public final TextView footerText;

  public final AppCompatImageButton menuButton;

  public final TextView labelText;

  public final LinearLayout contentLayout;

  public final CardView cardView;

  public final ImageView iconImage;

  public final ExpandableLayout expandableLayout;

  public final TextView summaryText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Each field is assigned once and is final; _localFieldCount is passed through for
   * ViewDataBinding's tracking of observable fields.
   */
  protected ExpandableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, AppCompatImageButton menuButton, TextView labelText,
      LinearLayout contentLayout, CardView cardView, ImageView iconImage,
      ExpandableLayout expandableLayout, TextView summaryText, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.menuButton = menuButton;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.expandableLayout = expandableLayout;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public static ExpandableCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // the result is not used; the binding is inflated without a component
    DataBindingUtil.getDefaultComponent();
    // The null component means the created binding gets no DataBindingComponent.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static ExpandableCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on the layout's binding class extending ExpandableCardBinding; otherwise it
    // throws ClassCastException. When attachToParent is true, the inflated root is added to
    // parent.
    return (ExpandableCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.expandableCard, parent, attachToParent, component);
  }
}
