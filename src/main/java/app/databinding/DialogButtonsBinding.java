/*
 * Holds final references to two buttons, three images and two divider views. A subclass fills them
 * once through the protected constructor, which first passes the root up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  // fields
  @NonNull public final Button firstButton;
  @NonNull public final Button secondButton;
  @NonNull public final ImageView leftIcon;
  @NonNull public final ImageView rightIcon;
  @NonNull public final ImageView centerIcon;
  @NonNull public final View topDivider;
  @NonNull public final View bottomDivider;

  /**
   * Stores each argument in the field of the same name without checks. Which view lands in which
   * field depends only on the order in which the subclass passes them.
   */
  protected DialogButtonsBinding(@Nullable Object bindingComponent, @NonNull View root,
                                 int localFieldCount,
                                 @NonNull Button firstButton,
                                 @NonNull Button secondButton,
                                 @NonNull ImageView leftIcon,
                                 @NonNull ImageView rightIcon,
                                 @NonNull ImageView centerIcon,
                                 @NonNull View topDivider,
                                 @NonNull View bottomDivider) {
    super(bindingComponent, root, localFieldCount);
    // fields
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.centerIcon = centerIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
