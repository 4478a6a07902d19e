/*
 * Holds final references to a dialog's two buttons, its icon, title and message, which a subclass
 * supplies through the protected constructor after the base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public final android.widget.ImageView iconImage;
    public final TextView titleText;
    public final TextView messageText;
    
    /**
     * Both buttons share one type and both labels share another, so swapped arguments compile and
     * silently bind the wrong view.
     */
    protected DialogButtonsBinding2(Object bindingComponent, View root, int index, Button negativeButton, Button positiveButton, android.widget.ImageView iconImage, TextView titleText, TextView messageText)
    {
        super(bindingComponent, root, index);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
