/*
 * Holds typed references to the views of one layout: three buttons, a ConstraintLayout panel, a
 * message TextView and three plain separator views. The protected constructor stores each view
 * once in a public final field after ViewDataBinding is set up. Finding the views is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public final ConstraintLayout buttonPanel;

    public final TextView messageText;


    public final View topSeparator;
    public final View middleSeparator;
    public final View bottomSeparator;

    /**
     * The three Button and three View parameters share a type, so a subclass that swaps two of
     * them still compiles and binds the wrong view to a field.
     */
    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout buttonPanel, TextView messageText, View topSeparator, View middleSeparator, View bottomSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonPanel = buttonPanel;
        this.messageText = messageText;
        this.topSeparator = topSeparator;
        this.middleSeparator = middleSeparator;
        this.bottomSeparator = bottomSeparator;
    }

}
