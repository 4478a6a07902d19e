/*
 * Keeps public final references to four views of one layout, a button, an image, a MyToolbar and a
 * text view, stored once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarActionBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconImage;
    public final MyToolbar toolbar;
    public final TextView titleText;

    /**
     * Each parameter has a different type, so a swapped argument fails to compile instead of
     * filling the wrong field.
     */
    protected ToolbarActionBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ImageView iconImage, MyToolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
