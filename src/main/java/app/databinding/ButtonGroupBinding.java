/*
 * Holds typed references to the eight views of a button-group layout: two buttons, two constraint
 * groups, an icon, a message text and two divider views. A subclass finds the views and passes
 * them to the constructor, and the final fields keep them from then on.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final Group leftGroup;

  public final Group rightGroup;

  public final ImageView iconImage;

  public final TextView messageText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Hands the first three arguments to ViewDataBinding and stores each view as given, with no null
   * checks.
   */
  protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, Group leftGroup, Group rightGroup, ImageView iconImage,
      TextView messageText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
