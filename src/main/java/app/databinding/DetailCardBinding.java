/*
 * Declares the view references for a detail card layout, which a subclass fills from the mapped
 * views of the inflated layout: two constraint layouts, two image views and six text views. The
 * static inflate methods are how callers obtain an instance. The three-argument form forwards to
 * the four-argument form with a null component, and that form inflates LayoutIds.detailCard
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import appresources.LayoutIds;

public abstract class DetailCardBinding extends ViewDataBinding {
  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout topLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView countText;

  public final TextView dateText;

  public final TextView priceText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Each field is assigned exactly once here; _localFieldCount is passed through so
   * ViewDataBinding can size its tracking of observable fields.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, ConstraintLayout topLayout, ImageView leftImage,
      ImageView rightImage, TextView countText, TextView dateText,
      TextView priceText, TextView statusText, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.countText = countText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public static DetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // the result is not used; the binding is inflated without a component
    DataBindingUtil.getDefaultComponent();
    // Passing null means no DataBindingComponent is supplied to the created binding.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static DetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on the binding created for LayoutIds.detailCard being a DetailCardBinding
    // subclass; any other type throws ClassCastException. When attachToParent is true, the
    // inflated root is added to parent.
    return (DetailCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.detailCard, parent, attachToParent, component);
  }
}
