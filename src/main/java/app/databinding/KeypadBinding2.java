/*
 * Typed view holder for a keypad-style layout with navigation buttons, two custom dot indicators,
 * a text input, a content frame, four panels and five text views. It has no logic beyond storing
 * the views a subclass passes in. The static inflate methods build the layout with no parent
 * through ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.TypingDots;

import res.LayoutIds;

public abstract class KeypadBinding2 extends ViewDataBinding {
    /**
     * Back, next and done buttons in constructor order; no listeners are attached here, so the
     * caller must set them.
     */
    public final Button backButton;
    public final Button nextButton;
    public final Button doneButton;
    public final TypingDots firstDots;
    public final TypingDots secondDots;
    /**
     * The one editable view; its text is only read or written by whoever holds this binding.
     */
    public final EditText messageInput;
    /**
     * A FrameLayout stacks its children, so this is a natural host for swapping one child view for
     * another.
     */
    public final FrameLayout contentFrame;
    /**
     * Four LinearLayout panels, assigned by position, so swapping two arguments compiles without
     * error.
     */
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView amountText;
    public final TextView dateText;
    /**
     * Every argument is assigned by position with no checks, so the subclass alone decides which
     * view fills which field.
     */
    protected KeypadBinding2(Object dataBindingComponent, View root, int localFieldCount, Button backButton, Button nextButton, Button doneButton, TypingDots firstDots, TypingDots secondDots, EditText messageInput, FrameLayout contentFrame, LinearLayout leftPanel, LinearLayout rightPanel, LinearLayout topPanel, LinearLayout bottomPanel, TextView nameText, TextView phoneText, TextView addressText, TextView amountText, TextView dateText) {
        super(dataBindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.doneButton = doneButton;
        this.firstDots = firstDots;
        this.secondDots = secondDots;
        this.messageInput = messageInput;
        this.contentFrame = contentFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    /**
     * Delegates with a null component and no parent; the caller must attach the returned root
     * view.
     */
    public static KeypadBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static KeypadBinding2 inflateWithComponent(LayoutInflater inflater, Object dataBindingComponent) {
        // Attach is false with a null parent, so the inflated root's XML layout params are not
        // resolved; the cast assumes LayoutIds.keypad is bound to this class.
        return (KeypadBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.keypad, null, false, dataBindingComponent);
    }
}
