/*
 * Holds final references to a content layout, a footer layout and a title text, which a subclass
 * supplies through the protected constructor after the base binding is created.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final TextView titleText;
    
    /**
     * contentLayout and footerLayout share a type, so only their argument order decides which
     * field gets which view.
     */
    protected TwoPanelBinding(Object bindingComponent, View root, int index, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.constraintlayout.widget.ConstraintLayout footerLayout, TextView titleText)
    {
        super(bindingComponent, root, index);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }
}
