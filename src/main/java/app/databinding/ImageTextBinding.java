/*
 * Exposes a layout made of a content layout, an icon and a title, plus an action button found by
 * id, and inflates it through inflateInternal with LayoutIds.imageText. A subclass supplies three
 * views through the constructor, while actionButton is looked up under the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import android.widget.Button;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView iconImage;
    public final TextView titleText;
    public final Button actionButton;
    
    protected ImageTextBinding(Object bindingComponent, View root, int index, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView iconImage, TextView titleText)
    {
        super(bindingComponent, root, index);
        // findViewById returns null when no view under root has this id, so actionButton can be
        // null even though the three passed-in fields are set.
        this.actionButton = root.findViewById(ir.brireto.cashbox.R.id.actionButton);
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

  /**
   * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null component.
   */
  public static ImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast holds only if the binding registered for LayoutIds.imageText is this class or a
    // subclass.
    return ((ImageTextBinding)inflateInternal(inflater, LayoutIds.imageText, root, attachToRoot, component));
  }
}
