/*
 * Exposes the views of a chat-style layout as final fields a screen can use directly: six
 * constraint layouts, a typing indicator, a message input, four icons, a message list, a
 * swipe-refresh container, a toolbar, three text views and a divider. A concrete subclass resolves
 * these views and passes them to the protected constructor. That constructor forwards the
 * component, root and flag to ViewDataBinding and then stores each view. The fields are final, so
 * they never point at another view afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

public abstract class ChatScreenBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout composerLayout;
    @NonNull
    public final ConstraintLayout overlayLayout;
    @NonNull
    public final TypingDots typingIndicator;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final ImageView attachIcon;
    @NonNull
    public final ImageView emojiIcon;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final RecyclerView messagesList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final MyToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View divider;

    protected ChatScreenBinding(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout inputLayout,
            @NonNull ConstraintLayout listLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout composerLayout, @NonNull ConstraintLayout overlayLayout,
            @NonNull TypingDots typingIndicator, @NonNull EditText messageInput, @NonNull ImageView attachIcon,
            @NonNull ImageView emojiIcon, @NonNull ImageView sendIcon, @NonNull ImageView micIcon,
            @NonNull RecyclerView messagesList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull MyToolbar toolbar, @NonNull TextView titleText, @NonNull TextView statusText,
            @NonNull TextView dateText, @NonNull View divider) {
        // Java requires the base constructor to run before any field assignment; the flag value is
        // passed through unchanged.
        super(component, rootView, flag);
        this.headerLayout = headerLayout;
        this.inputLayout = inputLayout;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.composerLayout = composerLayout;
        this.overlayLayout = overlayLayout;
        this.typingIndicator = typingIndicator;
        this.messageInput = messageInput;
        this.attachIcon = attachIcon;
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.micIcon = micIcon;
        this.messagesList = messagesList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.divider = divider;
    }
}
