/*
 * Declares the views of a message layout: text fields, a typing indicator, left and right bubble
 * containers, a list and a nested binding. A subclass supplies all eleven in the protected
 * constructor. That constructor passes the root and localFieldCount to ViewDataBinding and then
 * stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.TypingDots;

public abstract class MessageBinding extends ViewDataBinding {
  // fields
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final TextView timeText;
  @NonNull public final TypingDots typingIndicator;
  @NonNull public final LinearLayout leftBubble;
  @NonNull public final LinearLayout rightBubble;
  /**
   * Typed as IconTextBinding rather than as a View, so callers reach its views through that
   * object's own fields.
   */
  @NonNull public final IconTextBinding messageView;
  @NonNull public final RecyclerView messageList;
  @NonNull public final TextView senderText;
  @NonNull public final TextView dateText;
  @NonNull public final TextView statusText;

  /**
   * Parameters are stored into same-named fields in declaration order. Swapping two arguments of
   * the same type still compiles but points the fields at the wrong views.
   */
  protected MessageBinding(@Nullable Object bindingComponent, @NonNull View root,
                           int localFieldCount,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView timeText,
                           @NonNull TypingDots typingIndicator,
                           @NonNull LinearLayout leftBubble,
                           @NonNull LinearLayout rightBubble,
                           @NonNull IconTextBinding messageView,
                           @NonNull RecyclerView messageList,
                           @NonNull TextView senderText,
                           @NonNull TextView dateText,
                           @NonNull TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    // fields
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.typingIndicator = typingIndicator;
    this.leftBubble = leftBubble;
    this.rightBubble = rightBubble;
    this.messageView = messageView;
    this.messageList = messageList;
    this.senderText = senderText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
