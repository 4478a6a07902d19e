/*
 * Abstract base of a data-binding class for a screen with a toolbar, a typing indicator, a message
 * area and a send button. The subclass passes eight views in, and each is stored once in a public
 * final field for direct use.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of TypingToolbarBindingImpl.
 */
public abstract class BaseTypingBinding extends ViewDataBinding {
    public final Button sendButton;
    public final TypingDots typingIndicator;
    public final View dividerView;
    public final View overlayView;
    public final View shadowView;
    public final LinearLayout messageLayout;
    public final MyToolbar toolbar;
    public final TextView statusText;

    /**
     * dividerView, overlayView and shadowView share the plain View type, so swapping any two of
     * them still compiles but fills the wrong field.
     */
    protected BaseTypingBinding(Object bindingComponent, View root, int localFieldCount, Button sendButton, TypingDots typingIndicator, View dividerView, View overlayView, View shadowView, LinearLayout messageLayout, MyToolbar toolbar, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.typingIndicator = typingIndicator;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.shadowView = shadowView;
        this.messageLayout = messageLayout;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
}
