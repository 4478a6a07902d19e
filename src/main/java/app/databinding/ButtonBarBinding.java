/*
 * Abstract data-binding holder that keeps final references to a button bar's action button, title
 * text and divider, all handed in by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final View divider;

    /**
     * ViewDataBinding's constructor runs first, and each final field is then set exactly once.
     */
    protected ButtonBarBinding(Object component
            ,View view
            ,int immediate
            ,Button button
            ,TextView title
            ,View divider){
        super(component, view, immediate);
        this.actionButton=button;
        this.titleText=title;
        this.divider=divider;}
}
