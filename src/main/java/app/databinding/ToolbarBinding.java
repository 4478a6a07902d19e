/*
 * Abstract data-binding holder that stores a MyToolbar and a title TextView as final public
 * fields, set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final MyToolbar toolbar;
    public final TextView titleText;

    protected ToolbarBinding(Object component
            , View root
            , int immediate
            ,MyToolbar toolbar
            ,TextView title){
        super(component, root, immediate);
        this.toolbar = toolbar;
        titleText=title;}

}
