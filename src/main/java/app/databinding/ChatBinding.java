/*
 * Binds the chat screen layout: nine view references (two ImageViews, two Buttons, a TypingDots
 * view, an EditText, a RecyclerView and two TextViews) are set once by a subclass constructor.
 * inflate takes no parent, so the returned binding's root is detached and the caller must place
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.TypingDots;

public abstract class ChatBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView sendIcon;
    public final Button cancelButton;
    public final Button sendButton;
    public final TypingDots typingIndicator;
    public final EditText messageInput;
    public final RecyclerView messageList;
    public final TextView titleText;
    public final TextView statusText;

    /**
     * Arguments are stored by position. Several share a type (two ImageViews, two Buttons, two
     * TextViews), so a swapped pair still compiles but points a field at the wrong view.
     */
    protected ChatBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView leftIcon,
                          ImageView sendIcon,
                          Button cancelButton,
                          Button sendButton,
                          TypingDots typingIndicator,
                          EditText messageInput,
                          RecyclerView messageList,
                          TextView titleText,
                          TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.sendIcon = sendIcon;
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.typingIndicator = typingIndicator;
        this.messageInput = messageInput;
        this.messageList = messageList;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public static ChatBinding inflate(LayoutInflater inflater) {
        // The default component is looked up, but inflation uses none
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, null);
    }

    public static ChatBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the root's layout_ attributes have no
        // parent to resolve against until the view is attached. The cast fails if the chat layout
        // maps to another binding class.
        return (ChatBinding) ViewDataBinding.inflateInternal(
                inflater,
                AppResources.LayoutIds.chat,
                null,
                false,
                bindingComponent
        );
    }
}
